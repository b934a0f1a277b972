package lanmevo.zozhcard.ui.user.cards

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy resolves this class by name from the presenter class name
class `CardsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new state object on each call. It records CardsView commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CardsView$$State`()
    }
}
