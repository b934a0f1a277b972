/*
 * Gives Moxy a new AccountsView$$State as the view state for AccountsPresenter.
 */
package lanmevo.zozhcard.ui.user.account

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AccountsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AccountsView$$State`()
    }
}
