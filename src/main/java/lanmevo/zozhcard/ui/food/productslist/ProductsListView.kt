/*
 * Declares what the presenter can ask the product list screen to do: show a product list, which is
 * kept and replayed to a reattached view, or open a product detail dialog once.
 */
package lanmevo.zozhcard.ui.food.productslist

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import lanmevo.zozhcard.network.mappers.FoodProduct

@AddToEndSingle
interface ProductsListView : MvpView {
    fun showContent(products: List<FoodProduct>)
    @OneExecution
    fun showProductDetailDialog(product: FoodProduct)
}
