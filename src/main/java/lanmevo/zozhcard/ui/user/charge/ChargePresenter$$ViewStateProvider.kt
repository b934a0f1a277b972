/*
 * Gives Moxy the view state for the charge presenter, a new ChargeView$$State for each
 * getViewState call.
 */
package lanmevo.zozhcard.ui.user.charge

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ChargePresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ChargeView$$State`()

}
