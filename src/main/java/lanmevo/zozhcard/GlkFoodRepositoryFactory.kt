/*
 * Builds a FoodRepository for Koin from the Profile and FuelUktusApi definitions in the given
 * scope, passed in that constructor order.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.model.FoodRepository

/**
 * Alias for a function that takes the resolving scope and the call parameters and returns a
 * FoodRepository.
 */
internal typealias GlkFoodRepositoryFactory = (Scope, ParametersHolder) -> FoodRepository

@Suppress("NO_ELSE_IN_WHEN", "UNCHECKED_CAST", "SpellCheckingInspection", "PrivatePropertyName")
internal val GlkFoodRepository: GlkFoodRepositoryFactory = { scope: Scope, params: ParametersHolder ->
	FoodRepository(scope.get(Profile::class, null, null), scope.get(lanmevo.zozhcard.network.FuelUktusApi::class, null, null))
}
