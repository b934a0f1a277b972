/*
 * Backs CertificatesMainPresenter's viewState with a new `CertificatesMainView$$State`, created on
 * each request to getViewState.
 */
package lanmevo.zozhcard.ui.certificates.main

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CertificatesMainPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `CertificatesMainView$$State`()
    }
}
