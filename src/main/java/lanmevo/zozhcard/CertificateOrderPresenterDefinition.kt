/*
 * Builds a CertificateOrderPresenter for Koin from four dependencies resolved in the scope, and
 * reads no caller parameters.
 */
package lanmevo.zozhcard

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

import lanmevo.zozhcard.ui.certificates.order.CertificateOrderPresenter

internal object CertificateOrderPresenterDefinition :
    Function2<Scope, ParametersHolder, CertificateOrderPresenter> {
    /**
     * Each scope.get() resolves the type of the constructor parameter in that position.
     */
    override fun invoke(scope: Scope, it: ParametersHolder) =
        CertificateOrderPresenter(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
}
