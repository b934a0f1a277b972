/*
 * Drives the food product list screen: on first attach it records the screen opening and loads the
 * menu together with the order history, then sends either the menu or an error message to the
 * view. Loading runs in the presenter's coroutine scope, and the history result only decides
 * whether the view is told that history exists. The basket actions check authorization first, then
 * either show an unauthorized error or update the interactor's selected counts and the floating
 * button counter. The last loaded menu and its history flag are kept in fields.
 */
package lanmevo.zozhcard.ui.food.products

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.FoodInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.network.mappers.FoodGroup
import lanmevo.zozhcard.network.mappers.FoodHistoryOrder
import lanmevo.zozhcard.network.mappers.FoodProduct
import lanmevo.zozhcard.ui.base.BasePresenter

class ProductsPresenter(
    private val foodInteractor: FoodInteractor,
    private val profile: Profile,
    private val router: Router,
    private val metrics: AppMetrics,
    private val afterBuy: Boolean
) : BasePresenter<ProductsView>() {

    companion object {
        private const val SCREEN_NAME = "[Food] Список позиций"
    }

    /**
     * Assigned only after a successful menu load in handleResult; reading it before then throws.
     */
    private lateinit var foodMenu: List<Pair<FoodGroup, List<FoodProduct>>>
    private var withHistory: Boolean = false

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)
        // Both branches load the items; afterBuy only sets whether the load is requested as a
        // refresh.
        if (afterBuy) {
            getItems(true)
        } else {
            getItems(false)
        }
    }

    fun onAddToBasketClick(product: FoodProduct, times: Int) {
        metrics.buttonClicked("Добавление в корзину", SCREEN_NAME, mapOf("Позиция" to product.name))
        if (!profile.isAuthorizedOrCanAutoAuthorized()) {
            viewState.showUnauthorizedError()
            return
        }
        // The count is raised in the interactor first, so the counter shown next reads the updated
        // total.
        foodInteractor.increaseSelectedProductCount(product.id, times)
        viewState.updateFabCount(foodInteractor.getSelectedCount())
        viewState.showFab()
    }

    fun invalidateCounter() {
        viewState.updateFabCount(foodInteractor.getSelectedCount())
    }


    fun onRefreshSwipe() {
        getItems(true)
    }

    fun onRefreshClick() {
        viewState.hideError()
        // Progress is shown here but not on swipe; handleResult hides it on both success and
        // failure.
        viewState.showProgress()
        getItems(true)
    }

    fun onBasketClick() {
        metrics.buttonClicked("Корзина заказа", SCREEN_NAME)
        if (!profile.isAuthorizedOrCanAutoAuthorized()) {
            viewState.showUnauthorizedError()
            return
        }
        router.navigateTo(Screens.FoodBasketScreen())
    }

    private fun getItems(isNeedToRefresh: Boolean) = presenterScope.launch {
        val getMenuResult = foodInteractor.getMenuByGroups(isNeedToRefresh)
        // Unauthorized users get an empty successful history, so no history request is made and
        // the history flag ends up false.
        val getLastOrdersResult = when {
            !profile.isAuthorizedOrCanAutoAuthorized() -> Result.of { emptyList<FoodHistoryOrder>() }
            else -> foodInteractor.getNewOrdersHistory(isNeedToRefresh)
        }
        // A failed or empty history only gives false, while two past orders, for example, give
        // true; the history result never stops the menu from being shown.
        handleResult(getMenuResult, getLastOrdersResult is Result.Success && getLastOrdersResult.value.isNotEmpty())
    }


    private fun handleResult(
        result: Result<List<Pair<FoodGroup, List<FoodProduct>>>, Exception>,
        isHaveHistory: Boolean
    ) {
        when (result) {
            is Result.Success -> {
                viewState.hideError()
                viewState.hideProgress()
                foodMenu = result.value
                withHistory = isHaveHistory
                viewState.showContent(foodMenu, withHistory)
            }
            is Result.Failure -> {
                metrics.reportError("Ошибка загрузки меню еды", result.error)
                viewState.hideProgress()
                viewState.hideContent()
                viewState.showError(getText(result.error as ApiException))
            }
        }
    }
}
