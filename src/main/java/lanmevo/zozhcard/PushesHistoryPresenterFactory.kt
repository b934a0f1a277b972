/*
 * Builds a PushesHistoryPresenter from two dependencies resolved from the Koin scope by type,
 * ignoring any call parameters.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.ui.user.pushes.PushesHistoryPresenter

internal object PushesHistoryPresenterFactory: Function2<Scope, ParametersHolder, PushesHistoryPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder) = PushesHistoryPresenter(scope.get(), scope.get())
}
