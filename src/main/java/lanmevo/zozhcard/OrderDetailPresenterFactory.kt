/*
 * Builds an OrderDetailPresenter from one scope-resolved dependency and a FoodHistoryOrder, which
 * the caller must pass as the first get() parameter and which is taken by destructuring the
 * holder.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.network.mappers.FoodHistoryOrder
import lanmevo.zozhcard.ui.food.orderdetail.OrderDetailPresenter

internal object OrderDetailPresenterFactory: Function2<Scope, ParametersHolder, OrderDetailPresenter> {
    override fun invoke(scope: Scope, holder: ParametersHolder): OrderDetailPresenter {
        val (order: FoodHistoryOrder) = holder
        return OrderDetailPresenter(scope.get(), order)
    }
}
