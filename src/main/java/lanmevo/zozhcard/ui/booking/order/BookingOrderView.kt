/*
 * Declares the booking order screen's contract for Moxy. The interface default is AddToEndSingle,
 * so showContent is kept and replayed when a view reattaches, while the four field errors and
 * hideErrors are OneExecution and reach a view only once.
 */
package lanmevo.zozhcard.ui.booking.order

import java.util.Calendar

import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

import lanmevo.zozhcard.network.mappers.Hotel
import lanmevo.zozhcard.network.mappers.Reservation

@AddToEndSingle
interface BookingOrderView : MvpView {

    @OneExecution
    fun showFirstNameError(text: String)

    @OneExecution
    fun showLastNameError(text: String)

    @OneExecution
    fun showPhoneError(text: String)

    @OneExecution
    fun showEmailError(text: String)


    @OneExecution
    fun hideErrors()


    /**
     * Has no annotation of its own, so it inherits AddToEndSingle from the interface.
     */
    fun showContent(customerFirstName: String,
                    customerLastName: String,
                    customerPhone: String,
                    customerEmail: String,
                    hotel: Hotel,
                    reservation: Reservation,
                    price: Reservation.Price,
                    dateFrom: Calendar,
                    dateTo: Calendar)
}
