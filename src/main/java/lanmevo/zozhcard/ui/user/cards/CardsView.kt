/*
 * Screen contract whose calls pass through a view state: the latest call of each kind replays on
 * reattach, while the confirm dialog runs once.
 */
package lanmevo.zozhcard.ui.user.cards

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface CardsView : MvpView {
    fun updateCards(cards: List<String>)
    fun showContent()
    fun hideContent()
    fun showProgress()
    fun hideProgress()
    fun showError(text: String)

    @OneExecution
    fun showHideAccountConfirmDialog(isPlural: Boolean)
}
