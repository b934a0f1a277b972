/*
 * Implements CertificatesMainView as a recording proxy: each call becomes a command object that is
 * first stored in viewCommands and then, if any view is attached, applied to every attached view.
 * The command's strategy decides what stays stored, so a view that attaches later is brought up to
 * date by replaying the stored commands in order. AddToEndSingle commands keep only their latest
 * instance, while OneExecution commands are removed once applied.
 */
package lanmevo.zozhcard.ui.certificates.main

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `CertificatesMainView$$State` : MvpViewState<CertificatesMainView>(), CertificatesMainView {

    override fun showContent() {
        val command = ShowContentCommand()
        // Recording comes before the view check, so a call made while no view is attached is kept
        // for replay on attach.
        viewCommands.beforeApply(command)

        // With no view, nothing is forwarded and afterApply is skipped, so a OneExecution command
        // stays queued until a view applies it.
        if (hasNotView()) return

        views.forEach { it.showContent() }
        // afterApply lets the strategy drop the command now that it has run; an AddToEndSingle
        // command stays for later replays.
        viewCommands.afterApply(command)
    }

    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideContent() }
        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideProgress() }
        viewCommands.afterApply(command)
    }

    override fun showUnauthorizedDialog() {
        val command = ShowUnauthorizedDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showUnauthorizedDialog() }
        viewCommands.afterApply(command)
    }

    override fun showZozhAccountsEmptyDialog() {
        val command = ShowZozhAccountsEmptyDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showZozhAccountsEmptyDialog() }
        viewCommands.afterApply(command)
    }

    /**
     * The pairs and certificateUid are captured in the command, so a deferred dialog offers the
     * same accounts for the same scanned certificate.
     */
    override fun showSelectZozhAccountDialog(accounts: List<Pair<Int, String>>, certificateUid: String) {
        val command = ShowSelectZozhAccountDialogCommand(accounts, certificateUid)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSelectZozhAccountDialog(accounts, certificateUid) }
        viewCommands.afterApply(command)
    }

    override fun showErrorDialog(text: String) {
        val command = ShowErrorDialogCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showErrorDialog(text) }
        viewCommands.afterApply(command)
    }

    override fun runQrCodeScan(themeId: Int) {
        val command = RunQrCodeScanCommand(themeId)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.runQrCodeScan(themeId) }
        viewCommands.afterApply(command)
    }

    override fun showSnackbar(text: String) {
        val command = ShowSnackbarCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackbar(text) }
        viewCommands.afterApply(command)
    }

    override fun showToast(text: String) {
        val command = ShowToastCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showToast(text) }
        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingle: a new ShowContentCommand removes the older one and is appended at the end.
     * Example: after a failed activation the queue holds hideContent, showProgress, hideProgress,
     * showContent in that order, so a reattached view ends with content shown and no progress.
     */
    inner class ShowContentCommand : ViewCommand<CertificatesMainView>(
        "showContent",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificatesMainView) {
            view.showContent()
        }
    }

    inner class HideContentCommand : ViewCommand<CertificatesMainView>(
        "hideContent",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificatesMainView) {
            view.hideContent()
        }
    }

    inner class ShowProgressCommand : ViewCommand<CertificatesMainView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificatesMainView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<CertificatesMainView>(
        "hideProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificatesMainView) {
            view.hideProgress()
        }
    }

    /**
     * OneExecution: applied once and then removed, so the dialog does not reappear when the view
     * is recreated.
     */
    inner class ShowUnauthorizedDialogCommand : ViewCommand<CertificatesMainView>(
        "showUnauthorizedDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CertificatesMainView) {
            view.showUnauthorizedDialog()
        }
    }

    inner class ShowZozhAccountsEmptyDialogCommand : ViewCommand<CertificatesMainView>(
        "showZozhAccountsEmptyDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CertificatesMainView) {
            view.showZozhAccountsEmptyDialog()
        }
    }

    inner class ShowSelectZozhAccountDialogCommand(
        val accounts: List<Pair<Int, String>>,
        val certificateUid: String
    ) : ViewCommand<CertificatesMainView>(
        "showSelectZozhAccountDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CertificatesMainView) {
            view.showSelectZozhAccountDialog(accounts, certificateUid)
        }
    }

    /**
     * Holds the message text, so a dialog deferred until a view attaches shows the text it was
     * created with.
     */
    inner class ShowErrorDialogCommand(val text: String) : ViewCommand<CertificatesMainView>(
        "showErrorDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CertificatesMainView) {
            view.showErrorDialog(text)
        }
    }

    /**
     * themeId travels with the command, so a scan deferred until attach still uses the theme read
     * at click time.
     */
    inner class RunQrCodeScanCommand(val themeId: Int) : ViewCommand<CertificatesMainView>(
        "runQrCodeScan",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: CertificatesMainView) {
            view.runQrCodeScan(themeId)
        }
    }

    inner class ShowSnackbarCommand(val text: String) : ViewCommand<CertificatesMainView>(
        "showSnackbar",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificatesMainView) {
            view.showSnackbar(text)
        }
    }

    /**
     * Uses the same AddToEndSingle strategy as the content commands, so the latest toast stays
     * queued and is replayed when a view attaches.
     */
    inner class ShowToastCommand(val text: String) : ViewCommand<CertificatesMainView>(
        "showToast",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: CertificatesMainView) {
            view.showToast(text)
        }
    }
}
