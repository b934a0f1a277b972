/*
 * Builds a GiftPresenter for Koin from two dependencies in the scope and a list the caller passes
 * as parameter 0.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.actions.gift.GiftPresenter

internal object GiftPresenterDefinition : Function2<Scope, ParametersHolder, GiftPresenter> {
    /**
     * Only the raw List class is requested, so the list's element type is not checked here.
     */
    override fun invoke(scope: Scope, holder: ParametersHolder) =
        GiftPresenter(
            scope.get(),
            scope.get(),
            holder.elementAt(0, List::class),
        )
}
