/*
 * Lets Moxy inject the fragment's presenter. getPresenterFields returns a single field tagged
 * "presenter"; its providePresenter asks the fragment for an instance via providePresenter. Its
 * bind casts the result to RestorePasswordPresenter and assigns the lateinit field.
 */
package lanmevo.zozhcard.ui.user.restorepassword

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `RestorePasswordFragment$$PresentersBinder` : moxy.PresenterBinder<RestorePasswordFragment>() {
    override fun getPresenterFields(): MutableList<PresenterField<in RestorePasswordFragment>> =
            ArrayList<PresenterField<in RestorePasswordFragment>>(1).apply {
                add(PresenterBinder())
            }

    inner class PresenterBinder : PresenterField<RestorePasswordFragment>("presenter", null, RestorePasswordPresenter::class.java) {
        override fun bind(target: RestorePasswordFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as RestorePasswordPresenter
        }

        override fun providePresenter(delegateTarget: RestorePasswordFragment): MvpPresenter<*> =
            delegateTarget.providePresenter()
    }
}
