/*
 * Supplies Moxy with a GiftView$$State, the view state that GiftPresenter's viewState calls pass
 * through.
 */
package lanmevo.zozhcard.ui.actions.gift

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `GiftPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `GiftView$$State`()
    }

}
