/*
 * Supplies the view state object through which MarkdownPresenter's viewState records commands and
 * forwards them.
 */
package lanmevo.zozhcard.ui.global.markdown

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `MarkdownPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MarkdownView$$State`()
    }
}
