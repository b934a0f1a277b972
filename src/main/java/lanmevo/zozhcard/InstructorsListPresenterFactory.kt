/*
 * Builds an InstructorsListPresenter for Koin; both constructor arguments are resolved from the
 * scope by type, so caller parameters are ignored.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.instructors.list.InstructorsListPresenter

internal object InstructorsListPresenterFactory : Function2<Scope, ParametersHolder, InstructorsListPresenter> {
    override fun invoke(scope: Scope, holder: ParametersHolder): InstructorsListPresenter = InstructorsListPresenter(
        scope.get(),
        scope.get()
    )
}
