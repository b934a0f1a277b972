/*
 * Builds a RegisterPresenter for Koin, resolving each of its five constructor arguments from the
 * scope by type; call parameters go unused.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.ui.user.register.RegisterPresenter

internal object RegisterPresenterFactory: Function2<Scope, ParametersHolder, RegisterPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder) = RegisterPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
