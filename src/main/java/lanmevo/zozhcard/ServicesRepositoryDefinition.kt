/*
 * Koin definition that builds ServicesRepository from two resolved dependencies plus
 * getBannersPreferences, which itself takes two more.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import lanmevo.zozhcard.model.ServicesRepository

internal val ServicesRepositoryDefinition: Definition<ServicesRepository> = { ServicesRepository(get(), get(), getBannersPreferences(get(), get())) }
