/*
 * Holds a fixed product list and sends it to the view on first attach. An item click is logged to
 * metrics with the product's name before the presenter asks the view to show that product's detail
 * dialog.
 */
package lanmevo.zozhcard.ui.food.productslist

import com.github.terrakok.cicerone.Router
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.network.mappers.FoodProduct
import lanmevo.zozhcard.ui.base.BasePresenter

class ProductsListPresenter(
    private val router: Router,
    private val metrics: AppMetrics,
    private val products: List<FoodProduct>
) : BasePresenter<ProductsListView>()  {

    override fun onFirstViewAttach() {
        viewState.showContent(products)
    }

    fun onProductItemClick(product: FoodProduct) {
        metrics.buttonClicked(
            name = "Детали позиции",
            place = "[Food] Список позиций",
            additionParameters = mapOf(
                "Позиция" to product.name
            )
        )

        viewState.showProductDetailDialog(product)
    }
}
