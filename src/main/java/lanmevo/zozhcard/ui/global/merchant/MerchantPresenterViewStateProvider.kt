/*
 * Supplies a new merchant view-state object each time Moxy asks for this presenter's view state.
 */
package lanmevo.zozhcard.ui.global.merchant

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MerchantPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `MerchantView$$State`()

}
