/*
 * Loads the food order history, either all orders or only new ones depending on newOnly, and
 * drives OrdersListView through Moxy's view state. The first attach loads with needFresh false,
 * while button and swipe refreshes load with needFresh true. Every result goes through
 * handleResult, which sets progress, content and error visibility together.
 */
package lanmevo.zozhcard.ui.food.orderslist

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.FoodInteractor
import lanmevo.zozhcard.model.ItemNotFoundException
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.mappers.FoodHistoryOrder
import lanmevo.zozhcard.network.text
import lanmevo.zozhcard.ui.base.BasePresenter

class OrdersListPresenter(
        private val foodInteractor: FoodInteractor,
        private val router: Router,
        private val metrics: AppMetrics,
        private val newOnly: Boolean
) : BasePresenter<OrdersListView>() {

    companion object {
        private const val SCREEN_NAME = "[Food] История заказов"
    }

    /**
     * Holds the last successful result; each success replaces all of it, and a failure leaves it
     * unchanged.
     */
    private val items = mutableListOf<FoodHistoryOrder>()

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)

        loadOrdersHistory(needFresh = false)
    }

    fun onRefreshClick() {
        // The button path hides the error and shows full progress, while the swipe path only shows
        // the swipe indicator; handleResult hides both indicators either way.
        viewState.hideError()
        viewState.showProgress()
        loadOrdersHistory(needFresh = true)
    }

    fun onRefreshSwipe() {
        viewState.showSwipeProgress()
        loadOrdersHistory(needFresh = true)
    }

    fun onOrderItemClick(order: FoodHistoryOrder) {
        metrics.buttonClicked("Пункт истории заказов", SCREEN_NAME)

        router.navigateTo(Screens.FoodOrderDetailScreen(order))
    }

    /**
     * Runs in presenterScope, so the request is tied to the presenter's lifetime, and handleResult
     * runs once the suspending call returns.
     */
    private fun loadOrdersHistory(needFresh: Boolean) = presenterScope.launch {
        val result = if (!newOnly) foodInteractor.getOrdersHistory(needFresh)
        else foodInteractor.getNewOrdersHistory(needFresh)

        handleResult(result)
    }

    private fun handleResult(result: Result<List<FoodHistoryOrder>, Exception>) = when (result) {
        is Result.Success -> {
            viewState.hideError()
            viewState.hideProgress()
            viewState.hideSwipeProgress()

            items.clear()
            items.addAll(result.value)
            viewState.showContent(items)
        }
        is Result.Failure -> {
            viewState.hideProgress()
            viewState.hideContent()
            viewState.hideSwipeProgress()

            // An ItemNotFoundException shows a fixed empty-history message without reporting,
            // while an ApiException is sent to metrics and its text is shown.
            val resultText =
                    when (val error = result.error) {
                        is ItemNotFoundException -> "История заказов пуста."
                        is ApiException -> {
                            metrics.reportError("Ошибка загрузки истории заказов еды", error)
                            error.text
                        }
                        else -> throw UnsupportedOperationException()
                    }

            viewState.showError(resultText)
        }
    }
}
