/*
 * Builds an EditProfilePresenter for Koin, resolving each of its four constructor arguments from
 * the scope by type; call parameters go unused.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.ui.user.editprofile.EditProfilePresenter

internal object EditProfilePresenterFactory: Function2<Scope, ParametersHolder, EditProfilePresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder) = EditProfilePresenter(scope.get(), scope.get(), scope.get(), scope.get())
}
