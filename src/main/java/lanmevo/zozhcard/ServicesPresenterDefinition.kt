/*
 * Builds a ServicesPresenter for Koin from five dependencies resolved by type in the scope,
 * without reading caller parameters.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.user.services.ServicesPresenter

internal object ServicesPresenterDefinition : Function2<Scope, ParametersHolder, ServicesPresenter> {
    override fun invoke(scope: Scope, it: ParametersHolder) =
        ServicesPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
