/*
 * Drives the detail screen of an already purchased bus ticket from the order passed in, with no
 * network calls. On first attach it reports the screen to metrics with the route title and travel
 * date and pushes the order. It then shows or hides the route point list and the map. A click on a
 * point highlights that stop on the map, and a click on the map opens a full map screen.
 */
package lanmevo.zozhcard.ui.ezhebus.order_details

import com.github.terrakok.cicerone.Router
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.extensions.DMY_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.toPoint
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.ResourcesManager
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.network.mappers.BusTripHistoryOrder
import lanmevo.zozhcard.ui.base.BasePresenter

class TripHistoryOrderDetailPresenter(
    private val profile: Profile,
    private val resourcesManager: ResourcesManager,
    private val router: Router,
    private val metrics: AppMetrics,
    private val order: BusTripHistoryOrder
) : BasePresenter<TripHistoryOrderDetailView>() {

    companion object {
        const val SCREEN_NAME = "[Ezhebus] Детали купленного билета"
    }

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME) {
            this["Маршрут"] = order.route.title
            this["Дата"] = order.travelDate.format(DMY_DATETIME_FORMATTER)
        }

        viewState.showContent(order)

        // With one point or none, dropping the last point leaves nothing to list.
        if (order.route.points.size <= 1) {
            viewState.hidePoints()
        } else {
            showRoutePoints()
        }

        // The last route point is always dropped, and points without coordinates are skipped only
        // for the map. For [A, B without latLng, C] the list shows A and B, while the map gets
        // only A.
        val points = order.route.points
            .dropLast(1)
            .mapNotNull { it.latLng }

        if (points.isEmpty()) {
            viewState.hideMap()
        } else {
            showMap()
        }
    }

    private fun showRoutePoints() {
        val points = order.route.points.dropLast(1)

        viewState.showPoints(points)
    }

    private fun showMap() {
        val points = order.route.points
            .dropLast(1)
            .mapNotNull { it.latLng }
            .map { it.toPoint() }

        val color = resourcesManager.getColor(profile.glk.mainLightColorRes)

        viewState.zoomToBounds(points)
        viewState.drawPlacemarks(points, color)
    }

    fun onTripPointClick(point: BusTrip.Route.Point) {
        // A point without coordinates has nothing to highlight, so the click is ignored.
        if (point.latLng == null) {
            return
        }

        val color = resourcesManager.getColor(profile.glk.mainColorRes)

        viewState.drawFocusedPlacemark(point.latLng!!.toPoint(), color)
    }

    fun onMapClick() {
        metrics.buttonClicked("Карта маршрута", SCREEN_NAME)

        router.navigateTo(Screens.EzhebusPointsMapScreen(order.route.points.dropLast(1)))
    }
}
