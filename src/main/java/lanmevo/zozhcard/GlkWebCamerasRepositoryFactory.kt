/*
 * Builds a WebCamerasRepository for Koin from the Profile resolved in the given scope; unlike the
 * other repositories, it takes no FuelUktusApi.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.model.WebCamerasRepository

internal typealias GlkWebCamerasRepositoryFactory = (Scope, ParametersHolder) -> WebCamerasRepository

/**
 * Profile is looked up with no qualifier and no parameters.
 */
@Suppress("NO_ELSE_IN_WHEN", "UNCHECKED_CAST", "SpellCheckingInspection", "PrivatePropertyName")
internal val GlkWebCamerasRepository: GlkWebCamerasRepositoryFactory = { scope: Scope, params: ParametersHolder ->
	WebCamerasRepository(scope.get(Profile::class, null, null))
}
