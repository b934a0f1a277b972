/*
 * Implements RestorePasswordView by recording each call as a command and forwarding it to the
 * attached views. Each method builds a command with its arguments and hands it to
 * viewCommands.beforeApply. If no view is attached it stops there; otherwise it calls the same
 * method on each view and then calls afterApply. All commands use AddToEndSingleStrategy, so the
 * queue keeps at most one command per class, the newest, at its end. A view that attaches later is
 * brought up to date by replaying that queue.
 */
package lanmevo.zozhcard.ui.user.restorepassword

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

open class `RestorePasswordView$$State` :
    MvpViewState<RestorePasswordView>(),
    RestorePasswordView {

    override fun showField(restoreType: RestoreType?, hint: String?, text: String?) {
        val command = ShowFieldCommand(restoreType, hint, text)
        // beforeApply runs before the view check so the command is kept even with no view
        // attached. For example, a showField call made while the screen is being recreated is
        // still applied when a view returns.
        viewCommands.beforeApply(command)

        // With no view, afterApply is skipped and only the stored command remains.
        if (hasNotView()) {
            return
        }

        // More than one view can be attached, and each one gets the same arguments.
        for (view in views) {
            view.showField(restoreType, hint, text)
        }

        // afterApply comes last, after every view has handled the call.
        viewCommands.afterApply(command)
    }

    override fun hideField() {
        val command = HideFieldCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideField()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showSuccess() {
        val command = ShowSuccessCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSuccess()
        }

        viewCommands.afterApply(command)
    }

    override fun hideSuccess() {
        val command = HideSuccessCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideSuccess()
        }

        viewCommands.afterApply(command)
    }

    override fun showLoginError(text: String) {
        val command = ShowLoginErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showLoginError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun hideLoginError() {
        val command = HideLoginErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.hideLoginError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Captures the arguments so apply can repeat the exact call, nulls included, when the state is
     * replayed.
     */
    inner class ShowFieldCommand(val restoreType: RestoreType?, val hint: String?, val text: String?) :
        ViewCommand<RestorePasswordView>(
            "showField",
            AddToEndSingleStrategy::class.java
        ) {
        /**
         * Called on replay for a single view, without recording the command again.
         */
        override fun apply(view: RestorePasswordView) = view.showField(restoreType, hint, text)
    }

    inner class HideFieldCommand : ViewCommand<RestorePasswordView>(
        "hideField",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: RestorePasswordView) = view.hideField()
    }

    inner class ShowProgressCommand : ViewCommand<RestorePasswordView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: RestorePasswordView) = view.showProgress()
    }

    inner class HideProgressCommand : ViewCommand<RestorePasswordView>(
        "hideProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: RestorePasswordView) = view.hideProgress()
    }

    inner class ShowSuccessCommand : ViewCommand<RestorePasswordView>(
        "showSuccess",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: RestorePasswordView) = view.showSuccess()
    }

    inner class HideSuccessCommand : ViewCommand<RestorePasswordView>(
        "hideSuccess",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: RestorePasswordView) = view.hideSuccess()
    }

    /**
     * Holds the error text. A new error replaces the stored one, so only the latest message is
     * replayed.
     */
    inner class ShowLoginErrorCommand(val text: String) : ViewCommand<RestorePasswordView>(
        "showLoginError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: RestorePasswordView) = view.showLoginError(text)
    }

    /**
     * This is a separate class from ShowLoginErrorCommand, so both can stay in the queue. Their
     * order at its end decides whether a replayed view shows or hides the error.
     */
    inner class HideLoginErrorCommand : ViewCommand<RestorePasswordView>(
        "hideLoginError",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: RestorePasswordView) = view.hideLoginError()
    }
}
