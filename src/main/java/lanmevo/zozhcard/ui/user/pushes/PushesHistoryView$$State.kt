/*
 * Turns each PushesHistoryView call into a command object and forwards the call to every attached
 * view, keeping the commands so they can be replayed to views attached later. Each method first
 * gives its command to viewCommands.beforeApply, then returns early if no view is attached.
 * Otherwise it calls the same method on each view and finally passes the command to afterApply.
 * All commands use AddToEndSingleStrategy, which removes an earlier queued command of the same
 * kind and adds the new one at the end.
 */
package lanmevo.zozhcard.ui.user.pushes

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy

class `PushesHistoryView$$State` : MvpViewState<PushesHistoryView>(), PushesHistoryView {

    override fun showContent(items: List<PushesHistoryFragment.Item>) {
        val command = ShowContentCommand(items)
        // The command is queued before the view check, so it is kept for replay even when nothing
        // is attached yet.
        viewCommands.beforeApply(command)

        // With no view attached, the call stops here and afterApply is skipped; the queued command
        // is all that remains of it.
        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.showContent(items)
        }

        // afterApply runs only after every attached view has received the call.
        viewCommands.afterApply(command)
    }

    /**
     * Worked example: after showContent and then hideContent, the queue holds [ShowContent,
     * HideContent]. A second showContent removes the old ShowContent and yields [HideContent,
     * ShowContent], so a replay ends with content shown.
     */
    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.hideContent()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.showError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.hideError()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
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

        views.forEach { view ->
            view.hideProgress()
        }

        viewCommands.afterApply(command)
    }

    /**
     * updateItems and showContent are separate command kinds, so the queue can hold the latest of
     * each, and a replay applies them in queue order.
     */
    override fun updateItems(items: List<PushesHistoryFragment.Item>) {
        val command = UpdateItemsCommand(items)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { view ->
            view.updateItems(items)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Keeps the list passed to showContent so that a replay gives a newly attached view the same
     * items.
     */
    inner class ShowContentCommand(
        val items: List<PushesHistoryFragment.Item>,
    ) : ViewCommand<PushesHistoryView>(
        "showContent", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PushesHistoryView) {
            view.showContent(items)
        }
    }

    inner class HideContentCommand : ViewCommand<PushesHistoryView>(
        "hideContent", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PushesHistoryView) {
            view.hideContent()
        }
    }

    /**
     * Keeps the error text so that a replayed error shows the same message.
     */
    inner class ShowErrorCommand(
        val text: String,
    ) : ViewCommand<PushesHistoryView>(
        "showError", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PushesHistoryView) {
            view.showError(text)
        }
    }

    inner class HideErrorCommand : ViewCommand<PushesHistoryView>(
        "hideError", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PushesHistoryView) {
            view.hideError()
        }
    }

    inner class ShowProgressCommand : ViewCommand<PushesHistoryView>(
        "showProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PushesHistoryView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<PushesHistoryView>(
        "hideProgress", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PushesHistoryView) {
            view.hideProgress()
        }
    }

    inner class UpdateItemsCommand(
        val items: List<PushesHistoryFragment.Item>,
    ) : ViewCommand<PushesHistoryView>(
        "updateItems", AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PushesHistoryView) {
            view.updateItems(items)
        }
    }
}
