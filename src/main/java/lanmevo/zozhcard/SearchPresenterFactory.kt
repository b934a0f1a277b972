/*
 * Builds a SearchPresenter for Koin by resolving all five constructor arguments from the scope by
 * their declared types, ignoring caller parameters.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.instructors.search.SearchPresenter

internal object SearchPresenterFactory : Function2<Scope, ParametersHolder, SearchPresenter> {
    override fun invoke(scope: Scope, holder: ParametersHolder): SearchPresenter = SearchPresenter(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()
    )
}
