/*
 * Gives Moxy a fresh ActionView$$State to act as the presenter's viewState.
 */
package lanmevo.zozhcard.ui.actions.action

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ActionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ActionView$$State`()
    }
}
