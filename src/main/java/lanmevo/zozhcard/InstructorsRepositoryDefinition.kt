/*
 * Koin definition that builds InstructorsRepository from two dependencies resolved by type.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import lanmevo.zozhcard.model.InstructorsRepository

internal val InstructorsRepositoryDefinition: Definition<InstructorsRepository> = {
	InstructorsRepository(get(), get())
}
