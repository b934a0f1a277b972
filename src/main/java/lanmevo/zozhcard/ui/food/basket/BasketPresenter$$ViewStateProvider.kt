/*
 * Gives Moxy a new BasketView$$State on each call, used as BasketPresenter's view state.
 */
package lanmevo.zozhcard.ui.food.basket

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BasketPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BasketView$$State`()
    }
}
