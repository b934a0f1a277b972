/*
 * Gives Moxy a new FeedbackView$$State each time the presenter needs its view state.
 */
package lanmevo.zozhcard.ui.global.feedback

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `FeedbackPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `FeedbackView$$State`()
}
