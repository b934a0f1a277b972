/*
 * Builds an AuthPresenter from five scope-resolved dependencies plus a StartupScreen, which the
 * caller must pass as the first get() parameter; destructuring the holder takes that value.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.ui.global.StartupScreen
import lanmevo.zozhcard.ui.user.auth.AuthPresenter

internal object AuthPresenterFactory: Function2<Scope, ParametersHolder, AuthPresenter> {
    override fun invoke(scope: Scope, holder: ParametersHolder): AuthPresenter {
        val (screen: StartupScreen) = holder
        return AuthPresenter(scope.get(), scope.get(), scope.get(), scope.get(), scope.get(), screen)
    }
}
