/*
 * Builds an AccountsPresenter for Koin by resolving each of its six constructor arguments from the
 * scope by type; the call parameters are ignored.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.ui.user.account.AccountsPresenter

internal object AccountsPresenterFactory: Function2<Scope, ParametersHolder, AccountsPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder) = AccountsPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), scope.get())
}
