/*
 * Koin definition that builds CertificatesRepository from one dependency resolved by type.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import lanmevo.zozhcard.model.CertificatesRepository

internal val CertificatesRepositoryDefinition: Definition<CertificatesRepository> = {
  CertificatesRepository(get())
}
