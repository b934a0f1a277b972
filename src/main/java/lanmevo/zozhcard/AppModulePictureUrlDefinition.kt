/*
 * Koin definition that provides a String by passing one scope-resolved dependency to
 * getPictureUrl.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder

internal val AppModulePictureUrlDefinition: Definition<String> = { it: ParametersHolder ->
	getPictureUrl(get())
}
