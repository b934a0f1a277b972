/*
 * Implements HistoryView by wrapping each call in a command object, passing it to viewCommands,
 * and forwarding it to every attached view. Commands are handed to viewCommands even when no view
 * is attached, so a view that attaches later can have them replayed. Each command uses
 * AddToEndSingleStrategy, which drops an earlier queued command of the same kind and appends the
 * new one.
 */
package lanmevo.zozhcard.ui.user.history

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import lanmevo.zozhcard.network.mappers.UserEvents

class `HistoryView$$State` : MvpViewState<HistoryView>(), HistoryView {
    /**
     * Each method follows the same order: beforeApply stores the command first, the hasNotView
     * return leaves it stored but unapplied, and afterApply runs only after the views were called.
     */
    override fun showContent(items: List<UserEvents.Event>) {
        val command = ShowContentCommand(items)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showContent(items) }
        viewCommands.afterApply(command)
    }

    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideContent() }
        viewCommands.afterApply(command)
    }

    override fun showEventTypes(types: List<UserEvents.Type>, currentType: Int) {
        val command = ShowEventTypesCommand(types, currentType)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showEventTypes(types, currentType) }
        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        // Show and hide are separate commands, so both stay queued: showProgress, hideProgress,
        // showProgress leaves the queue as hideProgress then showProgress, and a re-attached view
        // ends up showing progress.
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

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.showError(text) }
        viewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { it.hideError() }
        viewCommands.afterApply(command)
    }

    /**
     * Command classes hold the call's arguments so apply can replay the call on a view; the string
     * is the method name recorded with the command.
     */
    inner class ShowContentCommand(val items: List<UserEvents.Event>) : ViewCommand<HistoryView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HistoryView) {
            view.showContent(items)
        }
    }

    inner class HideContentCommand : ViewCommand<HistoryView>("hideContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HistoryView) {
            view.hideContent()
        }
    }

    /**
     * Only the latest types and selection are kept, so a re-attached view gets the newest filter
     * list.
     */
    inner class ShowEventTypesCommand(val types: List<UserEvents.Type>, val currentType: Int) : ViewCommand<HistoryView>("showEventTypes", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HistoryView) {
            view.showEventTypes(types, currentType)
        }
    }

    inner class ShowProgressCommand : ViewCommand<HistoryView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HistoryView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<HistoryView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HistoryView) {
            view.hideProgress()
        }
    }

    inner class ShowErrorCommand(val text: String) : ViewCommand<HistoryView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HistoryView) {
            view.showError(text)
        }
    }

    inner class HideErrorCommand : ViewCommand<HistoryView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: HistoryView) {
            view.hideError()
        }
    }
}
