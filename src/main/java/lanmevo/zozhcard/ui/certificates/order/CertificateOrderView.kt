/*
 * Declares what a presenter can tell the certificate order screen to do: switch between the self
 * and gift layouts, show the sums, fill in the form fields, and show or hide errors for each
 * field. Under AddToEndSingle, each new command replaces the earlier one with the same name in the
 * replayed state. setText is delivered only once.
 */
package lanmevo.zozhcard.ui.certificates.order

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface CertificateOrderView : MvpView {
    fun showBuyForSelfLayout()
    fun showBuyForGiftLayout()

    fun updateSumText(sum: Int, orderSum: Int)
    @OneExecution
    fun setText(
        senderEmail: String,
        senderPhone: String,
        senderName: String,
        recipientEmail: String,
        recipientPhone: String,
        recipientName: String,
        congratulationText: String
    )

    fun showSenderEmailError(isForGift: Boolean, text: String)
    fun showSenderPhoneError(isForGift: Boolean, text: String)
    fun showSenderNameError(isForGift: Boolean, text: String)
    fun showRecipientEmailError(text: String)
    fun showRecipientPhoneError(text: String)
    fun showRecipientNameError(text: String)
    fun showSumError(text: String)
    fun hideErrors()
}
