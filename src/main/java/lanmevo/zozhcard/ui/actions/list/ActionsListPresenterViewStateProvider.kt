/*
 * Lets Moxy create ActionsListView$$State as the view state for ActionsListPresenter.
 */
package lanmevo.zozhcard.ui.actions.list

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `ActionsListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `ActionsListView$$State`()
}
