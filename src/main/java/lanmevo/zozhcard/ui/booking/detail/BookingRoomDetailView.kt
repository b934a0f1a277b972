/*
 * These are the room detail screen's commands; @AddToEndSingle keeps only each method's latest
 * call for replay.
 */
package lanmevo.zozhcard.ui.booking.detail

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface BookingRoomDetailView : MvpView {

    fun showContent(details: ReservationDetailsModel)

    fun updateAdultsCount(count: Int)
}
