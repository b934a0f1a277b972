/*
 * Builds a WebCamerasInteractor for Koin by resolving the unqualified WebCamerasRepository from
 * the given scope; that repository needs only a Profile.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.model.WebCamerasInteractor

internal typealias GlkWebCamerasInteractorFactory = (Scope, ParametersHolder) -> WebCamerasInteractor

/**
 * Resolution throws if no WebCamerasRepository definition is visible in the scope.
 */
@Suppress("NO_ELSE_IN_WHEN", "UNCHECKED_CAST", "SpellCheckingInspection", "PrivatePropertyName")
internal val GlkWebCamerasInteractor: GlkWebCamerasInteractorFactory = { scope: Scope, params: ParametersHolder ->
	WebCamerasInteractor(scope.get(lanmevo.zozhcard.model.WebCamerasRepository::class, null, null))
}
