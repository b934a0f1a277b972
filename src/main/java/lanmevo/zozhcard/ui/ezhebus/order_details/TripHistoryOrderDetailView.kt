/*
 * Lists the calls a trip order detail screen accepts, covering content, map and point visibility,
 * zoom bounds, and placemark drawing. AddToEndSingle makes the state replay only the latest call
 * of each kind.
 */
package lanmevo.zozhcard.ui.ezhebus.order_details

import com.yandex.mapkit.geometry.Point
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.network.mappers.BusTripHistoryOrder

@AddToEndSingle
interface TripHistoryOrderDetailView : MvpView {

    fun showContent(order: BusTripHistoryOrder)

    fun hideMap()

    fun showPoints(points: List<BusTrip.Route.Point>)

    fun hidePoints()

    fun zoomToBounds(bounds: List<Point>)

    fun drawPlacemarks(points: List<Point>, color: Int)

    fun drawFocusedPlacemark(point: Point, color: Int)

}
