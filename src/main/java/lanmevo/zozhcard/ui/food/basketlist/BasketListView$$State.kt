/*
 * Turns every BasketListView call made by the presenter into a command object and forwards it to
 * the views that are attached at the time. Each override follows the same order: build the
 * command, hand it to viewCommands.beforeApply so the queue can store it under its strategy, stop
 * there if no view is attached, otherwise call each view and then afterApply. Stored commands
 * bring a view that attaches later up to date. Commands under SkipStrategy only reach views that
 * are present at the time of the call.
 */
package lanmevo.zozhcard.ui.food.basketlist

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import lanmevo.zozhcard.network.mappers.FoodProduct

open class `BasketListView$$State` : MvpViewState<BasketListView>(), BasketListView {

    override fun showContent(items: List<Pair<FoodProduct, Int>>) {
        val command = ShowContentCommand(items)
        // The command is queued before the attached-view check, so under AddToEndSingleStrategy
        // the latest showContent is kept even when no view is there to receive it now.
        viewCommands.beforeApply(command)

        // With no view attached the call ends here and afterApply is not reached. A view that
        // attaches later receives the queued command instead.
        if (hasNotView()) return

        // The views collection can hold more than one view, and each one receives the same item
        // list.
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

    override fun showProgress() {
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

    override fun updateOrderSum(sum: Float) {
        val command = UpdateOrderSumCommand(sum)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateOrderSum(sum) }

        viewCommands.afterApply(command)
    }

    override fun removeItem(index: Int) {
        val command = RemoveItemCommand(index)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.removeItem(index) }

        viewCommands.afterApply(command)
    }

    override fun updateItem(index: Int, item: Pair<FoodProduct, Int>) {
        val command = UpdateItemCommand(index, item)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.updateItem(index, item) }

        viewCommands.afterApply(command)
    }

    /**
     * Under AddToEndSingleStrategy, a new showContent replaces an earlier queued command of the
     * same kind and moves to the end of the queue.
     */
    inner class ShowContentCommand(val items: List<Pair<FoodProduct, Int>>) :
            ViewCommand<BasketListView>("showContent", AddToEndSingleStrategy::class.java) {

        override fun apply(viewInterface: BasketListView) {
            viewInterface.showContent(items)
        }
    }

    inner class HideContentCommand :
            ViewCommand<BasketListView>("hideContent", AddToEndSingleStrategy::class.java) {

        override fun apply(viewInterface: BasketListView) {
            viewInterface.hideContent()
        }
    }

    inner class ShowProgressCommand :
            ViewCommand<BasketListView>("showProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(viewInterface: BasketListView) {
            viewInterface.showProgress()
        }
    }

    inner class HideProgressCommand :
            ViewCommand<BasketListView>("hideProgress", AddToEndSingleStrategy::class.java) {

        override fun apply(viewInterface: BasketListView) {
            viewInterface.hideProgress()
        }
    }

    /**
     * The command carries the text, so a replayed error shows the same message.
     */
    inner class ShowErrorCommand(val text: String) :
            ViewCommand<BasketListView>("showError", AddToEndSingleStrategy::class.java) {

        override fun apply(viewInterface: BasketListView) {
            viewInterface.showError(text)
        }
    }

    inner class HideErrorCommand :
            ViewCommand<BasketListView>("hideError", AddToEndSingleStrategy::class.java) {

        override fun apply(viewInterface: BasketListView) {
            viewInterface.hideError()
        }
    }

    /**
     * Only the most recent total is kept for replay, so a view that attaches later sees the latest
     * sum.
     */
    inner class UpdateOrderSumCommand(val sum: Float) :
            ViewCommand<BasketListView>("updateOrderSum", AddToEndSingleStrategy::class.java) {

        override fun apply(viewInterface: BasketListView) {
            viewInterface.updateOrderSum(sum)
        }
    }

    /**
     * SkipStrategy leaves this command out of the queue. An index-based removal therefore reaches
     * only the views attached at the moment of the call and is never replayed.
     */
    inner class RemoveItemCommand(val index: Int) :
            ViewCommand<BasketListView>("removeItem", SkipStrategy::class.java) {

        override fun apply(viewInterface: BasketListView) {
            viewInterface.removeItem(index)
        }
    }

    /**
     * Skipped like RemoveItemCommand. The index refers to a position in the presenter's list at
     * the time of the call.
     */
    inner class UpdateItemCommand(val index: Int, val item: Pair<FoodProduct, Int>) :
            ViewCommand<BasketListView>("updateItem", SkipStrategy::class.java) {

        override fun apply(viewInterface: BasketListView) {
            viewInterface.updateItem(index, item)
        }
    }
}
