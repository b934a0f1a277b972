/*
 * Gives Moxy a new CertificateOrderView$$State object each time the presenter needs a view state.
 */
package lanmevo.zozhcard.ui.certificates.order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CertificateOrderPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `CertificateOrderView$$State`()
    }

}
