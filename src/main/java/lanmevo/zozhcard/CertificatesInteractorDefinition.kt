/*
 * Koin definition that builds CertificatesInteractor from two dependencies resolved by type.
 */
package lanmevo.zozhcard

import org.koin.core.definition.Definition
import lanmevo.zozhcard.model.CertificatesInteractor

internal val CertificatesInteractorDefinition: Definition<CertificatesInteractor> = {
  CertificatesInteractor(get(), get())
}
