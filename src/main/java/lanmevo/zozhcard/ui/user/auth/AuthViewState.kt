/*
 * Records each AuthView call the presenter makes and forwards it to the views that are currently
 * attached. Each method wraps its arguments in a command object and lets the command queue record
 * it under that command's strategy. Only if at least one view is attached does it call the same
 * method on each view and then report completion to the queue. Commands recorded while no view is
 * attached stay queued and are applied through their apply methods when a view attaches.
 */
package lanmevo.zozhcard.ui.user.auth

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import lanmevo.zozhcard.network.mappers.CustomContent

/**
 * Implements AuthView itself, so the presenter's calls land here rather than directly on the
 * views.
 */
class `AuthView$$State` : MvpViewState<AuthView>(), AuthView {

    override fun setLogin(login: String) {
        val command = SetLoginCommand(login)
        // The command is recorded before the attachment check, so a call made while detached is
        // not lost but waits in the queue.
        viewCommands.beforeApply(command)

        // With no view attached, the method returns here; afterApply is skipped and the command
        // stays pending.
        if (hasNotView()) return

        // Each attached view receives the call in turn.
        for (v in views)
            v.setLogin(login)

        // Tells the queue the command has run; for the one-execution strategy this is where it is
        // removed, so setLogin is not replayed.
        viewCommands.afterApply(command)
    }

    override fun showFields() {
        val command = ShowFieldsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views)
            v.showFields()

        viewCommands.afterApply(command)
    }

    override fun hideFields() {
        val command = HideFieldsCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views)
            v.hideFields()

        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views)
            v.showProgress()

        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views)
            v.hideProgress()

        viewCommands.afterApply(command)
    }

    override fun showLoginError(text: String) {
        val command = ShowLoginErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views)
            v.showLoginError(text)

        viewCommands.afterApply(command)
    }

    override fun showPasswordError(text: String) {
        val command = ShowPasswordErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views)
            v.showPasswordError(text)

        viewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views)
            v.hideError()

        viewCommands.afterApply(command)
    }

    override fun showBanners(banners: List<CustomContent.Image>) {
        val command = ShowBannersCommand(banners)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views)
            v.showBanners(banners)

        viewCommands.afterApply(command)
    }

    override fun onAuthorizationStatusChanged() {
        val command = OnAuthorizationStatusChangedCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (v in views)
            v.onAuthorizationStatusChanged()

        viewCommands.afterApply(command)
    }

    /**
     * A setLogin made while no view was attached still reaches the next view once, then leaves the
     * queue.
     */
    inner class SetLoginCommand(val login: String) : ViewCommand<AuthView>("setLogin", OneExecutionStateStrategy::class.java) {
        override fun apply(view: AuthView) {
            view.setLogin(login)
        }
    }

    /**
     * Show and hide are separate command classes, so neither replaces the other: showFields then
     * hideFields leaves both queued, and replaying them in order ends with the fields hidden.
     */
    inner class ShowFieldsCommand : ViewCommand<AuthView>("showFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthView) {
            view.showFields()
        }
    }

    inner class HideFieldsCommand : ViewCommand<AuthView>("hideFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthView) {
            view.hideFields()
        }
    }

    inner class ShowProgressCommand : ViewCommand<AuthView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<AuthView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthView) {
            view.hideProgress()
        }
    }

    /**
     * A second showLoginError drops the earlier one from the queue, so after showLoginError("a")
     * then showLoginError("b") only "b" is replayed; hideError is a separate command and does not
     * remove it.
     */
    inner class ShowLoginErrorCommand(val text: String) : ViewCommand<AuthView>("showLoginError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthView) {
            view.showLoginError(text)
        }
    }

    inner class ShowPasswordErrorCommand(val text: String) : ViewCommand<AuthView>("showPasswordError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthView) {
            view.showPasswordError(text)
        }
    }

    inner class HideErrorCommand : ViewCommand<AuthView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthView) {
            view.hideError()
        }
    }

    /**
     * Holds the list reference it was given and hands that same list to the view on replay.
     */
    inner class ShowBannersCommand(val banners: List<CustomContent.Image>) : ViewCommand<AuthView>("showBanners", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthView) {
            view.showBanners(banners)
        }
    }

    /**
     * Kept for replay like the others, so a newly attached view also gets this notification.
     */
    inner class OnAuthorizationStatusChangedCommand : ViewCommand<AuthView>("onAuthorizationStatusChanged", AddToEndSingleStrategy::class.java) {
        override fun apply(view: AuthView) {
            view.onAuthorizationStatusChanged()
        }
    }
}
