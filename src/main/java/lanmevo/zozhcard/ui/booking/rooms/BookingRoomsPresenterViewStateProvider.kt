/*
 * Supplies Moxy with a new BookingRoomsView$$State as the view state for BookingRoomsPresenter.
 */
package lanmevo.zozhcard.ui.booking.rooms

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BookingRoomsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `BookingRoomsView$$State`()
    }
}
