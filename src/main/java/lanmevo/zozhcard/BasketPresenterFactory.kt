/*
 * Builds a BasketPresenter from its single dependency, resolved from the Koin scope by type; call
 * parameters are ignored.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.ui.food.basket.BasketPresenter

internal object BasketPresenterFactory: Function2<Scope, ParametersHolder, BasketPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder) = BasketPresenter(scope.get())
}
