/*
 * Supplies the ProductsListView$$State instance that Moxy uses as this presenter's viewState.
 */
package lanmevo.zozhcard.ui.food.productslist

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ProductsListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ProductsListView$$State`()
}
