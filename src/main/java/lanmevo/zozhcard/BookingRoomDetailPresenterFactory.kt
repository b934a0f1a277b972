/*
 * Builds a BookingRoomDetailPresenter for Koin from two dependencies resolved from the scope by
 * type and one Reservation passed by the caller.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.network.mappers.Reservation
import lanmevo.zozhcard.ui.booking.detail.BookingRoomDetailPresenter

internal object BookingRoomDetailPresenterFactory : Function2<Scope, ParametersHolder, BookingRoomDetailPresenter> {
    /**
     * The Reservation must be the first caller parameter, and any further parameters are ignored.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): BookingRoomDetailPresenter =
        BookingRoomDetailPresenter(
            scope.get(),
            scope.get(),
            holder.elementAt(0, Reservation::class)
        )
}
