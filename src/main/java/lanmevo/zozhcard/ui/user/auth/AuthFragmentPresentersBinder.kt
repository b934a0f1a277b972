/*
 * Connects AuthFragment's presenter property to Moxy. The one PresenterField gets an instance from
 * the fragment's providePresenter, and bind casts it to AuthPresenter and writes it into the
 * property.
 */
package lanmevo.zozhcard.ui.user.auth

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `AuthFragment$$PresentersBinder` : moxy.PresenterBinder<AuthFragment>() {

    inner class PresenterBinder :
        PresenterField<AuthFragment>("presenter", null, AuthPresenter::class.java) {

        override fun bind(target: AuthFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as AuthPresenter
        }

        override fun providePresenter(target: AuthFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    override fun getPresenterFields(): List<PresenterField<in AuthFragment>> {
        val presenterArray: ArrayList<PresenterField<in AuthFragment>> = ArrayList(1)
        presenterArray.add(PresenterBinder())
        return presenterArray
    }
}
