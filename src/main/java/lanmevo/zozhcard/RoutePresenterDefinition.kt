/*
 * Builds a RoutePresenter for Koin, resolving its four constructor arguments from the scope; any
 * passed parameters are ignored.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.global.route.RoutePresenter

internal object RoutePresenterDefinition : Function2<Scope, ParametersHolder, RoutePresenter> {
    override fun invoke(scope: Scope, it: ParametersHolder) =
        RoutePresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
