/*
 * Queues merchant commands and delivers them to attached views, replaying queued ones when a view
 * reattaches.
 */
package lanmevo.zozhcard.ui.global.merchant

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import lanmevo.zozhcard.network.mappers.OrderUrl

class `MerchantView$$State`: MvpViewState<MerchantView>(), MerchantView {

    inner class OpenUrlCommand(val orderUrl: OrderUrl): ViewCommand<MerchantView>(
        "openUrl",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: MerchantView) {
            view.openUrl(orderUrl)
        }
    }

    /**
     * OneExecutionStateStrategy keeps the toast queued only until it reaches a view. afterApply
     * then removes it, so a reattached view does not show it again.
     */
    inner class ShowToastCommand(val text: String): ViewCommand<MerchantView>(
        "showToast",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: MerchantView) {
            view.showToast(text)
        }
    }

    /**
     * If no view is attached, the order URL stays queued and opens on the next attach. A later
     * openUrl call replaces it.
     */
    override fun openUrl(orderUrl: OrderUrl) {
        val command = OpenUrlCommand(orderUrl)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.openUrl(orderUrl)
        }

        viewCommands.afterApply(command)
    }

    override fun showToast(text: String) {
        val command = ShowToastCommand(text)
        viewCommands.beforeApply(command)

        if(hasNotView()) return

        views.forEach {
            it.showToast(text)
        }

        viewCommands.afterApply(command)
    }

}
