/*
 * Builds a FoodInteractor for Koin by resolving the unqualified FoodRepository from the given
 * scope.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.model.FoodInteractor

internal typealias GlkFoodInteractorFactory = (Scope, ParametersHolder) -> FoodInteractor

/**
 * Both the qualifier and the parameters given to get are null, so only a plain FoodRepository
 * definition matches.
 */
@Suppress("NO_ELSE_IN_WHEN", "UNCHECKED_CAST", "SpellCheckingInspection", "PrivatePropertyName")
internal val GlkFoodInteractor: GlkFoodInteractorFactory = { scope: Scope, params: ParametersHolder ->
	FoodInteractor(scope.get(lanmevo.zozhcard.model.FoodRepository::class, null, null))
}
