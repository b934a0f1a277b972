/*
 * Builds a ResourcesManager for Koin from its one dependency, resolved from the scope by its
 * declared type; caller parameters are ignored.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.model.ResourcesManager

internal object ResourcesManagerSingle : Function2<Scope, ParametersHolder, ResourcesManager> {
    override fun invoke(scope: Scope, holder: ParametersHolder): ResourcesManager = ResourcesManager(
        scope.get()
    )
}
