/*
 * Supplies Moxy with a new `BuyChoiceView$$State` each time BuyChoicePresenter needs a view state.
 */
package lanmevo.zozhcard.ui.global.buy_choice

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BuyChoicePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `BuyChoiceView$$State`()
}
