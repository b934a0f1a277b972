/*
 * Supplies a new `TripsOrdersHistoryView$$State` on each call, which queues view commands and
 * replays them to attached views.
 */
package lanmevo.zozhcard.ui.ezhebus.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TripsOrdersHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `TripsOrdersHistoryView$$State`()
}
