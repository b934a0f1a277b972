/*
 * Builds a CertificatesMainPresenter for Koin, taking all four constructor arguments from the
 * scope and ignoring any passed parameters.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.certificates.main.CertificatesMainPresenter

internal object CertificatesMainPresenterDefinition :
    Function2<Scope, ParametersHolder, CertificatesMainPresenter> {
    /**
     * Resolution fails if any of these four types has no definition in the scope.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) =
        CertificatesMainPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
