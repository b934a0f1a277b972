/*
 * Gives Moxy a new TripHistoryOrderDetailView$$State to serve as the detail presenter's viewState.
 */
package lanmevo.zozhcard.ui.ezhebus.order_details

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `TripHistoryOrderDetailPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `TripHistoryOrderDetailView$$State`()
}
