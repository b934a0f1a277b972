/*
 * Builds a HistoryPresenter from two dependencies resolved from the Koin scope by type; call
 * parameters are ignored.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.ui.user.history.HistoryPresenter

internal object HistoryPresenterFactory: Function2<Scope, ParametersHolder, HistoryPresenter> {
    override fun invoke(scope: Scope, params: ParametersHolder) = HistoryPresenter(scope.get(), scope.get())
}
