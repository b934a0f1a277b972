/*
 * Holds the order given at construction. When a view first attaches, it logs a screen-open metric
 * and pushes the order to the view state once.
 */
package lanmevo.zozhcard.ui.food.orderdetail

import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.network.mappers.FoodHistoryOrder
import lanmevo.zozhcard.ui.base.BasePresenter

class OrderDetailPresenter(
    private val metrics: AppMetrics,
    private val order: FoodHistoryOrder
): BasePresenter<OrderDetailView>() {

    companion object {
        private const val SCREEN_NAME = "[Food] Детали оплаченного заказа"
    }

    override fun onFirstViewAttach() {
        // onFirstViewAttach runs once per presenter, so a re-attached view gets the order by
        // replay and no second metric is logged.
        metrics.screenOpened(SCREEN_NAME)
        viewState.showContent(order)
    }
}
