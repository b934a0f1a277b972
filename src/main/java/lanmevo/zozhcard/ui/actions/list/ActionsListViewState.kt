/*
 * Sits between a presenter and any number of attached actions-list views, recording every call as
 * a command before passing it on. Each method wraps its arguments in a command, hands it to
 * viewCommands.beforeApply, forwards the call to every attached view, then calls afterApply. With
 * no view attached, it stops after recording. A newly attached view receives the recorded
 * commands, so each command's strategy decides what survives: add-to-end-single keeps only the
 * latest command per tag, and one-execution keeps a command until it has been delivered.
 */
package lanmevo.zozhcard.ui.actions.list

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import lanmevo.zozhcard.network.mappers.Gift
import lanmevo.zozhcard.ui.actions.ActionItemModel

class `ActionsListView$$State` : MvpViewState<ActionsListView>(), ActionsListView {

    /**
     * Example: while detached, showProgress then hideProgress leave two commands with different
     * tags, so an attaching view replays both in that order and ends with progress hidden.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        // Recording comes first so the command is kept even when the early return below skips
        // delivery.
        viewCommands.beforeApply(command)

        // With no view attached the call is not lost; it waits in viewCommands for the next view.
        if (hasNotView()) {
            return
        }

        views.forEach { it.showProgress() }

        // Runs only after delivery, letting the strategy act on a command that has reached the
        // views; it is skipped when no view is attached.
        viewCommands.afterApply(command)
    }

    /**
     * The tag "showProgress" is what add-to-end-single matches on, so a new showProgress replaces
     * an older queued one.
     */
    inner class ShowProgressCommand :
        ViewCommand<ActionsListView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ActionsListView) {
            view.showProgress()
        }
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideProgress() }

        viewCommands.afterApply(command)
    }

    inner class HideProgressCommand :
        ViewCommand<ActionsListView>("hideProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ActionsListView) {
            view.hideProgress()
        }
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showError(text) }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the text so a later-attached view gets the same message; showing "a" then "b" while
     * detached leaves only "b" queued, because both share the tag.
     */
    inner class ShowErrorCommand(val text: String) :
        ViewCommand<ActionsListView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ActionsListView) {
            view.showError(text)
        }
    }

    override fun hideError() {
        val command = HideErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideError() }

        viewCommands.afterApply(command)
    }

    /**
     * Queued apart from showError because the tags differ, so a detached showError then hideError
     * replays both in order.
     */
    inner class HideErrorCommand :
        ViewCommand<ActionsListView>("hideError", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ActionsListView) {
            view.hideError()
        }
    }

    override fun showContent(items: List<ActionItemModel>) {
        val command = ShowContentCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showContent(items) }

        viewCommands.afterApply(command)
    }

    /**
     * Stores the list reference as passed, with no copy made here, and hands that same reference
     * to every replaying view.
     */
    inner class ShowContentCommand(val items: List<ActionItemModel>) :
        ViewCommand<ActionsListView>("showContent", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ActionsListView) {
            view.showContent(items)
        }
    }

    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideContent() }

        viewCommands.afterApply(command)
    }

    inner class HideContentCommand :
        ViewCommand<ActionsListView>("hideContent", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ActionsListView) {
            view.hideContent()
        }
    }

    override fun showSwipeRefreshProgress() {
        val command = ShowSwipeRefreshProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSwipeRefreshProgress() }

        viewCommands.afterApply(command)
    }

    inner class ShowSwipeRefreshProgressCommand :
        ViewCommand<ActionsListView>("showSwipeRefreshProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ActionsListView) {
            view.showSwipeRefreshProgress()
        }
    }

    override fun hideSwipeRefreshProgress() {
        val command = HideSwipeRefreshProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.hideSwipeRefreshProgress() }

        viewCommands.afterApply(command)
    }

    inner class HideSwipeRefreshProgressCommand :
        ViewCommand<ActionsListView>("hideSwipeRefreshProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(view: ActionsListView) {
            view.hideSwipeRefreshProgress()
        }
    }

    /**
     * One-shot: if no view is attached, the snackbar waits and is shown on the next attach, but it
     * is not shown again on later reattaches.
     */
    override fun showSnackbar(text: String) {
        val command = ShowSnackbarCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showSnackbar(text) }

        viewCommands.afterApply(command)
    }

    inner class ShowSnackbarCommand(val text: String) :
        ViewCommand<ActionsListView>("showSnackbar", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ActionsListView) {
            view.showSnackbar(text)
        }
    }

    /**
     * Same one-shot handling as showSnackbar, so the gift dialog is not reopened each time a view
     * reattaches.
     */
    override fun showGiftDialog(gifts: List<Gift>) {
        val command = ShowGiftDialogCommand(gifts)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }
        views.forEach { it.showGiftDialog(gifts) }

        viewCommands.afterApply(command)
    }

    inner class ShowGiftDialogCommand(val gifts: List<Gift>) :
        ViewCommand<ActionsListView>("showGiftDialog", OneExecutionStateStrategy::class.java) {

        override fun apply(view: ActionsListView) {
            view.showGiftDialog(gifts)
        }
    }
}
