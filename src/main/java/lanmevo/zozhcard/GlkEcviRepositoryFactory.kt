/*
 * Builds an EcviRepository for Koin from two values resolved in the given scope: the unqualified
 * FuelUktusApi and the String registered under Qualifiers.PICTURE_URL.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.model.EcviRepository

internal typealias GlkEcviRepositoryFactory = (Scope, ParametersHolder) -> EcviRepository

/**
 * The qualifier selects one specific String definition; without it Koin would look for an
 * unqualified String.
 */
@Suppress("NO_ELSE_IN_WHEN", "UNCHECKED_CAST", "SpellCheckingInspection", "PrivatePropertyName")
internal val GlkEcviRepository: GlkEcviRepositoryFactory = { scope: Scope, params: ParametersHolder ->
	EcviRepository(scope.get(lanmevo.zozhcard.network.FuelUktusApi::class, null, null), scope.get(String::class, Qualifiers.PICTURE_URL, null))
}
