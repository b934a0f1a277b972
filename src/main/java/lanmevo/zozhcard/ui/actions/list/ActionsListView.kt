/*
 * Declares the commands a presenter sends to the actions list screen. By default each command is
 * kept for replay when a view reattaches, while the snackbar and the gift dialog are marked to run
 * only once.
 */
package lanmevo.zozhcard.ui.actions.list

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import lanmevo.zozhcard.network.mappers.Gift
import lanmevo.zozhcard.ui.actions.ActionItemModel

@AddToEndSingle
interface ActionsListView : MvpView {

    fun showProgress()
    fun hideProgress()

    fun showError(text: String)
    fun hideError()

    fun showContent(items: List<ActionItemModel>)
    fun hideContent()

    fun showSwipeRefreshProgress()
    fun hideSwipeRefreshProgress()

    @OneExecution
    fun showSnackbar(text: String)

    @OneExecution
    fun showGiftDialog(gifts: List<Gift>)
}
