/*
 * Koin definition that builds EzhebusInteractor from one dependency resolved by type.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import lanmevo.zozhcard.model.EzhebusInteractor

internal val EzhebusInteractorDefinition: Definition<EzhebusInteractor> = {
	EzhebusInteractor(get())
}
