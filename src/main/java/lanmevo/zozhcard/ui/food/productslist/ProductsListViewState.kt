/*
 * Records each call on the view as a command so it can be replayed. Every method hands its command
 * to viewCommands, returns if no view is attached, otherwise calls each attached view, and then
 * reports the command as applied. The strategy class given to each command decides whether it is
 * kept for views that attach later.
 */
package lanmevo.zozhcard.ui.food.productslist

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

import lanmevo.zozhcard.network.mappers.FoodProduct

class `ProductsListView$$State` : MvpViewState<ProductsListView>(), ProductsListView {

    inner class ShowContentCommand(
        val products: List<FoodProduct>
    ) : ViewCommand<ProductsListView>("showContent", AddToEndSingleStrategy::class.java) {
        override fun apply(view: ProductsListView) {
            view.showContent(products)
        }
    }

    override fun showContent(products: List<FoodProduct>) {
        val command = ShowContentCommand(products)
        viewCommands.beforeApply(command)

        // With no view attached, the command stays queued from beforeApply. afterApply, which lets
        // a one-execution command be dropped, is skipped.
        if (hasNotView()) return

        views.forEach {
            it.showContent(products)
        }
        viewCommands.afterApply(command)
    }

    inner class ShowProductDetailDialogCommand(
        val product: FoodProduct
    ) : ViewCommand<ProductsListView>(
        "showProductDetailDialog",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: ProductsListView) {
            view.showProductDetailDialog(product)
        }
    }

    override fun showProductDetailDialog(product: FoodProduct) {
        val command = ShowProductDetailDialogCommand(product)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach {
            it.showProductDetailDialog(product)
        }
        viewCommands.afterApply(command)
    }

}
