/*
 * Gives Moxy one presenter field for RegisterFragment: the fragment's own providePresenter creates
 * the instance, and bind stores it in the lateinit presenter property before any click handler can
 * use it.
 */
package lanmevo.zozhcard.ui.user.register

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `RegisterFragment$$PresentersBinder` : moxy.PresenterBinder<RegisterFragment>() {

    override fun getPresenterFields(): MutableList<PresenterField<in RegisterFragment>> {
        val presenterFields = ArrayList<PresenterField<in RegisterFragment>>(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<RegisterFragment>
    (
        "presenter",
        null,
        RegisterPresenter::class.java
    ) {

        override fun bind(target: RegisterFragment, presenter: MvpPresenter<*>) {
            // The cast relies on Moxy passing back the instance made by providePresenter.
            target.presenter = presenter as RegisterPresenter
        }

        override fun providePresenter(delegateTarget: RegisterFragment): MvpPresenter<*> {
            return delegateTarget.providePresenter()
        }
    }
}
