/*
 * Gives Moxy a new AuthView$$State instance as the view state for AuthPresenter.
 */
package lanmevo.zozhcard.ui.user.auth

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `AuthPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AuthView$$State`()
}
