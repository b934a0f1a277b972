/*
 * Supplies HistoryPresenter's view state by returning a new HistoryView$$State on each call.
 */
package lanmevo.zozhcard.ui.user.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `HistoryPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `HistoryView$$State`()
    }
}
