/*
 * Screen commands sent by the presenter; AddToEndSingle applies to every method, so each command
 * is replayed from its latest call only.
 */
package lanmevo.zozhcard.ui.global.route

import com.yandex.mapkit.geometry.Point
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle

@AddToEndSingle
interface RouteView : MvpView {

    fun drawPolygon(
        bounds: List<Point>,
        fillColor: Int,
        strokeColor: Int
    )

    fun zoomToBounds(bounds: List<Point>)

    fun drawPlacemark(point: Point)
}
