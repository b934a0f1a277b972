/*
 * Builds a new BookingRoomDetailView$$State on each call, giving the presenter a view state that
 * buffers and replays commands.
 */
package lanmevo.zozhcard.ui.booking.detail

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BookingRoomDetailPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> =
        `BookingRoomDetailView$$State`()
}
