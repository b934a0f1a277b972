/*
 * Gives Moxy a new ChangePasswordView$$State, through which the presenter's viewState commands
 * reach the fragment.
 */
package lanmevo.zozhcard.ui.user.changepassword

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChangePasswordPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ChangePasswordView$$State`()
    }
}
