/*
 * Declares the screen operations a presenter drives for booking rooms: each show call has a
 * matching hide call for content, progress, errors and search states, plus a header refresh and
 * two date pickers.
 */
package lanmevo.zozhcard.ui.booking.rooms

import java.util.Calendar

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import lanmevo.zozhcard.network.mappers.Hotel
import lanmevo.zozhcard.network.mappers.Reservation

/**
 * Class-level default: every method without its own annotation is queued with add-to-end-single.
 */
@AddToEndSingle
interface BookingRoomsView : MvpView {
    fun showContent(hotels: List<Hotel>)
    fun hideContent()

    fun showProgress()
    fun hideProgress()

    fun showError(text: String)
    fun hideError()

    fun showSearchResult(reservations: List<Reservation>)
    fun hideSearchResult()

    fun showSearchEmpty()
    fun hideSearchEmpty()

    fun showSearchProgress()
    fun hideSearchProgress()

    fun showSearchError(text: String)
    fun hideSearchError()

    fun invalidateHeader(selectedHotelPosition: Int, selectedDateFrom: Calendar, selectedDateTo: Calendar)

    /**
     * Overrides the default so the dialog is shown once rather than reshown on each view reattach.
     */
    @OneExecution
    fun showDateFromPickedDialog(minDate: Calendar, maxDate: Calendar, selected: Calendar)

    @OneExecution
    fun showDateToPickedDialog(minDate: Calendar, maxDate: Calendar, selected: Calendar)
}
