/*
 * Builds a ChangePasswordPresenter for Koin, resolving each of its four constructor arguments from
 * the scope by type; call parameters go unused.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.ui.user.changepassword.ChangePasswordPresenter

internal object ChangePasswordPresenterFactory: Function2<Scope, ParametersHolder, ChangePasswordPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder) = ChangePasswordPresenter(scope.get(), scope.get(), scope.get(), scope.get())
}
