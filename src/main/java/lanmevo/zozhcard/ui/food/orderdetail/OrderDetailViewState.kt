/*
 * Acts as the presenter's viewState. It records each showContent call as a command under its
 * strategy, forwards the call to every attached view, and replays stored commands to views that
 * attach later.
 */
package lanmevo.zozhcard.ui.food.orderdetail

@kotlin.Suppress("RedundantVisibilityModifier", "USELESS_CAST", "UNCHECKED_CAST", "PLATFORM_CLASS_MAPPED_TO_KOTLIN")
public class `OrderDetailView$$State` : moxy.viewstate.MvpViewState<lanmevo.zozhcard.ui.food.orderdetail.OrderDetailView>() , lanmevo.zozhcard.ui.food.orderdetail.OrderDetailView {
    override fun showContent(order: lanmevo.zozhcard.network.mappers.FoodHistoryOrder) {
        val command = ShowContentCommand(order)
        // The command is recorded before the view check, so it is kept even when no view is
        // attached and is replayed later through apply.
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (it in views) {
            it.showContent(order)
        }

        // Lets the strategy update the stored queue once the command has been delivered.
        viewCommands.afterApply(command)
    }

    /**
     * The tag "showContent" and AddToEndSingleStrategy mean a new command replaces earlier ones of
     * the same kind in the queue.
     */
    inner class ShowContentCommand(
        public val order: lanmevo.zozhcard.network.mappers.FoodHistoryOrder
    ) : moxy.viewstate.ViewCommand<lanmevo.zozhcard.ui.food.orderdetail.OrderDetailView>(
            "showContent",
            moxy.viewstate.strategy.AddToEndSingleStrategy::class.java
        ) {
        /**
         * Called when a stored command is replayed to a newly attached view.
         */
        override fun apply(view: lanmevo.zozhcard.ui.food.orderdetail.OrderDetailView) {
            view.showContent(order)
        }
    }
}
