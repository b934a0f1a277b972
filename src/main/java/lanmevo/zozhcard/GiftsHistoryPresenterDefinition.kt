/*
 * Builds a GiftsHistoryPresenter for Koin from two dependencies resolved in the scope, and uses no
 * caller parameters.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.actions.history.GiftsHistoryPresenter

internal object GiftsHistoryPresenterDefinition : Function2<Scope, ParametersHolder, GiftsHistoryPresenter> {
    override fun invoke(scope: Scope, it: ParametersHolder) =
        GiftsHistoryPresenter(
            scope.get(),
            scope.get(),
        )
}
