/*
 * Builds a RestorePasswordPresenter for Koin from three dependencies resolved from the scope by
 * type; any call parameters are ignored.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.ui.user.restorepassword.RestorePasswordPresenter

internal object RestorePasswordPresenterFactory: Function2<Scope, ParametersHolder, RestorePasswordPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder) = RestorePasswordPresenter(scope.get(), scope.get(), scope.get())
}
