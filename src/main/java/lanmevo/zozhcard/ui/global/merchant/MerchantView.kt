/*
 * Declares the merchant screen commands: opening the order URL is kept for replay, while a toast
 * is shown only once.
 */
package lanmevo.zozhcard.ui.global.merchant

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import lanmevo.zozhcard.network.mappers.OrderUrl

@AddToEndSingle
interface MerchantView: MvpView {

    fun openUrl(orderUrl: OrderUrl)

    @OneExecution
    fun showToast(text: String)

}
