/*
 * Koin definition that builds InstructorsInteractor from one dependency resolved by type.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import lanmevo.zozhcard.model.InstructorsInteractor

internal val InstructorsInteractorDefinition: Definition<InstructorsInteractor> = {
	InstructorsInteractor(get())
}
