/*
 * Connects SettingsFragment to Moxy: it declares one presenter field named "presenter" with a null
 * tag, creates the presenter through the fragment's providePresenter, and assigns the result back.
 */
package lanmevo.zozhcard.ui.global.settings

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `SettingsFragment$$PresentersBinder`() : moxy.PresenterBinder<SettingsFragment>() {

    inner class PresenterBinder(
    ) : PresenterField<SettingsFragment>(
        "presenter", null, SettingsPresenter::class.java
    ) {

        override fun bind(target: SettingsFragment, presenter: MvpPresenter<*>) {
            // The cast matches the class passed to PresenterField above.
            target.presenter = presenter as SettingsPresenter
        }

        override fun providePresenter(target: SettingsFragment): MvpPresenter<*> =
            target.providePresenter()
    }

    override fun getPresenterFields(): List<PresenterField<in SettingsFragment>> =
        listOf(PresenterBinder())
}
