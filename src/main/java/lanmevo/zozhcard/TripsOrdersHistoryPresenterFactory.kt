/*
 * Builds a TripsOrdersHistoryPresenter for Koin; all four constructor arguments are resolved from
 * the scope by their declared types.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.ezhebus.history.TripsOrdersHistoryPresenter

internal object TripsOrdersHistoryPresenterFactory : Function2<Scope, ParametersHolder, TripsOrdersHistoryPresenter> {
    /**
     * No caller parameters are read.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder): TripsOrdersHistoryPresenter = TripsOrdersHistoryPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
