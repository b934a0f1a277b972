/*
 * Lets Moxy fill ChargeFragment's presenter field. It lists exactly one PresenterField, which
 * obtains the presenter from the fragment's providePresenter and assigns it to fragment.presenter.
 */
package lanmevo.zozhcard.ui.user.charge

import moxy.MvpPresenter
import moxy.presenter.PresenterField

// Moxy finds the binder by the "$$PresentersBinder" suffix of the fragment class name.
class `ChargeFragment$$PresentersBinder` : moxy.PresenterBinder<ChargeFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in ChargeFragment>> {
        var presenterFields: MutableList<PresenterField<in ChargeFragment>> = ArrayList(1);

        run {
            val presenterBinder = PresenterBinder()
            presenterFields.add(presenterBinder)
        }

        return presenterFields;
    }


    /**
     * The field name "presenter" and the ChargePresenter class identify the injected field this
     * binder serves.
     */
    inner class PresenterBinder : PresenterField<ChargeFragment>(
            "presenter",
            null,
            ChargePresenter::class.java) {
        override fun bind(fragment: ChargeFragment, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing back a ChargePresenter, the type that
            // providePresenter below returns.
            fragment.presenter = presenter as ChargePresenter
        }

        override fun providePresenter(fragment: ChargeFragment): MvpPresenter<*> {
            return fragment.providePresenter()
        }
    }
}
