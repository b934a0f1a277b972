/*
 * Screen contract for the history presenter; @AddToEndSingle makes each call a replayable command,
 * with one kept per method.
 */
package lanmevo.zozhcard.ui.user.history

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import lanmevo.zozhcard.network.mappers.UserEvents

@AddToEndSingle
interface HistoryView : MvpView {
  fun showContent(items: List<UserEvents.Event>)

  fun hideContent()

  /**
   * currentType is -1 when no filter is applied.
   */
  fun showEventTypes(types: List<UserEvents.Type>, currentType: Int)

  fun showProgress()

  fun hideProgress()

  fun showError(text: String)

  fun hideError()
}
