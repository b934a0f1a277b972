/*
 * Builds a UserRepository for Koin from the Profile and FuelUktusApi resolved in the given scope.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.model.UserRepository

internal typealias GlkUserRepositoryFactory = (Scope, ParametersHolder) -> UserRepository

/**
 * FoodRepository and SalesRepository use the same Profile and FuelUktusApi lookup, so all three
 * depend on the same two definitions.
 */
@Suppress("NO_ELSE_IN_WHEN", "UNCHECKED_CAST", "SpellCheckingInspection", "PrivatePropertyName")
internal val GlkUserRepository: GlkUserRepositoryFactory = { scope: Scope, params: ParametersHolder ->
	UserRepository(scope.get(Profile::class, null, null), scope.get(lanmevo.zozhcard.network.FuelUktusApi::class, null, null))
}
