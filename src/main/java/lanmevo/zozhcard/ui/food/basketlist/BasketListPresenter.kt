/*
 * Drives the food basket screen. On first attach it loads the basket through FoodInteractor inside
 * presenterScope and copies the result into basketItems, a list of product-count pairs kept in the
 * same order as the rows in the view. Plus and minus clicks change the count in the interactor
 * first, then read the count back, patch the matching row by index and recompute the displayed
 * total. Purchase navigates to payment with the unscaled total. Every load, and every click that
 * empties the basket, ends in handleResult, which switches between content and error states.
 */
package lanmevo.zozhcard.ui.food.basketlist

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.BuySettings
import lanmevo.zozhcard.model.BuyType
import lanmevo.zozhcard.model.FoodInteractor
import lanmevo.zozhcard.model.ItemNotFoundException
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.network.mappers.FoodProduct
import lanmevo.zozhcard.ui.base.BasePresenter

class BasketListPresenter(
        private val foodInteractor: FoodInteractor,
        private val router: Router,
        private val metrics: AppMetrics
) : BasePresenter<BasketListView>() {

    /**
     * Local copy of product-to-count pairs whose positions match the view's rows, so the indexes
     * sent to removeItem and updateItem point at the right row.
     */
    private val basketItems = mutableListOf<Pair<FoodProduct, Int>>()

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)
        loadBasketItems()
    }

    fun onBasketMinusProductClick(product: FoodProduct) {
        metrics.buttonClicked("Уменьшение кол-ва", SCREEN_NAME, mapOf("Позиция" to product.name))
        // The interactor holds the real count. The presenter reads it back instead of decrementing
        // its own copy, so the two always agree.
        foodInteractor.decreaseSelectedProductCount(product.id, count = 1)
        val newCount = foodInteractor.getSelectedCount(product.id)
        val index = basketItems.indexOfFirst { it.first.id == product.id }
        if (newCount == 0) {
            basketItems.removeAt(index)
            viewState.removeItem(index)
        }
        else {
            basketItems.removeAt(index)
            // The pair is replaced at the same index rather than appended, so the row order in the
            // list and on screen stays the same.
            basketItems.add(index, product to newCount)
            viewState.updateItem(index, product to newCount)
        }
        viewState.updateOrderSum(calculateOrderSum())
        // When the last product is removed, the presenter reuses the failure path with
        // ItemNotFoundException, which hides the content and shows the empty-basket text.
        if (basketItems.isEmpty()) handleResult(Result.error(ItemNotFoundException()))
    }

    fun onBasketPlusProductClick(product: FoodProduct) {
        metrics.buttonClicked("Увеличение кол-ва", SCREEN_NAME, mapOf("Позиция" to product.name))
        foodInteractor.increaseSelectedProductCount(product.id, count = 1)
        val newCount = foodInteractor.getSelectedCount(product.id)
        val index = basketItems.indexOfFirst { it.first.id == product.id }
        basketItems.removeAt(index)
        basketItems.add(index, product to newCount)
        viewState.updateItem(index, product to newCount)
        viewState.updateOrderSum(calculateOrderSum())
    }

    fun onPurchaseClick() {
        metrics.buttonClicked("К оплате", SCREEN_NAME)
        // The total is passed in hundredths, not divided by 100. For example, two items priced
        // 12550 give 25100 here, while calculateOrderSum shows 251.0 on screen.
        router.navigateTo(Screens.BuyChoiceScreen(BuyType.Food, BuySettings(basketItems.sumOf { it.first.price * it.second })))
    }

    // prices are kept in hundredths of the currency unit
    private fun calculateOrderSum() = basketItems.sumOf { it.first.price * it.second }.toFloat() / 100

    private fun loadBasketItems() = presenterScope.launch {
        handleResult(foodInteractor.getBasketItems())
    }

    /**
     * On success the presenter replaces the whole local list, then passes the view a copy, so
     * later edits to basketItems do not change what was sent.
     */
    private fun handleResult(result: Result<List<Pair<FoodProduct, Int>>, Exception>) {
        when (result) {
            is Result.Success -> {
                viewState.hideError()
                viewState.hideProgress()
                basketItems.clear()
                basketItems.addAll(result.get())
                viewState.showContent(basketItems.toList())
                viewState.updateOrderSum(calculateOrderSum())
            }
            is Result.Failure -> {
                viewState.hideProgress()
                viewState.hideContent()
                // Only ApiException is reported to metrics. Any error type other than
                // ItemNotFoundException or ApiException ends in a thrown
                // UnsupportedOperationException.
                val errorText = when(val e = result.error) {
                    is ItemNotFoundException -> "Корзина пуста."
                    is ApiException -> {
                        metrics.reportError("Ошибка загрузки меню еды", e)
                        e.getText()
                    }
                    else -> throw UnsupportedOperationException()
                }
                viewState.showError(errorText)
            }
        }
    }

    companion object {
        private const val SCREEN_NAME = "[Food] Корзина заказа"
    }
}
