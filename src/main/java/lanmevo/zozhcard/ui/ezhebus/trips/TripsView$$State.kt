/*
 * Sits between a presenter and its TripsView instances, turning every call into a command that is
 * queued and also run on each attached view. Every method follows the same order: record the
 * command, stop if no view is attached, call each view, then let the strategy finish. A view
 * attached later receives the queued commands. Most commands use AddToEndSingle; snackbar and
 * unauthorized error use OneExecution.
 */
package lanmevo.zozhcard.ui.ezhebus.trips

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `TripsView$$State` : MvpViewState<TripsView>(), TripsView {
    override fun showProgress() {
        val command = ShowProgressCommand()
        // beforeApply runs first so the command is queued even when no view is attached; under
        // AddToEndSingle it also removes an earlier command of the same kind, so only the newest
        // showProgress stays queued.
        viewCommands.beforeApply(command)

        // With no view attached the call ends here, and the queued command is replayed once a view
        // attaches.
        if (hasNotView()) return

        views.forEach { it.showProgress() }
        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        // Show and hide are different kinds, so showProgress followed by hideProgress keeps both,
        // and a view attached afterwards gets them in that order and ends with the progress
        // hidden.
        if (hasNotView()) return

        views.forEach { it.hideProgress() }
        viewCommands.afterApply(command)
    }

    override fun showError(text: String) {
        // showError("A") and then showError("B") leave only the B command queued, so a view
        // attached later sees only the latest message.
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

    override fun showContent(items: List<TripsFragment.TripsItem>) {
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

    override fun showSwipeRefreshProgress() {
        val command = ShowSwipeRefreshProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSwipeRefreshProgress() }
        viewCommands.afterApply(command)
    }

    override fun hideSwipeRefreshProgress() {
        val command = HideSwipeRefreshProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.hideSwipeRefreshProgress() }
        viewCommands.afterApply(command)
    }

    override fun showSnackbar(text: String) {
        val command = ShowSnackbarCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackbar(text) }
        // For this OneExecution command afterApply removes it from the queue, since it has already
        // run on the attached views.
        viewCommands.afterApply(command)
    }

    override fun showUnauthorizedError() {
        val command = ShowUnauthorizedErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showUnauthorizedError() }
        viewCommands.afterApply(command)
    }

    /**
     * Each command replays one view method; its strategy class decides how it is kept in the
     * queue.
     */
    inner class ShowProgressCommand :
        ViewCommand<TripsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripsView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand :
        ViewCommand<TripsView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripsView) {
            view.hideProgress()
        }
    }

    inner class ShowErrorCommand(val text: String) :
        ViewCommand<TripsView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripsView) {
            view.showError(text)
        }
    }

    inner class HideErrorCommand :
        ViewCommand<TripsView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripsView) {
            view.hideError()
        }
    }

    inner class ShowContentCommand(val items: List<TripsFragment.TripsItem>) :
        ViewCommand<TripsView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripsView) {
            view.showContent(items)
        }
    }

    inner class HideContentCommand :
        ViewCommand<TripsView>("hideContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripsView) {
            view.hideContent()
        }
    }

    inner class ShowSwipeRefreshProgressCommand :
        ViewCommand<TripsView>("showSwipeRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripsView) {
            view.showSwipeRefreshProgress()
        }
    }

    inner class HideSwipeRefreshProgressCommand :
        ViewCommand<TripsView>("hideSwipeRefreshProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TripsView) {
            view.hideSwipeRefreshProgress()
        }
    }

    /**
     * OneExecution keeps the command only until it runs, so a snackbar requested while detached
     * appears once on attach and not on later attaches.
     */
    inner class ShowSnackbarCommand(val text: String) :
        ViewCommand<TripsView>("showSnackbar", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TripsView) {
            view.showSnackbar(text)
        }
    }

    /**
     * Also OneExecution, so the unauthorized error is delivered a single time rather than on every
     * reattach.
     */
    inner class ShowUnauthorizedErrorCommand :
        ViewCommand<TripsView>("showUnauthorizedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: TripsView) {
            view.showUnauthorizedError()
        }
    }
}
