/*
 * Builds a BookingRoomsPresenter for Koin, resolving all four constructor arguments from the scope
 * by their declared types.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.booking.rooms.BookingRoomsPresenter

internal object BookingRoomsPresenterFactory : Function2<Scope, ParametersHolder, BookingRoomsPresenter> {
    /**
     * Parameters passed by the caller are not used.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): BookingRoomsPresenter = BookingRoomsPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
