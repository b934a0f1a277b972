/*
 * Builds a ChargePresenter for Koin, taking all four constructor arguments from the scope; the
 * ParametersHolder is not read.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.user.charge.ChargePresenter

internal object ChargePresenterDefinition : Function2<Scope, ParametersHolder, ChargePresenter> {
    override fun invoke(scope: Scope, it: ParametersHolder) =
        ChargePresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
