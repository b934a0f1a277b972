/*
 * Shows a bus route's points on a map together with the device's own location, acting as the view
 * for a Moxy presenter. Each step toward live location is started by a view call and ends in a
 * presenter callback: checking Play services, asking for the fine-location permission, checking
 * location settings, and then starting fused location updates. Location fixes flow from the
 * callback to presenter.handleLocation, and the presenter calls back into showLocationPoint,
 * zoomToLocation or zoomToBounds to draw them. The map view and MapKit are started and stopped
 * with the fragment's own lifecycle.
 */
package lanmevo.zozhcard.ui.ezhebus.map

import android.Manifest
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat

import by.kirich1409.viewbindingdelegate.viewBinding

import com.github.kittinunf.result.Result
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.tasks.Task
import com.yandex.mapkit.Animation
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Circle
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.ui_view.ViewProvider

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentEzhebusPointsMapBinding
import lanmevo.zozhcard.databinding.PlacemarkEzhebusPointBinding
import lanmevo.zozhcard.extensions.setButtonEnabled
import lanmevo.zozhcard.extensions.tintedDrawable
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.ui.LocationSettingsHandler
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.global.master.MasterActivity

class PointsMapFragment : BaseFragment(R.layout.fragment_ezhebus_points_map), PointsMapView,
    LocationSettingsHandler {

    /**
     * Argument keys; ROUTE_POINTS holds the route points written by newInstance and read back by
     * providePresenter.
     */
    object Parameters {

        const val ROUTE_POINTS = "route_points"
    }

    companion object {

        /**
         * Request code for the fine-location permission request made in checkLocationsPermission.
         */
        const val LOCATION_REQUEST_ID = 15

        /**
         * Shared by requestLocations and requestLocationSettings, so the settings check asks for
         * what the updates will need: high accuracy, with an interval of 5000 ms.
         */
        private val locationRequest = LocationRequest().apply {
            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            interval = 5000
        }

        /**
         * The points are copied into an ArrayList because a Bundle stores parcelable lists only in
         * that form; providePresenter later reads them back with !!, so they must be present.
         */
        fun newInstance(routePoints: List<BusTrip.Route.Point>): PointsMapFragment {
            val args = Bundle()
            val fragment = PointsMapFragment()
            args.putParcelableArrayList(Parameters.ROUTE_POINTS, ArrayList(routePoints))
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Bound from the fragment's root view, so it may only be used while that view exists.
     */
    private val viewBinding: FragmentEzhebusPointsMapBinding by viewBinding(FragmentEzhebusPointsMapBinding::bind)

    /**
     * The accuracy circle and dot for the device location. Both stay null until the first fix is
     * drawn, and are then moved rather than added again.
     */
    private var currentLocationCircle: CircleMapObject? = null
    private var currentLocationPoint: PlacemarkMapObject? = null

    /**
     * Assigned in onCreate; requestLocations and stopLocationUpdates rely on it being set.
     */
    private lateinit var locationProvider: FusedLocationProviderClient

    @InjectPresenter
    lateinit var presenter: PointsMapPresenter

    /**
     * Resolves the presenter from this fragment's Koin scope, passing in the route points stored
     * by newInstance; the !! throws if the fragment was created without them.
     */
    @ProvidePresenter
    fun providePresenter(): PointsMapPresenter {
        val scope = getKoinScope()
        return scope.get {
            parametersOf(requireArguments().getParcelableArrayList<BusTrip.Route.Point>(Parameters.ROUTE_POINTS)!!)
        }
    }

    /**
     * MapKit is initialised here, before the layout holding the map view is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MapKitFactory.initialize(context)
        locationProvider = LocationServices.getFusedLocationProviderClient(requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    /**
     * The location button starts disabled and is turned on only when enableLocationButton is
     * called.
     */
    private fun initViews() = with(viewBinding) {
        toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }
        currentLocationButton.setOnClickListener {
            presenter.onGoToCurrentLocationClick()
        }
        currentLocationButton.setButtonEnabled(false, R.drawable.ic_crosshairs_gps)
    }

    /**
     * The map view and MapKit start and stop together with the fragment, so the map renders only
     * while it is visible.
     */
    override fun onStart() {
        viewBinding.mapView.onStart()
        MapKitFactory.getInstance().onStart()
        super.onStart()
    }

    override fun onStop() {
        viewBinding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    /**
     * The presenter is told after super here and before super in onPause, so its resume and pause
     * always bracket the fragment's resumed state.
     */
    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    override fun onPause() {
        presenter.onPause()
        super.onPause()
    }

    /**
     * Updates are delivered on the calling thread's looper; if that thread has no looper, nothing
     * is requested.
     */
    override fun requestLocations() {
        Looper.myLooper()?.let {
            locationProvider.requestLocationUpdates(locationRequest, locationCallback, it)
        }
    }

    /**
     * Passes the same callback instance that requestLocations registered, so that exact request is
     * removed.
     */
    override fun stopLocationUpdates() {
        locationProvider.removeLocationUpdates(locationCallback)
    }

    /**
     * Fits the camera to the bounding box of the given points, then zooms out by half a level so
     * the outer points keep some margin; for example, a fitted zoom of 12.0 becomes 11.5. The ring
     * is built from the points only to compute that box.
     */
    override fun zoomToBounds(bounds: List<Point>) {
        val mapGeometry = Geometry.fromBoundingBox(BoundingBoxHelper.getBounds(LinearRing(bounds)))
        val cameraPosition = viewBinding.mapView.mapWindow.map.cameraPosition(mapGeometry)
        val position = CameraPosition(
            cameraPosition.target, cameraPosition.zoom - 0.5f, cameraPosition.azimuth,
            cameraPosition.tilt
        )
        viewBinding.mapView.mapWindow.map.move(position, Animation(Animation.Type.SMOOTH, 1f), null)
    }

    /**
     * Centres on the fix at zoom 17, facing north with no tilt; a duration of 0 instead of 2 moves
     * the camera at once.
     */
    override fun zoomToLocation(location: Location, withAnimation: Boolean) {
        viewBinding.mapView.mapWindow.map.move(
            CameraPosition(Point(location.latitude, location.longitude), 17f, 0f, 0f),
            Animation(Animation.Type.SMOOTH, if (withAnimation) 2f else 0f),
            null
        )
    }

    override fun enableLocationButton() {
        viewBinding.currentLocationButton.setButtonEnabled(true, R.drawable.ic_crosshairs_gps)
    }

    /**
     * When there is no valid circle yet (on the first fix, or once the object is no longer valid),
     * a new circle and dot are added; otherwise both existing objects are moved.
     */
    override fun showLocationPoint(location: Location) {
        if (currentLocationCircle?.isValid == true) {
            updateCurrentLocationPoint(location)
        } else {
            addCurrentLocationPoint(location)
        }
    }

    /**
     * Each point becomes a placemark whose view is a freshly inflated layout showing its title on
     * a background tinted with the route colour. The layout is inflated against the map view for
     * its layout params but is not attached to it.
     */
    override fun drawRoutePoints(points: List<Pair<String, Point>>, color: Int) {
        val pointsLayoutInflater = LayoutInflater.from(requireContext())

        for ((pointTitle, position) in points) {
            with(PlacemarkEzhebusPointBinding.inflate(pointsLayoutInflater, viewBinding.mapView, false)) {
                pointTitleText.text = pointTitle
                placemarkView.background = requireContext().tintedDrawable(R.drawable.circle_bus_point, color)
                viewBinding.mapView.mapWindow.map.mapObjects.addPlacemark {
                    it.geometry = position
                    it.setView(ViewProvider(root))
                }
            }
        }
    }

    /**
     * The circle's radius is the fix's accuracy, so an accuracy of 25 m draws a 25 m circle around
     * the point.
     */
    private fun addCurrentLocationPoint(location: Location) {
        val point = Point(location.latitude, location.longitude)
        val circle = Circle(point, location.accuracy)
        val strokeColor = ContextCompat.getColor(requireContext(), R.color.locationAccuracyStroke)
        val fillColor = ContextCompat.getColor(requireContext(), R.color.locationAccuracyFill)
        val placemarkView = View(requireContext()).apply {
            layoutParams = RelativeLayout.LayoutParams(10.dp(), 10.dp())
            background = ContextCompat.getDrawable(requireContext(), R.drawable.circle_blue)
        }

        // Kept in fields so that updateCurrentLocationPoint can move these objects later.
        currentLocationCircle = viewBinding.mapView.mapWindow.map.mapObjects.addCircle(circle).apply {
            this.fillColor = fillColor
            this.strokeColor = strokeColor
            strokeWidth = 2f
        }
        currentLocationPoint = viewBinding.mapView.mapWindow.map.mapObjects.addPlacemark {
            it.geometry = point
            it.setView(ViewProvider(placemarkView))
        }
    }

    private fun updateCurrentLocationPoint(location: Location) {
        val point = Point(location.latitude, location.longitude)
        currentLocationCircle?.geometry = Circle(point, location.accuracy)
        currentLocationPoint?.geometry = point
    }

    /**
     * One result can carry several locations, and each is passed to the presenter in order.
     */
    private val locationCallback = object : LocationCallback() {
        override fun onLocationResult(locationResult: LocationResult) {
            locationResult.locations.forEach { presenter.handleLocation(it) }
        }
    }

    /**
     * On success the presenter is told directly. Otherwise the Play services error dialog is
     * shown, and the presenter hears of the failure only through the listener that matches the
     * error code. If getErrorDialog returns null, no dialog appears and the presenter is not
     * called.
     */
    override fun checkPlayServicesAvailability() {
        val availability = GoogleApiAvailability.getInstance()
        val errorCode = availability.isGooglePlayServicesAvailable(requireContext())
        if (errorCode == ConnectionResult.SUCCESS) {
            presenter.onPlayServicesAvailable()
        } else {
            // The request code is MasterActivity's, so any resolution result arrives at the
            // activity rather than at this fragment.
            val errorDialog = availability.getErrorDialog(requireActivity(), errorCode, MasterActivity.PLAY_SERVICES_REQUEST_CODE)
            // Codes up to 3 are reported when the dialog is cancelled, the others when it is dismissed
            errorDialog?.setOnCancelListener {
                if (errorCode <= 3) {
                    presenter.onPlayServicesUnavailable()
                }
            }
            errorDialog?.setOnDismissListener {
                if (errorCode > 3) {
                    presenter.onPlayServicesUnavailable()
                }
            }
            errorDialog?.show()
        }
    }

    /**
     * Runs the whole check again after a Play services resolution, so the presenter gets a fresh
     * success or another error dialog.
     */
    override fun onPlayServicesResult() {
        checkPlayServicesAvailability()
    }

    /**
     * If the permission is already granted, the presenter is told at once; otherwise the answer to
     * the system prompt arrives in onRequestPermissionsResult.
     */
    override fun checkLocationsPermission() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            presenter.onLocationPermissionApproved()
        } else {
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_REQUEST_ID)
        }
    }

    /**
     * An empty grantResults counts as a denial through getOrNull. If a rationale should be shown,
     * the user has only declined, so the presenter is told. If not, the permission is denied
     * without further prompts, so the user is offered a dialog that leads to the app's settings.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (grantResults.getOrNull(0) != PackageManager.PERMISSION_GRANTED) {
            val shows = shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)
            if (shows) {
                presenter.onDismissLocationPermission()
            } else if (!shows) {
                showNeedPermissionsDialog()
            }
        } else {
            presenter.onLocationPermissionApproved()
        }
    }

    /**
     * Positive opens this app's system details page, with the result going to the activity under
     * LOCATION_PERMISSION_REQUEST; both Cancel and backing out count as a dismissal.
     */
    private fun showNeedPermissionsDialog() {
        AlertDialog.Builder(requireContext())
            .setMessage("Для показа вашего местоположения необходим доступ к геопозиции.")
            .setPositiveButton("Настройки") { _, _ ->
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                intent.data = Uri.fromParts("package", context?.packageName, null)
                requireActivity().startActivityForResult(intent, MasterActivity.LOCATION_PERMISSION_REQUEST)
            }
            .setNegativeButton("Отмена") { _, _ ->
                presenter.onDismissLocationPermission()
            }
            .setOnCancelListener {
                presenter.onDismissLocationPermission()
            }
            .show()
    }

    /**
     * Reads the permission state directly rather than relying on any activity result code, since
     * the user may or may not have changed it in settings.
     */
    override fun onLocationPermissionsResult() {
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            presenter.onLocationPermissionApproved()
        } else {
            presenter.onDismissLocationPermission()
        }
    }

    /**
     * Asks whether the current settings satisfy locationRequest; the answer arrives asynchronously
     * in checkLocationSettings.
     */
    override fun requestLocationSettings() {
        val locationSettingsRequest = LocationSettingsRequest.Builder()
            .addLocationRequest(locationRequest)
            .build()

        val task = LocationServices.getSettingsClient(requireActivity())
            .checkLocationSettings(locationSettingsRequest)
        task.addOnCompleteListener { checkLocationSettings(it) }
    }

    /**
     * getResult rethrows a task failure as an ApiException, which Result.of captures. A resolvable
     * one carries a dialog that the presenter may ask to show, and any other failure means the
     * settings cannot be fixed from here.
     */
    private fun checkLocationSettings(task: Task<LocationSettingsResponse>) {
        val settings: Result<LocationSettingsResponse, Exception> =
            Result.of { task.getResult(ApiException::class.java)!! }
        if (settings is Result.Success) {
            presenter.onLocationsSettingsOk()
        } else if (settings is Result.Failure) when (val error = settings.error) {
            is ResolvableApiException ->
                presenter.onLocationsSettingsBad(error)
            else -> presenter.onLocationSettingsUnavailable()
        }
    }

    /**
     * The outcome of the system dialog goes to the activity under CHECK_SETTINGS_REQUEST_CODE;
     * onLocationSettingsOk and onLocationSettingsCanceled forward such outcomes to the presenter.
     */
    override fun showChangeLocationsSettingsDialog(exception: ResolvableApiException) {
        try {
            exception.startResolutionForResult(requireActivity(), MasterActivity.CHECK_SETTINGS_REQUEST_CODE)
        } catch (sendException: IntentSender.SendIntentException) {
            // Ignore the error.
        } catch (exception: ClassCastException) {

        }
    }

    override fun onLocationSettingsOk() {
        presenter.onLocationsSettingsOk()
    }

    override fun onLocationSettingsCanceled() {
        presenter.onLocationSettingsCanceled()
    }
}
