/*
 * Tells Moxy which fragment field receives a presenter. getPresenterFields returns one
 * PresenterField, and Moxy gets an instance from its providePresenter, which defers to the
 * fragment's own @ProvidePresenter method. Moxy then passes that instance to bind, which stores it
 * in the field.
 */
package lanmevo.zozhcard.ui.certificates.main

import moxy.MvpPresenter
import moxy.presenter.PresenterField

/**
 * Assigns CertificatesMainFragment.presenter for Moxy, creating it through providePresenter.
 */
class `CertificatesMainFragment$$PresentersBinder` : moxy.PresenterBinder<CertificatesMainFragment>() {

    inner class PresenterBinder :
        PresenterField<CertificatesMainFragment>("presenter", null, CertificatesMainPresenter::class.java) {

        override fun bind(view: CertificatesMainFragment, presenter: MvpPresenter<*>) {
            // The cast matches the class given to PresenterField above.
            view.presenter = presenter as CertificatesMainPresenter
        }

        override fun providePresenter(view: CertificatesMainFragment): MvpPresenter<*> = view.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in CertificatesMainFragment>> {
        // Holds one entry, matching the single @InjectPresenter field.
        return ArrayList<PresenterField<in CertificatesMainFragment>>(1).apply {
            add(PresenterBinder())
        }
    }
}
