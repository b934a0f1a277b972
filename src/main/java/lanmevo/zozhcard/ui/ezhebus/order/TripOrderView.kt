/*
 * Declares the screen contract that a Moxy presenter drives when a bus trip is ordered: trip
 * content, account choice, customer fields, route points and map placemarks, plus per-field
 * validation errors.
 */
package lanmevo.zozhcard.ui.ezhebus.order

import com.yandex.mapkit.geometry.Point
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.network.mappers.UserProfile

@AddToEndSingle
interface TripOrderView : MvpView {
    fun showContent(trip: BusTrip)
    fun showAccounts(zozhAccounts: List<UserProfile.Account>, accountPosition: Int)

    fun updateFields(customerFirstName: String, customerLastName: String, customerPhone: String)

    fun hideMap()

    fun showPoints(points: List<BusTrip.Route.Point>)

    fun hidePoints()

    fun zoomToBounds(bounds: List<Point>)

    fun drawPlacemarks(points: List<Point>, color: Int)

    fun drawFocusedPlacemark(point: Point, color: Int)

    /**
     * Error and hide-errors calls run once and are not replayed to a recreated view.
     */
    @OneExecution
    fun showFirstNameError(text: String)

    @OneExecution
    fun showLastNameError(text: String)

    @OneExecution
    fun showPhoneError(text: String)

    @OneExecution
    fun hideErrors()
}
