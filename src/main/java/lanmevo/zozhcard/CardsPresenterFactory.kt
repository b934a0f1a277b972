/*
 * Builds a CardsPresenter for Koin from four dependencies resolved from the scope by type,
 * ignoring any call parameters.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.ui.user.cards.CardsPresenter

internal object CardsPresenterFactory: Function2<Scope, ParametersHolder, CardsPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder) = CardsPresenter(scope.get(), scope.get(), scope.get(), scope.get())
}
