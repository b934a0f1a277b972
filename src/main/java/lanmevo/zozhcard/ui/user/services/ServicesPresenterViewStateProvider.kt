package lanmevo.zozhcard.ui.user.services

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this provider and the view state class by their generated names
class `ServicesPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call makes a new state object that records and replays view commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ServicesView$$State`()
    }
}
