/*
 * Declares the screen calls the presenter makes for the push history list, and @AddToEndSingle
 * sets their shared replay strategy.
 */
package lanmevo.zozhcard.ui.user.pushes

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface PushesHistoryView : MvpView {

    fun showContent(items: List<PushesHistoryFragment.Item>)

    fun hideContent()


    fun showError(text: String)

    fun hideError()


    fun showProgress()

    fun hideProgress()

    fun updateItems(items: List<PushesHistoryFragment.Item>)
}
