/*
 * Hands Moxy a new BookingOrderView$$State on every getViewState call for this presenter.
 */
package lanmevo.zozhcard.ui.booking.order

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BookingOrderPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `BookingOrderView$$State`()
}
