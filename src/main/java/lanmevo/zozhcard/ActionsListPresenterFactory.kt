/*
 * Builds an ActionsListPresenter for Koin, resolving each of its four constructor arguments from
 * the scope by the parameter's declared type.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.actions.list.ActionsListPresenter

/**
 * As a Function2 of Scope and ParametersHolder, it has the shape of a Koin definition lambda.
 */
internal object ActionsListPresenterFactory : Function2<Scope, ParametersHolder, ActionsListPresenter> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ActionsListPresenter = ActionsListPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
