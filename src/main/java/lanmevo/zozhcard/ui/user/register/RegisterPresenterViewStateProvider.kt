/*
 * Gives Moxy a new RegisterView$$State to hold view commands for RegisterPresenter.
 */
package lanmevo.zozhcard.ui.user.register

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `RegisterPresenter$$ViewStateProvider`: ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> = `RegisterView$$State`()
}
