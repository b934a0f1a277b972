/*
 * Koin definition that builds EzhebusRepository from two dependencies resolved by type.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import lanmevo.zozhcard.model.EzhebusRepository

internal val EzhebusRepositoryDefinition: Definition<EzhebusRepository> = {
	EzhebusRepository(get(), get())
}
