/*
 * Connects GiftsHistoryFragment to Moxy. It reports one presenter field named "presenter", whose
 * instance comes from the fragment's providePresenter and is stored into the fragment's presenter
 * property.
 */
package lanmevo.zozhcard.ui.actions.history

import moxy.MvpPresenter
import moxy.presenter.PresenterField

class `GiftsHistoryFragment$$PresentersBinder` : moxy.PresenterBinder<GiftsHistoryFragment>() {
    inner class PresenterBinder : PresenterField<GiftsHistoryFragment>(
        "presenter",
        null,
        GiftsHistoryPresenter::class.java) {
        override fun bind(target: GiftsHistoryFragment, presenter: MvpPresenter<*>) {
            // The cast fails if any other presenter type is passed in.
            target.presenter = presenter as GiftsHistoryPresenter
        }

        override fun providePresenter(target: GiftsHistoryFragment):
                MvpPresenter<*> = target.providePresenter()
    }

    override fun getPresenterFields(): MutableList<PresenterField<in GiftsHistoryFragment>> {
        return mutableListOf(PresenterBinder())
    }
}
