/*
 * Builds an EcviInteractor for Koin by resolving the unqualified EcviRepository from the given
 * scope and passing it to the constructor.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.model.EcviInteractor

internal typealias GlkEcviInteractorFactory = (Scope, ParametersHolder) -> EcviInteractor

/**
 * Resolution throws if no EcviRepository definition is visible in the scope.
 */
@Suppress("NO_ELSE_IN_WHEN", "UNCHECKED_CAST", "SpellCheckingInspection", "PrivatePropertyName")
internal val GlkEcviInteractor: GlkEcviInteractorFactory = { scope: Scope, params: ParametersHolder ->
	EcviInteractor(scope.get(lanmevo.zozhcard.model.EcviRepository::class, null, null))
}
