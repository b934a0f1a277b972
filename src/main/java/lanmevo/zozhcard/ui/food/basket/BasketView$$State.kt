/*
 * Queues closeFragment for BasketPresenter and forwards it to any attached views.
 */
package lanmevo.zozhcard.ui.food.basket

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `BasketView$$State` : MvpViewState<BasketView>(), BasketView {

    override fun closeFragment() {
        val command = CloseFragmentCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.closeFragment() }
        // Under OneExecution afterApply drops the command once it has run, so a view attached
        // later is not closed again; with no view attached it waits in the queue.
        viewCommands.afterApply(command)
    }

    inner class CloseFragmentCommand :
        ViewCommand<BasketView>("closeFragment", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BasketView) {
            view.closeFragment()
        }
    }
}
