/*
 * Builds a TripHistoryOrderDetailPresenter for Koin from four scope dependencies resolved by type
 * and a BusTripHistoryOrder passed by the caller.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.network.mappers.BusTripHistoryOrder
import lanmevo.zozhcard.ui.ezhebus.order_details.TripHistoryOrderDetailPresenter

internal object TripHistoryOrderDetailPresenterFactory : Function2<Scope, ParametersHolder, TripHistoryOrderDetailPresenter> {
    /**
     * The order must be the first caller parameter, since it is read by position rather than
     * looked up by type.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): TripHistoryOrderDetailPresenter =
        TripHistoryOrderDetailPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            holder.elementAt(0, BusTripHistoryOrder::class)
        )
}
