/*
 * Supplies Moxy with a new BasketListView$$State on every getViewState call, which holds the
 * basket list presenter's view commands.
 */
package lanmevo.zozhcard.ui.food.basketlist

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BasketListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BasketListView$$State`()
    }
}
