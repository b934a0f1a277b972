/*
 * Records every ProductsView call as a command so that Moxy can replay it to views that attach
 * later. Each method wraps its arguments in a command and hands it to viewCommands.beforeApply,
 * which updates the command queue according to the command's strategy, and it stops there when no
 * view is attached. Otherwise it calls the same method on each attached view and then runs
 * afterApply. All commands except the unauthorized error use AddToEndSingleStrategy, so only the
 * latest of each tag stays queued; showUnauthorizedError uses OneExecutionStateStrategy, so it is
 * dropped after running once and is not replayed.
 */
package lanmevo.zozhcard.ui.food.products

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import lanmevo.zozhcard.network.mappers.FoodGroup
import lanmevo.zozhcard.network.mappers.FoodProduct

open class `ProductsView$$State` : MvpViewState<ProductsView>(), ProductsView {

    override fun updateFabCount(count: Int) {
        val command = UpdateFabCountCommand(count)
        // beforeApply must run before the attachment check, so the command is queued even when no
        // view is attached and still reaches a view that attaches later.
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.updateFabCount(count) }

        // afterApply runs only after the views have received the command; here the strategy
        // decides whether the command stays in the queue, which is how one-shot commands are
        // removed.
        viewCommands.afterApply(command)
    }

    override fun showFab() {
        val command = ShowFabCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showFab() }

        viewCommands.afterApply(command)
    }

    override fun showContent(foodMenu: List<Pair<FoodGroup, List<FoodProduct>>>, withHistory: Boolean) {
        val command = ShowContentCommand(foodMenu, withHistory)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showContent(foodMenu, withHistory) }

        viewCommands.afterApply(command)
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

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showProgress() }

        viewCommands.afterApply(command)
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

    override fun showError(text: String) {
        val command = ShowErrorCommand(text)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showError(text) }

        viewCommands.afterApply(command)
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

    override fun showUnauthorizedError() {
        val command = ShowUnauthorizedErrorCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach { it.showUnauthorizedError() }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy matches this tag string to replace an earlier command of the same
     * kind: two updateFabCount calls with 3 and then 5 leave only the 5 queued.
     */
    inner class UpdateFabCountCommand(val count: Int) : ViewCommand<ProductsView>("updateFabCount", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.updateFabCount(count)
        }
    }

    inner class ShowFabCommand : ViewCommand<ProductsView>("showFab", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.showFab()
        }
    }

    /**
     * Both values are stored so that a replay redraws the menu with the same history flag.
     */
    inner class ShowContentCommand(
        val foodMenu: List<Pair<FoodGroup, List<FoodProduct>>>,
        val withHistory: Boolean
    ) : ViewCommand<ProductsView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.showContent(foodMenu, withHistory)
        }
    }

    inner class HideContentCommand : ViewCommand<ProductsView>("hideContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.hideContent()
        }
    }

    inner class ShowProgressCommand : ViewCommand<ProductsView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.showProgress()
        }
    }

    inner class HideProgressCommand : ViewCommand<ProductsView>("hideProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.hideProgress()
        }
    }

    inner class ShowErrorCommand(val text: String) : ViewCommand<ProductsView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.showError(text)
        }
    }

    inner class HideErrorCommand : ViewCommand<ProductsView>("hideError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.hideError()
        }
    }

    /**
     * This is the only command with a one-shot strategy, so a view that attaches later does not
     * see an old unauthorized error.
     */
    inner class ShowUnauthorizedErrorCommand : ViewCommand<ProductsView>("showUnauthorizedError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: ProductsView) {
            view.showUnauthorizedError()
        }
    }
}
