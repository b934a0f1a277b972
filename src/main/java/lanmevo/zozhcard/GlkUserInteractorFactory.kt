/*
 * Builds a UserInteractor for Koin from the Profile and the UserRepository resolved in the given
 * scope, passed in that constructor order.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.model.UserInteractor

internal typealias GlkUserInteractorFactory = (Scope, ParametersHolder) -> UserInteractor

/**
 * Neither lookup uses a qualifier, so each type needs an unqualified definition that the scope can
 * reach.
 */
@Suppress("NO_ELSE_IN_WHEN", "UNCHECKED_CAST", "SpellCheckingInspection", "PrivatePropertyName")
internal val GlkUserInteractor: GlkUserInteractorFactory = { scope: Scope, params: ParametersHolder ->
	UserInteractor(scope.get(Profile::class, null, null), scope.get(lanmevo.zozhcard.model.UserRepository::class, null, null))
}
