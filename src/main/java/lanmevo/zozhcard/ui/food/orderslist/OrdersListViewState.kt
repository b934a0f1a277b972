/*
 * Implements OrdersListView as Moxy's view state, so the presenter can call it whether or not a
 * real view is attached. Each call wraps its arguments in a command, hands it to the command
 * queue, forwards it to every attached view and then confirms it. Commands kept in the queue are
 * replayed through their apply methods when a view attaches again.
 */
package lanmevo.zozhcard.ui.food.orderslist

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import lanmevo.zozhcard.network.mappers.FoodHistoryOrder

class `OrdersListView$$State` : MvpViewState<OrdersListView>(), OrdersListView {
    override fun showContent(list: List<FoodHistoryOrder>) {
        val command = ShowContentCommand(list)
        // beforeApply runs before the attached-view check, so the command is queued even when no
        // view is attached and can be replayed later.
        viewCommands.beforeApply(command)

        // With no view attached the method stops here, and afterApply is not called.
        if (hasNotView()) return

        // Every attached view receives the call, not just one.
        views.forEach {
            it.showContent(list)
        }

        // afterApply runs only after every attached view has handled the call.
        viewCommands.afterApply(command)
    }

    override fun hideContent() {
        val command = HideContentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.hideContent()
        }

        viewCommands.afterApply(command)
    }

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun hideProgress() {
        val command = HideProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.hideProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showSwipeProgress() {
        val command = ShowSwipeProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showSwipeProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun hideSwipeProgress() {
        val command = HideSwipeProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.hideSwipeProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showError(text)
        }

        viewCommands.afterApply(command)
    }

    override fun hideError() {
        val command = HideErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.hideError()
        }

        viewCommands.afterApply(command)
    }

    /**
     * Each command's tag matches its method name. With AddToEndSingleStrategy, a new command
     * removes the earlier queued command with the same tag and goes to the end. So calling
     * showError twice leaves only the latest text queued, while showProgress and hideProgress,
     * which have different tags, both stay queued in call order.
     */
    inner class ShowErrorCommand(val text: String) : ViewCommand<OrdersListView>(
            "showError",
            AddToEndSingleStrategy::class.java
    ) {
        /**
         * On replay, Moxy calls apply to run the stored call again on a newly attached view.
         */
        override fun apply(view: OrdersListView) {
            view.showError(text)
        }
    }

    inner class HideErrorCommand : ViewCommand<OrdersListView>(
            "hideError",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OrdersListView) {
            view.hideError()
        }
    }

    /**
     * Keeps the list reference it was given, so a replay passes the same list instance that the
     * presenter handed to showContent.
     */
    inner class ShowContentCommand(val items: List<FoodHistoryOrder>) : ViewCommand<OrdersListView>(
            "showContent",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OrdersListView) {
            view.showContent(items)
        }
    }

    inner class HideContentCommand : ViewCommand<OrdersListView>(
            "hideContent",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OrdersListView) {
            view.hideContent()
        }
    }

    inner class ShowProgressCommand : ViewCommand<OrdersListView>(
            "showProgress",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OrdersListView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<OrdersListView>(
            "hideProgress",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OrdersListView) {
            view.hideProgress()
        }
    }

    inner class ShowSwipeProgressCommand : ViewCommand<OrdersListView>(
            "showSwipeProgress",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OrdersListView) {
            view.showSwipeProgress()
        }
    }

    inner class HideSwipeProgressCommand : ViewCommand<OrdersListView>(
            "hideSwipeProgress",
            AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: OrdersListView) {
            view.hideSwipeProgress()
        }
    }
}
