/*
 * Relays each ChangePasswordView call to all attached views and records it as a command, so that
 * Moxy can replay it to a view that attaches later. Every method follows the same order: it builds
 * a command, lets the queue apply the command's strategy, calls each attached view, then lets the
 * strategy finish. The toggle commands use AddToEndSingleStrategy, so only the latest command per
 * tag stays in the queue. The error, clear-error and snackbar commands use
 * OneExecutionStateStrategy and leave the queue once a view has run them.
 */
package lanmevo.zozhcard.ui.user.changepassword

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Moxy finds the view state by the "$$State" suffix of the view interface name.
class `ChangePasswordView$$State` : MvpViewState<ChangePasswordView>(), ChangePasswordView {
    /**
     * For example, the calls showProgress, hideProgress, showProgress leave the queue holding
     * hideProgress then showProgress, because the second showProgress evicts the first by its tag.
     * Show and hide have separate tags, so both stay queued, and their order decides what a
     * reattached view ends up showing.
     */
    override fun showContent() {
        val command = ShowContentCommand()
        // beforeApply runs before the early return, so a call made while no view is attached is
        // still queued and reaches the view when one attaches.
        viewCommands.beforeApply(command)
        // Returning here also skips afterApply, which keeps one-execution commands queued until a
        // view has actually run them.
        if (hasNotView()) return
        for (view in views) {
            view.showContent()
        }
        // afterApply is where OneExecutionStateStrategy removes the command it just ran;
        // AddToEndSingleStrategy leaves the queue unchanged at this step.
        viewCommands.afterApply(command)
    }

    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideContent()
        }
        viewCommands.afterApply(command)
    }

    override fun enableFields() {
        val command = EnableFieldsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.enableFields()
        }
        viewCommands.afterApply(command)
    }

    override fun disableFields() {
        val command = DisableFieldsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.disableFields()
        }
        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideProgress()
        }
        viewCommands.afterApply(command)
    }

    override fun hideErrors() {
        val command = HideErrorsCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.hideErrors()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The message text is stored on the command, so a view that attaches later receives the same
     * text.
     */
    override fun showOldPasswordError(text: String) {
        val command = ShowOldPasswordErrorCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showOldPasswordError(text)
        }
        viewCommands.afterApply(command)
    }

    override fun showNewPasswordError(text: String) {
        val command = ShowNewPasswordErrorCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showNewPasswordError(text)
        }
        viewCommands.afterApply(command)
    }

    override fun showConfirmPasswordError(text: String) {
        val command = ShowConfirmPasswordErrorCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showConfirmPasswordError(text)
        }
        viewCommands.afterApply(command)
    }

    override fun showSnackbar(text: String) {
        val command = ShowSnackbarCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        for (view in views) {
            view.showSnackbar(text)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A command's tag string must stay the same on every call of its method, because
     * AddToEndSingleStrategy finds the command to replace by tag; apply is what the queue calls
     * when replaying to a newly attached view.
     */
    inner class ShowContentCommand :
            ViewCommand<ChangePasswordView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangePasswordView) {
            view.showContent()
        }
    }

    inner class HideContentCommand :
            ViewCommand<ChangePasswordView>("hideContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangePasswordView) {
            view.hideContent()
        }
    }

    inner class EnableFieldsCommand :
            ViewCommand<ChangePasswordView>("enableFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangePasswordView) {
            view.enableFields()
        }
    }

    inner class DisableFieldsCommand :
            ViewCommand<ChangePasswordView>("disableFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangePasswordView) {
            view.disableFields()
        }
    }

    inner class ShowProgressCommand :
            ViewCommand<ChangePasswordView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangePasswordView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand :
            ViewCommand<ChangePasswordView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ChangePasswordView) {
            view.hideProgress()
        }
    }

    /**
     * Clearing errors is one-shot too, so once a view has run it, it is not replayed on a later
     * attach.
     */
    inner class HideErrorsCommand :
            ViewCommand<ChangePasswordView>("hideErrors", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ChangePasswordView) {
            view.hideErrors()
        }
    }

    inner class ShowOldPasswordErrorCommand(val text: String) :
            ViewCommand<ChangePasswordView>(
                    "showOldPasswordError",
                    OneExecutionStateStrategy::class.java
            ) {
        override fun apply(view: ChangePasswordView) {
            view.showOldPasswordError(text)
        }
    }

    inner class ShowNewPasswordErrorCommand(val text: String) :
            ViewCommand<ChangePasswordView>(
                    "showNewPasswordError",
                    OneExecutionStateStrategy::class.java
            ) {
        override fun apply(view: ChangePasswordView) {
            view.showNewPasswordError(text)
        }
    }

    inner class ShowConfirmPasswordErrorCommand(val text: String) :
            ViewCommand<ChangePasswordView>(
                    "showConfirmPasswordError",
                    OneExecutionStateStrategy::class.java
            ) {
        override fun apply(view: ChangePasswordView) {
            view.showConfirmPasswordError(text)
        }
    }

    /**
     * Each snackbar call is shown once; after a view runs it, afterApply removes it, so
     * reattaching does not show the same message again.
     */
    inner class ShowSnackbarCommand(val text: String) :
            ViewCommand<ChangePasswordView>(
                    "showSnackbar",
                    OneExecutionStateStrategy::class.java
            ) {
        override fun apply(view: ChangePasswordView) {
            view.showSnackbar(text)
        }
    }
}
