/*
 * Declares the gift history screen's view commands; @AddToEndSingle makes each call replay to a
 * reattached view until it is replaced, while @OneExecution delivers the snackbar and the dialog
 * only once.
 */
package lanmevo.zozhcard.ui.actions.history

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import lanmevo.zozhcard.network.mappers.Gift
import lanmevo.zozhcard.ui.actions.GiftItemModel

@AddToEndSingle
interface GiftsHistoryView : MvpView {

    fun showProgress()

    fun hideProgress()

    fun showError(text: String)

    fun hideError()

    fun showContent(items: List<GiftItemModel>)

    fun hideContent()

    fun showSwipeRefreshProgress()

    fun hideSwipeRefreshProgress()

    @OneExecution
    fun showSnackbar(text: String)

    @OneExecution
    fun showGiftDialog(gift: Gift)
}
