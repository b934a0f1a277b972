/*
 * Mirrors every RegisterView call into a queue of Moxy view commands, so the register screen's
 * state survives its view being detached and re-created. Each override builds a command and lets
 * the queue's strategy place it via beforeApply. It then forwards the call to each attached view
 * and calls afterApply. The inner command classes carry the call's arguments and replay them
 * through apply when a view later attaches. Layout and progress calls use AddToEndSingleStrategy,
 * so only their latest instance is kept; dialogs, field errors and snackbars use
 * OneExecutionStateStrategy, so they are shown once.
 */
package lanmevo.zozhcard.ui.user.register

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `RegisterView$$State` : MvpViewState<RegisterView>(), RegisterView {
    /**
     * Both URLs are stored in the command, so a view that attaches later receives the same consent
     * text without the presenter sending it again.
     */
    override fun setConsentText(conditionUrl: String, agreementUrl: String) {
        val command = SetConsentTextCommand(conditionUrl, agreementUrl)
        // beforeApply runs before the attachment check, so the command is queued even when no view
        // exists. Under AddToEndSingleStrategy this also drops an earlier setConsentText command,
        // keeping only the newest URLs.
        viewCommands.beforeApply(command)

        // Returning here skips afterApply, so the queued command stays pending and is applied when
        // a view attaches. For one-shot commands, this is what lets a call made while detached
        // still show once.
        if(hasNotView())
            return


        for(view in views) {
            view.setConsentText(conditionUrl, agreementUrl)
        }

        // afterApply is reached only when views received the call; for one-shot commands this is
        // where the strategy removes them from the queue.
        viewCommands.afterApply(command)
    }

    /**
     * showContent and hideContent are separate command kinds, so the queue can hold both. Replay
     * runs them in queue order, and whichever was called last runs last and wins.
     */
    override fun showContent() {
        val command = ShowContentCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.showContent()
        }

        viewCommands.afterApply(command)
    }

    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.hideContent()
        }

        viewCommands.afterApply(command)
    }

    override fun enableFields() {
        val command = EnableFieldsCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.enableFields()
        }

        viewCommands.afterApply(command)
    }

    override fun disableFields() {
        val command = DisableFieldsCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.disableFields()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Example: calling showProgress, hideProgress, showProgress while detached leaves the queue as
     * hideProgress then showProgress. The second showProgress removes the first before appending,
     * so a new view ends with the bar visible.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.hideProgress()
        }

        viewCommands.afterApply(command)
    }

    /**
     * This command is queued in beforeApply and removed in afterApply once views have received it,
     * so a re-created view does not reopen the PIN dialog.
     */
    override fun showInputPinDialog() {
        val command = ShowInputPinDialogCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.showInputPinDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * If called while detached after showInputPinDialog, both one-shot commands are queued and
     * replayed in that order, so the dialog opens and then closes on attach.
     */
    override fun hideDialog() {
        val command = HideDialogCommand()
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.hideDialog()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Error texts are one-shot: once shown they are not replayed, so a re-created view starts
     * without them unless the presenter sends them again.
     */
    override fun showLoginError(text: String) {
        val command = ShowLoginErrorCommand(text)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.showLoginError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun showPasswordError(text: String) {
        val command = ShowPasswordErrorCommand(text)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.showPasswordError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun showPhoneError(text: String) {
        val command = ShowPhoneErrorCommand(text)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.showPhoneError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun showConfirmPasswordError(text: String) {
        val command = ShowConfirmPasswordErrorCommand(text)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.showConfirmPasswordError(text)
        }

        viewCommands.afterApply(command)
    }

    /**
     * A snackbar sent while no view is attached waits in the queue and appears once on the next
     * attach.
     */
    override fun showSnackbar(text: String) {
        val command = ShowSnackbarCommand(text)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.showSnackbar(text)
        }

        viewCommands.afterApply(command)
    }

    override fun showPinError(text: String) {
        val command = ShowPinErrorCommand(text)
        viewCommands.beforeApply(command)

        if(hasNotView())
            return


        for(view in views) {
            view.showPinError(text)
        }

        viewCommands.afterApply(command)
    }

    /**
     * The string tag names the command and the strategy class tells the queue how to place it.
     * apply replays the stored arguments on the view being restored.
     */
    inner class SetConsentTextCommand(val conditionUrl: String, val agreementUrl: String) : ViewCommand<RegisterView>("setConsentText", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.setConsentText(conditionUrl, agreementUrl)
        }
    }

    inner class ShowContentCommand : ViewCommand<RegisterView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.showContent()
        }
    }

    inner class HideContentCommand : ViewCommand<RegisterView>("hideContent", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.hideContent()
        }
    }

    inner class EnableFieldsCommand : ViewCommand<RegisterView>("enableFields", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.enableFields()
        }
    }

    inner class DisableFieldsCommand : ViewCommand<RegisterView>("disableFields", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.disableFields()
        }
    }

    inner class ShowProgressCommand : ViewCommand<RegisterView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<RegisterView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.hideProgress()
        }
    }

    inner class ShowInputPinDialogCommand : ViewCommand<RegisterView>("showInputPinDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.showInputPinDialog()
        }
    }

    inner class HideDialogCommand : ViewCommand<RegisterView>("hideDialog", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.hideDialog()
        }
    }

    inner class ShowLoginErrorCommand(val text: String) : ViewCommand<RegisterView>("showLoginError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.showLoginError(text)
        }
    }

    inner class ShowPasswordErrorCommand(val text: String) : ViewCommand<RegisterView>("showPasswordError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.showPasswordError(text)
        }
    }

    inner class ShowPhoneErrorCommand(val text: String) : ViewCommand<RegisterView>("showPhoneError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.showPhoneError(text)
        }
    }

    inner class ShowConfirmPasswordErrorCommand(val text: String) : ViewCommand<RegisterView>("showConfirmPasswordError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.showConfirmPasswordError(text)
        }
    }

    inner class ShowSnackbarCommand(val text: String) : ViewCommand<RegisterView>("showSnackbar", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.showSnackbar(text)
        }
    }

    /**
     * Keeps only the message text and, like the other error commands, leaves the queue once
     * delivered.
     */
    inner class ShowPinErrorCommand(val text: String) : ViewCommand<RegisterView>("showPinError", OneExecutionStateStrategy::class.java) {
        override fun apply(mvpView: RegisterView) {
            mvpView.showPinError(text)
        }
    }
}
