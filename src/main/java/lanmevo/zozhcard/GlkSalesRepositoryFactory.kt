/*
 * Builds a SalesRepository for Koin from the Profile and FuelUktusApi definitions resolved in the
 * given scope.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.model.SalesRepository

internal typealias GlkSalesRepositoryFactory = (Scope, ParametersHolder) -> SalesRepository

/**
 * Profile is resolved before FuelUktusApi, so a missing Profile definition is reported first.
 */
@Suppress("NO_ELSE_IN_WHEN", "UNCHECKED_CAST", "SpellCheckingInspection", "PrivatePropertyName")
internal val GlkSalesRepository: GlkSalesRepositoryFactory = { scope: Scope, params: ParametersHolder ->
	SalesRepository(scope.get(Profile::class, null, null), scope.get(lanmevo.zozhcard.network.FuelUktusApi::class, null, null))
}
