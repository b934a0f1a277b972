/*
 * Supplies Moxy with a fresh OrdersListView$$State to act as the presenter's view state.
 */
package lanmevo.zozhcard.ui.food.orderslist

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `OrdersListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `OrdersListView$$State`()
}
