/*
 * Supplies Moxy with a new PushesHistoryView$$State each time getViewState is called.
 */
package lanmevo.zozhcard.ui.user.pushes

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `PushesHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `PushesHistoryView$$State`()
}
