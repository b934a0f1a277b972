/*
 * Builds a TripOrderPresenter for Koin from five scope dependencies resolved by type and one
 * BusTrip supplied by the caller.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.ui.ezhebus.order.TripOrderPresenter

internal object TripOrderPresenterFactory : Function2<Scope, ParametersHolder, TripOrderPresenter> {
    /**
     * The BusTrip is read at position zero of the caller's parameters.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): TripOrderPresenter = TripOrderPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        holder.elementAt(0, BusTrip::class)
    )
}
