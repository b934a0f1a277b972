package lanmevo.zozhcard.ui.global.route

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Supplies the RouteView$$State instance that Moxy uses as the presenter's viewState.
 */
class `RoutePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `RouteView$$State`()
    }
}
