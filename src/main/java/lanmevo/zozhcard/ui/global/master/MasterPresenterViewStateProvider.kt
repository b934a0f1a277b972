package lanmevo.zozhcard.ui.global.master

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy finds this provider by its generated class name
class `MasterPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new state object on every call, never a shared one.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MasterView$$State`()
    }
}
