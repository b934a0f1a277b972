/*
 * Koin definition that builds ServicesInteractor from one dependency resolved by type.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import lanmevo.zozhcard.model.ServicesInteractor

internal val ServicesInteractorDefinition: Definition<ServicesInteractor> = {
	ServicesInteractor(get())
}
