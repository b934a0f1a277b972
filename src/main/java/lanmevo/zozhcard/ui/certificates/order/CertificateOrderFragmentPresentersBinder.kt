/*
 * Tells Moxy how to fill CertificateOrderFragment.presenter. It lists one presenter field, which
 * takes the instance from the fragment's providePresenter and assigns it to the lateinit property.
 */
package lanmevo.zozhcard.ui.certificates.order

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy resolves this binder by its generated class name
class `CertificateOrderFragment$$PresentersBinder` :
    moxy.PresenterBinder<CertificateOrderFragment>() {
    override fun getPresenterFields() =
        mutableListOf<PresenterField<in CertificateOrderFragment>>().apply {
            add(PresenterBinder())
        }

    inner class PresenterBinder :
        PresenterField<CertificateOrderFragment>("presenter", null, CertificateOrderPresenter::class.java) {
        /**
         * The cast holds because Moxy passes the presenter built for this field, whose class is
         * given above as CertificateOrderPresenter.
         */
        override fun bind(target: CertificateOrderFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as CertificateOrderPresenter
        }

        override fun providePresenter(fragment: CertificateOrderFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
