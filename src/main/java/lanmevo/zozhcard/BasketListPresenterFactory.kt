/*
 * Builds a BasketListPresenter for Koin from three dependencies resolved from the scope by type,
 * ignoring any call parameters.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.ui.food.basketlist.BasketListPresenter

internal object BasketListPresenterFactory: Function2<Scope, ParametersHolder, BasketListPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder) = BasketListPresenter(scope.get(), scope.get(), scope.get())
}
