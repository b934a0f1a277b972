/*
 * Koin definition that builds FuelUktusApi from what getApiUrl returns for one resolved
 * dependency.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import lanmevo.zozhcard.network.FuelUktusApi

internal val GlkModuleFuelUktusApiDefinition: Definition<FuelUktusApi> = {
	FuelUktusApi(getApiUrl(get()))
}
