/*
 * Supplies Moxy with a new TripOrderView$$State as the view state for TripOrderPresenter.
 */
package lanmevo.zozhcard.ui.ezhebus.order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `TripOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `TripOrderView$$State`()
}
