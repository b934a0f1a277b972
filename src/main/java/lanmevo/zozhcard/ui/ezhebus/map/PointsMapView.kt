/*
 * Lists the commands PointsMapPresenter sends to the map screen. The interface-level
 * AddToEndSingle strategy keeps the latest call of each command for replay to a re-attached view,
 * while the OneExecution methods are delivered once and then dropped.
 */
package lanmevo.zozhcard.ui.ezhebus.map

import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException
import com.yandex.mapkit.geometry.Point
import moxy.MvpView
import moxy.viewstate.strategy.alias.AddToEndSingle
import moxy.viewstate.strategy.alias.OneExecution

@AddToEndSingle
interface PointsMapView : MvpView {

    fun zoomToBounds(bounds: List<Point>)

    @OneExecution
    fun checkPlayServicesAvailability()

    @OneExecution
    fun checkLocationsPermission()

    @OneExecution
    fun requestLocationSettings()

    @OneExecution
    fun showChangeLocationsSettingsDialog(exception: ResolvableApiException)

    @OneExecution
    fun requestLocations()

    @OneExecution
    fun stopLocationUpdates()

    fun enableLocationButton()

    fun showLocationPoint(location: Location)

    fun zoomToLocation(location: Location, withAnimation: Boolean)

    fun drawRoutePoints(points: List<Pair<String, Point>>, color: Int)
}
