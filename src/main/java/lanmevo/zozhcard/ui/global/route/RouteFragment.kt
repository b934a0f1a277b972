/*
 * Shows a Yandex MapKit map screen whose content is drawn entirely on the presenter's request. The
 * Moxy presenter comes from the Koin scope and calls the RouteView methods, and this fragment
 * turns each call into map objects: a polygon, a camera move that fits given points, or a small
 * circular placemark. MapKit is initialized in onCreate, which runs before onViewCreated, so the
 * map view in the layout is only used after that. The map view and the MapKit instance are started
 * and stopped together with the fragment. The toolbar and the directions button pass user actions
 * back to the activity and the presenter.
 */
package lanmevo.zozhcard.ui.global.route

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.geometry.Polygon
import com.yandex.mapkit.map.CameraPosition
import com.yandex.runtime.ui_view.ViewProvider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentRouteBinding
import lanmevo.zozhcard.ui.base.BaseFragment

class RouteFragment : BaseFragment(R.layout.fragment_route), RouteView {

    companion object {

        fun newInstance(): RouteFragment = RouteFragment()
    }

    @InjectPresenter
    lateinit var presenter: RoutePresenter

    /**
     * Called by the presenter binder whenever Moxy needs a new presenter instance, so the
     * presenter is resolved from this fragment's Koin scope.
     */
    @ProvidePresenter
    fun providePresenter(): RoutePresenter =
        getKoinScope().get<RoutePresenter>()

    private val viewBinding by viewBinding(FragmentRouteBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        MapKitFactory.initialize(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onStart() {
        // Both the view and the shared MapKit instance get onStart before the fragment's own
        // start, and onStop below mirrors this so the map runs only while the fragment is started.
        viewBinding.mapView.onStart()
        MapKitFactory.getInstance().onStart()
        super.onStart()
    }

    override fun onStop() {
        viewBinding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }

    private fun initViews() {
        viewBinding.toolbar.setNavigationOnClickListener {
            activity?.onBackPressed()
        }

        viewBinding.directionsButton.setOnClickListener {
            presenter.onDirectionClick()
        }
    }

    override fun drawPolygon(
        bounds: List<Point>,
        fillColor: Int,
        strokeColor: Int,
    ) {
        // The points are used in the order given to form the outer ring, and the empty list means
        // the polygon has no holes.
        val ring = LinearRing(bounds)
        val polygon = Polygon(ring, emptyList())

        // Each call adds one more polygon to the map's objects, and polygons drawn earlier are not
        // removed here.
        val polygonObject = viewBinding.mapView.mapWindow.map.mapObjects.addPolygon(polygon)
        polygonObject.strokeColor = strokeColor
        polygonObject.fillColor = fillColor
        polygonObject.strokeWidth = 2f
    }

    override fun zoomToBounds(bounds: List<Point>) {
        val linearRing = LinearRing(bounds)

        // The camera is fitted to the points' bounding box rather than to the ring itself; for
        // example, if the fitted zoom is 14.0, the map moves to zoom 13.7 with the same target,
        // azimuth and tilt.
        val boundingBox = BoundingBoxHelper.getBounds(linearRing)
        val geometry = Geometry.fromBoundingBox(boundingBox)
        val cameraPosition = viewBinding.mapView.mapWindow.map.cameraPosition(geometry)
        // Zoom out slightly so the whole area stays in view with a margin
        val adjustedPosition = CameraPosition(
            cameraPosition.target,
            cameraPosition.zoom - 0.3f,
            cameraPosition.azimuth,
            cameraPosition.tilt
        )

        viewBinding.mapView.mapWindow.map.move(adjustedPosition)
    }

    override fun drawPlacemark(point: Point) {
        // A 10 by 10 view with the red circle drawable is wrapped in a ViewProvider below and
        // drawn as the placemark's icon at the given point.
        val view = View(requireContext())
        view.layoutParams = RelativeLayout.LayoutParams(dp(10), dp(10))
        view.background = ContextCompat.getDrawable(requireContext(), R.drawable.circle_red)

        viewBinding.mapView.mapWindow.map.mapObjects.addPlacemark {
            it.geometry = point
            it.setView(ViewProvider(view))
        }
    }
}
