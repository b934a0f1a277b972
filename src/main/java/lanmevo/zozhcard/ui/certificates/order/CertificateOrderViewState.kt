/*
 * Implements the certificate order view contract as a Moxy view state. It records each call as a
 * command and forwards the call to whichever views are attached. Every method follows the same
 * order: build a command, pass it to viewCommands.beforeApply so its strategy can update the
 * stored queue, and stop if no view is attached. Otherwise it calls each attached view and then
 * afterApply. Stored commands are replayed through their apply methods when a view attaches, so a
 * new or recreated screen catches up with calls made while it was absent.
 */
package lanmevo.zozhcard.ui.certificates.order

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `CertificateOrderView$$State` : MvpViewState<CertificateOrderView>(), CertificateOrderView {
    override fun showBuyForSelfLayout() {
        val command = ShowBuyForSelfLayoutCommand()
        // Recording happens before the attachment check, so a call made with no view attached is
        // not lost. AddToEndSingleStrategy drops any earlier command tagged showBuyForSelfLayout
        // and appends this one for replay.
        viewCommands.beforeApply(command)

        // With no view attached the method returns here, so the command waits in the queue and
        // afterApply is skipped.
        if (hasNotView()) {
            return
        }

        // Several views can be attached to one state, and each receives the call directly rather
        // than through the command.
        for (view in views) {
            view.showBuyForSelfLayout()
        }

        // afterApply lets the strategy act once the call has reached the views. Under the
        // add-to-end strategy the command stays queued and is replayed on the next attach.
        viewCommands.afterApply(command)
    }

    override fun showBuyForGiftLayout() {
        // The self and gift layouts carry different tags, so both can sit in the queue. Each call
        // moves its command to the end, so replay finishes on the latest choice: self, gift, self
        // leaves gift then self, and the screen ends in the self layout.
        val command = ShowBuyForGiftLayoutCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showBuyForGiftLayout()
        }

        viewCommands.afterApply(command)
    }

    override fun updateSumText(sum: Int, orderSum: Int) {
        // Only the last pair of sums survives in the queue: updateSumText(100, 90) followed by
        // updateSumText(200, 180) replays just 200 and 180.
        val command = UpdateSumTextCommand(sum, orderSum)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateSumText(sum, orderSum)
        }

        viewCommands.afterApply(command)
    }

    override fun setText(
        senderEmail: String,
        senderPhone: String,
        senderName: String,
        recipientEmail: String,
        recipientPhone: String,
        recipientName: String,
        congratulationText: String
    ) {
        val command = SetTextCommand(
            senderEmail,
            senderPhone,
            senderName,
            recipientEmail,
            recipientPhone,
            recipientName,
            congratulationText
        )
        // Under OneExecutionStateStrategy the filled-in texts are not kept for every future
        // attach. Once the call reaches a view, the strategy removes it in afterApply. A call made
        // with no view attached is held until the next attach and then dropped.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.setText(
                senderEmail,
                senderPhone,
                senderName,
                recipientEmail,
                recipientPhone,
                recipientName,
                congratulationText
            )
        }

        viewCommands.afterApply(command)
    }

    override fun showSenderEmailError(isForGift: Boolean, text: String) {
        // All sender email error commands share one tag whatever isForGift is, so
        // showSenderEmailError(true, ...) followed by showSenderEmailError(false, ...) keeps only
        // the false one for replay.
        val command = ShowSenderEmailErrorCommand(isForGift, text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSenderEmailError(isForGift, text)
        }

        viewCommands.afterApply(command)
    }

    override fun showSenderPhoneError(isForGift: Boolean, text: String) {
        val command = ShowSenderPhoneErrorCommand(isForGift, text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSenderPhoneError(isForGift, text)
        }

        viewCommands.afterApply(command)
    }

    override fun showSenderNameError(isForGift: Boolean, text: String) {
        val command = ShowSenderNameErrorCommand(isForGift, text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSenderNameError(isForGift, text)
        }

        viewCommands.afterApply(command)
    }

    override fun showRecipientEmailError(text: String) {
        val command = ShowRecipientEmailErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showRecipientEmailError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun showRecipientPhoneError(text: String) {
        val command = ShowRecipientPhoneErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showRecipientPhoneError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun showRecipientNameError(text: String) {
        val command = ShowRecipientNameErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showRecipientNameError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun showSumError(text: String) {
        val command = ShowSumErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSumError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun hideErrors() {
        // hideErrors has its own tag and does not remove queued error commands, and replay runs
        // commands in queue order. So showSumError then hideErrors ends with errors hidden, while
        // a later showSumError moves behind hideErrors and shows again.
        val command = HideErrorsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideErrors()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each inner command holds the arguments of one call and replays it through apply. The first
     * constructor argument is the tag the single-instance strategy matches on, and the class
     * argument picks the strategy.
     */
    inner class ShowBuyForSelfLayoutCommand : ViewCommand<CertificateOrderView>(
        "showBuyForSelfLayout",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificateOrderView) {
            view.showBuyForSelfLayout()
        }
    }

    inner class ShowBuyForGiftLayoutCommand : ViewCommand<CertificateOrderView>(
        "showBuyForGiftLayout",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificateOrderView) {
            view.showBuyForGiftLayout()
        }
    }

    /**
     * sum and orderSum are captured at call time, so replay shows the values from the last call
     * rather than anything computed later.
     */
    inner class UpdateSumTextCommand(val sum: Int, val orderSum: Int) : ViewCommand<CertificateOrderView>(
        "updateSumText",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificateOrderView) {
            view.updateSumText(sum, orderSum)
        }
    }

    /**
     * This is the only command built with OneExecutionStateStrategy, matching the OneExecution
     * annotation on setText in the interface.
     */
    inner class SetTextCommand(
        val senderEmail: String,
        val senderPhone: String,
        val senderName: String,
        val recipientEmail: String,
        val recipientPhone: String,
        val recipientName: String,
        val congratulationText: String
    ) : ViewCommand<CertificateOrderView>(
        "setText",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CertificateOrderView) {
            view.setText(
                senderEmail,
                senderPhone,
                senderName,
                recipientEmail,
                recipientPhone,
                recipientName,
                congratulationText
            )
        }
    }

    inner class ShowSenderEmailErrorCommand(val isForGift: Boolean, val text: String) : ViewCommand<CertificateOrderView>(
        "showSenderEmailError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificateOrderView) {
            view.showSenderEmailError(isForGift, text)
        }
    }

    inner class ShowSenderPhoneErrorCommand(val isForGift: Boolean, val text: String) : ViewCommand<CertificateOrderView>(
        "showSenderPhoneError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificateOrderView) {
            view.showSenderPhoneError(isForGift, text)
        }
    }

    inner class ShowSenderNameErrorCommand(val isForGift: Boolean, val text: String) : ViewCommand<CertificateOrderView>(
        "showSenderNameError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificateOrderView) {
            view.showSenderNameError(isForGift, text)
        }
    }

    inner class ShowRecipientEmailErrorCommand(val text: String) : ViewCommand<CertificateOrderView>(
        "showRecipientEmailError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificateOrderView) {
            view.showRecipientEmailError(text)
        }
    }

    inner class ShowRecipientPhoneErrorCommand(val text: String) : ViewCommand<CertificateOrderView>(
        "showRecipientPhoneError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificateOrderView) {
            view.showRecipientPhoneError(text)
        }
    }

    inner class ShowRecipientNameErrorCommand(val text: String) : ViewCommand<CertificateOrderView>(
        "showRecipientNameError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificateOrderView) {
            view.showRecipientNameError(text)
        }
    }

    inner class ShowSumErrorCommand(val text: String) : ViewCommand<CertificateOrderView>(
        "showSumError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificateOrderView) {
            view.showSumError(text)
        }
    }

    inner class HideErrorsCommand : ViewCommand<CertificateOrderView>(
        "hideErrors",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificateOrderView) {
            view.hideErrors()
        }
    }
}
