/*
 * Supplies Moxy with the view state for this presenter; each getViewState call returns a new
 * GiftsHistoryView$$State.
 */
package lanmevo.zozhcard.ui.actions.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GiftsHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `GiftsHistoryView$$State`()
    }

}
