/*
 * Builds a TripsPresenter for Koin, resolving each of its four constructor arguments from the
 * scope by declared type; caller parameters are ignored.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.ezhebus.trips.TripsPresenter

internal object TripsPresenterFactory : Function2<Scope, ParametersHolder, TripsPresenter> {
    override fun invoke(scope: Scope, holder: ParametersHolder): TripsPresenter = TripsPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
