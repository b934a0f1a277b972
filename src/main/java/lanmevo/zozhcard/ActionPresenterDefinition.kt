/*
 * Builds an ActionPresenter for Koin: three dependencies are resolved from the scope by
 * constructor parameter type, and the caller must pass the CustomContent.Article as parameter 0.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.ui.actions.action.ActionPresenter

internal object ActionPresenterDefinition : Function2<Scope, ParametersHolder, ActionPresenter> {
    override fun invoke(scope: Scope, holder: ParametersHolder) =
        ActionPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            holder.elementAt(0, CustomContent.Article::class)
        )
}
