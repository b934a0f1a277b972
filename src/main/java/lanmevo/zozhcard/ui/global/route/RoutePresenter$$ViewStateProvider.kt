package lanmevo.zozhcard.ui.global.route

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Returns a new `RouteView$$State` on every call.
 */
class `RoutePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `RouteView$$State`()
}
