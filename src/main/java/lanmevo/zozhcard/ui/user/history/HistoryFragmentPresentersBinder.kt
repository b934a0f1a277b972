/*
 * Tells Moxy that HistoryFragment holds one presenter, in the field named "presenter" of type
 * HistoryPresenter. Moxy calls providePresenter to get an instance through the fragment's own
 * providePresenter, which takes it from the Koin scope. It then calls bind to write that instance
 * into the field.
 */
package lanmevo.zozhcard.ui.user.history

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `HistoryFragment$$PresentersBinder` :
    moxy.PresenterBinder<lanmevo.zozhcard.ui.user.history.HistoryFragment>() {
    override fun getPresenterFields(): List<PresenterField<in lanmevo.zozhcard.ui.user.history.HistoryFragment>> {
        val presenterFields: MutableList<PresenterField<in lanmevo.zozhcard.ui.user.history.HistoryFragment>> =
            ArrayList(1)
        presenterFields.add(PresenterBinder())
        return presenterFields
    }

    inner class PresenterBinder : PresenterField<lanmevo.zozhcard.ui.user.history.HistoryFragment>(
        "presenter", null,
        HistoryPresenter::class.java
    ) {
        override fun bind(
            target: lanmevo.zozhcard.ui.user.history.HistoryFragment,
            presenter: MvpPresenter<*>
        ) {
            // The cast succeeds because the field is registered with HistoryPresenter as its
            // presenter class.
            target.presenter = presenter as HistoryPresenter
        }

        override fun providePresenter(target: lanmevo.zozhcard.ui.user.history.HistoryFragment): MvpPresenter<*> {
            return target.providePresenter()
        }
    }
}
