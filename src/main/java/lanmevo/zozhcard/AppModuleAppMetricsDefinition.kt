/*
 * Koin definition that builds AppMetrics from one dependency, which Koin resolves by type from the
 * current scope.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import lanmevo.zozhcard.model.AppMetrics

internal val AppModuleAppMetricsDefinition: Definition<AppMetrics> = { it: ParametersHolder ->
    AppMetrics(get())
}
