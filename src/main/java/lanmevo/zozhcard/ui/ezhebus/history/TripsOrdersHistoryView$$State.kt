/*
 * Records every view call as a command and forwards it to all attached views, so a view that
 * attaches later can be brought to the current screen state. Each method builds its command and
 * hands it to viewCommands.beforeApply, which queues it under its strategy. It returns early while
 * no view is attached; otherwise it calls the same method on every view, then calls afterApply.
 * The inner command classes hold the arguments, a tag and a strategy class, and their apply
 * re-runs the call on a given view during replay. Every command uses AddToEndSingleStrategy except
 * the snackbar, which uses OneExecutionStateStrategy.
 */
package lanmevo.zozhcard.ui.ezhebus.history

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import lanmevo.zozhcard.network.mappers.BusTripHistoryOrder

/**
 * Implements the view interface itself, so the presenter's viewState calls land here rather than
 * directly on a view.
 */
class `TripsOrdersHistoryView$$State` : MvpViewState<TripsOrdersHistoryView>(), TripsOrdersHistoryView {

    override fun showUnauthorizedError()
            = ShowUnauthorizedErrorCommand().let {
        viewCommands.beforeApply(it)

        // With no view attached, the command stays queued and afterApply is skipped; return@let
        // leaves only the lambda, so the method still returns Unit.
        if (hasNotView()) return@let

        views.forEach { it.showUnauthorizedError() }

        viewCommands.afterApply(it)
    }

    /**
     * AddToEndSingleStrategy drops an earlier command of the same class, so show and hide stay
     * separate entries. After showProgress, hideProgress, showProgress, the queue holds
     * HideProgress then ShowProgress, and replay leaves the progress visible.
     */
    override fun showProgress()
            = ShowProgressCommand().let {
        viewCommands.beforeApply(it)

        if (hasNotView()) return@let

        views.forEach { it.showProgress() }

        viewCommands.afterApply(it)
    }

    override fun hideProgress()
            = HideProgressCommand().let {
        viewCommands.beforeApply(it)

        if (hasNotView()) return@let

        views.forEach { it.hideProgress() }

        viewCommands.afterApply(it)
    }

    /**
     * The text is kept in ShowErrorCommand, so a replay shows the latest message; an earlier
     * ShowErrorCommand is replaced, not stacked.
     */
    override fun showError(text: String)
            = ShowErrorCommand(text).let {
        viewCommands.beforeApply(it)

        if (hasNotView()) return@let

        views.forEach { it.showError(text) }

        viewCommands.afterApply(it)
    }

    override fun hideError()
            = HideErrorCommand().let {
        viewCommands.beforeApply(it)

        if (hasNotView()) return@let

        views.forEach { it.hideError() }

        viewCommands.afterApply(it)
    }

    /**
     * The command keeps the items passed here, and a replay hands that same list to the view.
     */
    override fun showContent(items: List<BusTripHistoryOrder>)
            = ShowContentCommand(items).let {
        viewCommands.beforeApply(it)

        if (hasNotView()) return@let

        views.forEach { it.showContent(items) }

        viewCommands.afterApply(it)
    }

    override fun hideContent()
            = HideContentCommand().let {
        viewCommands.beforeApply(it)

        if (hasNotView()) return@let

        views.forEach { it.hideContent() }

        viewCommands.afterApply(it)
    }

    override fun showSwipeRefreshProgress()
            = ShowSwipeRefreshProgressCommand().let {
        viewCommands.beforeApply(it)

        if (hasNotView()) return@let

        views.forEach { it.showSwipeRefreshProgress() }

        viewCommands.afterApply(it)
    }

    override fun hideSwipeRefreshProgress()
            = HideSwipeRefreshProgressCommand().let {
        viewCommands.beforeApply(it)

        if (hasNotView()) return@let

        views.forEach { it.hideSwipeRefreshProgress() }

        viewCommands.afterApply(it)
    }

    /**
     * This command runs once because afterApply removes it, so a view attaching later won't see
     * the snackbar again. One sent while no view is attached stays queued until a view attaches.
     */
    override fun showSnackbar(text: String)
            = ShowSnackbarCommand(text).let {
        viewCommands.beforeApply(it)

        if (hasNotView()) return@let

        views.forEach { it.showSnackbar(text) }

        viewCommands.afterApply(it)
    }

    /**
     * The tag string names the view method, and the strategy class passed here decides how the
     * command is queued and replayed.
     */
    inner class ShowUnauthorizedErrorCommand : ViewCommand<TripsOrdersHistoryView>(
        "showUnauthorizedError",
        AddToEndSingleStrategy::class.java
    ) {

        /**
         * Called when queued commands are replayed to a newly attached view.
         */
        override fun apply(view: TripsOrdersHistoryView)
                = view.showUnauthorizedError()
    }

    inner class ShowProgressCommand : ViewCommand<TripsOrdersHistoryView>(
        "showProgress",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: TripsOrdersHistoryView)
                = view.showProgress()
    }

    inner class HideProgressCommand : ViewCommand<TripsOrdersHistoryView>(
        "hideProgress",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: TripsOrdersHistoryView)
                = view.hideProgress()
    }

    inner class ShowErrorCommand(
        val text: String
    ) : ViewCommand<TripsOrdersHistoryView>(
        "showError",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: TripsOrdersHistoryView)
                = view.showError(text)
    }

    inner class HideErrorCommand : ViewCommand<TripsOrdersHistoryView>(
        "hideError",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: TripsOrdersHistoryView)
                = view.hideError()
    }

    inner class ShowContentCommand(
        val items: List<BusTripHistoryOrder>
    ) : ViewCommand<TripsOrdersHistoryView>(
        "showContent",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: TripsOrdersHistoryView)
                = view.showContent(items)
    }

    inner class HideContentCommand : ViewCommand<TripsOrdersHistoryView>(
        "hideContent",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: TripsOrdersHistoryView)
                = view.hideContent()
    }

    inner class ShowSwipeRefreshProgressCommand : ViewCommand<TripsOrdersHistoryView>(
        "showSwipeRefreshProgress",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: TripsOrdersHistoryView)
                = view.showSwipeRefreshProgress()
    }

    inner class HideSwipeRefreshProgressCommand : ViewCommand<TripsOrdersHistoryView>(
        "hideSwipeRefreshProgress",
        AddToEndSingleStrategy::class.java
    ) {

        override fun apply(view: TripsOrdersHistoryView)
                = view.hideSwipeRefreshProgress()
    }

    inner class ShowSnackbarCommand(
        val text: String
    ) : ViewCommand<TripsOrdersHistoryView>(
        "showSnackbar",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TripsOrdersHistoryView)
                = view.showSnackbar(text)
    }
}
