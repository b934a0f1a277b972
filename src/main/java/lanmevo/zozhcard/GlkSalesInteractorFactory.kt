/*
 * Builds a SalesInteractor for Koin from two unqualified dependencies resolved in the given scope:
 * SalesRepository first, then InstructorsRepository, matching the constructor's parameter order.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import lanmevo.zozhcard.model.SalesInteractor

internal typealias GlkSalesInteractorFactory = (Scope, ParametersHolder) -> SalesInteractor

/**
 * If either repository lacks a definition, the failing get throws and no SalesInteractor is
 * created.
 */
@Suppress("NO_ELSE_IN_WHEN", "UNCHECKED_CAST", "SpellCheckingInspection", "PrivatePropertyName")
internal val GlkSalesInteractor: GlkSalesInteractorFactory = { scope: Scope, params: ParametersHolder ->
	SalesInteractor(scope.get(lanmevo.zozhcard.model.SalesRepository::class, null, null), scope.get(lanmevo.zozhcard.model.InstructorsRepository::class, null, null))
}
