/*
 * Drives the route points map screen: on first attach it logs the screen, zooms to and draws the
 * stops that have coordinates, then starts a location chain. Each callback advances one step:
 * available play services lead to a permission check, approval leads to a location settings
 * request, and accepted settings enable the location button and start updates. handleLocation
 * keeps the latest fix for the go-to-location button.
 */
package lanmevo.zozhcard.ui.ezhebus.map

import android.location.Location
import com.google.android.gms.common.api.ResolvableApiException
import com.yandex.mapkit.geometry.Point
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.extensions.toPoint
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.ResourcesManager
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.ui.base.BasePresenter

class PointsMapPresenter(
    private val profile: Profile,
    private val resourcesManager: ResourcesManager,
    private val metrics: AppMetrics,
    private val routePoints: List<BusTrip.Route.Point>
) : BasePresenter<PointsMapView>() {

    /**
     * Both flags must be true before onResume or onPause touch location updates; they are set only
     * by the permission and settings callbacks below.
     */
    private var isLocationPermissionApproved: Boolean = false
    private var lastLocation: Location? = null
    private var canRequestLocations: Boolean = false

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)
        val pointsWithTitles = routePoints.pointsWithTitles()
        // With no usable points the method returns before the play services check, so the location
        // chain never starts on this screen.
        if (pointsWithTitles.isEmpty()) {
            return
        }
        viewState.zoomToBounds(pointsWithTitles.map { it.second })
        viewState.drawRoutePoints(
            points = pointsWithTitles,
            color = resourcesManager.getColor(profile.glk.mainColorRes)
        )
        viewState.checkPlayServicesAvailability()
    }

    fun onResume() {
        if (isLocationPermissionApproved && canRequestLocations) {
            viewState.requestLocations()
        }
    }

    fun onPause() {
        if (isLocationPermissionApproved && canRequestLocations) {
            viewState.stopLocationUpdates()
        }
    }

    fun onPlayServicesAvailable() {
        viewState.checkLocationsPermission()
    }

    fun onPlayServicesUnavailable() {
    }

    fun onLocationPermissionApproved() {
        isLocationPermissionApproved = true
        viewState.requestLocationSettings()
    }

    fun onDismissLocationPermission() {
        isLocationPermissionApproved = false
    }

    fun onLocationsSettingsOk() {
        canRequestLocations = true
        viewState.enableLocationButton()
        viewState.requestLocations()
    }

    fun onLocationSettingsCanceled() {
        canRequestLocations = false
    }

    fun onLocationsSettingsBad(exception: ResolvableApiException) {
        viewState.showChangeLocationsSettingsDialog(exception)
    }

    fun onLocationSettingsUnavailable() {
        canRequestLocations = false
    }

    fun onGoToCurrentLocationClick() {
        // Does nothing until handleLocation has stored at least one fix.
        lastLocation?.let {
            viewState.zoomToLocation(it, true)
        }
    }

    fun handleLocation(location: Location) {
        lastLocation = location
        viewState.showLocationPoint(location)
    }

    companion object {

        private const val SCREEN_NAME = "[Ezhebus] Карта маршрута"

        /**
         * Keeps each stop's title paired with its converted point and drops stops whose latLng is
         * null; for three stops where the middle one lacks coordinates, the result holds two pairs
         * in the original order.
         */
        fun List<BusTrip.Route.Point>.pointsWithTitles(): List<Pair<String, Point>> {
            return mapNotNull {
                val title = it.title
                val point = it.latLng?.toPoint() ?: return@mapNotNull null
                title to point
            }
        }
    }
}
