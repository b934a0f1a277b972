/*
 * Connects ActionFragment's presenter field to Moxy. Moxy gets an instance through
 * providePresenter, which defers to the fragment's own factory method, and then bind stores it in
 * the lateinit field.
 */
package lanmevo.zozhcard.ui.actions.action

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `ActionFragment$$PresentersBinder` : moxy.PresenterBinder<ActionFragment>() {
    inner class PresenterBinder : PresenterField<ActionFragment>(
        "presenter",
        null,
        ActionPresenter::class.java
    ) {
        override fun bind(target: ActionFragment, presenter: MvpPresenter<*>) {
            target.presenter = presenter as ActionPresenter
        }

        override fun providePresenter(target: ActionFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }

    /**
     * The fragment has one presenter field, so the list holds a single binder.
     */
    override fun getPresenterFields(): MutableList<PresenterField<in ActionFragment>> {
        return mutableListOf<PresenterField<in ActionFragment>>().apply {
            add(PresenterBinder())
        }
    }

}
