/*
 * Callbacks from a product list: adding a product with a count, scrolling and refresh.
 */
package lanmevo.zozhcard.ui.food

import lanmevo.zozhcard.network.mappers.FoodProduct

interface ProductsListActionListener {

    fun onAddToBasketClick(product: FoodProduct, times: Int)

    fun onScrollUp()

    fun onScrollDown()

    fun onSwipeToRefreshProducts()
}
