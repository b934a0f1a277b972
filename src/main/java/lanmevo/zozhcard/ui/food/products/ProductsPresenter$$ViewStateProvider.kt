/*
 * Supplies Moxy with a new ProductsView$$State on each call, which serves as the view state for
 * ProductsPresenter.
 */
package lanmevo.zozhcard.ui.food.products

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ProductsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ProductsView$$State`()
}
