/*
 * Builds a BookingOrderPresenter for Koin from four scope dependencies resolved by type, plus a
 * reservation and its price passed by the caller.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.network.mappers.Reservation
import lanmevo.zozhcard.ui.booking.order.BookingOrderPresenter

internal object BookingOrderPresenterFactory : Function2<Scope, ParametersHolder, BookingOrderPresenter> {
    /**
     * Caller parameters are read by position, so the Reservation must come first and the
     * Reservation.Price second.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): BookingOrderPresenter = BookingOrderPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        holder.elementAt(0, Reservation::class),
        holder.elementAt(1, Reservation.Price::class)
    )
}
