/*
 * Shows the details of one past bus-trip order, with its route points as a list and on a static
 * map. The Moxy presenter is built through the Koin scope from the order stored in the arguments,
 * and it then drives the screen through the view methods: showContent fills the text fields,
 * showPoints fills the list, drawPlacemarks and drawFocusedPlacemark add map markers, and
 * zoomToBounds frames the route. Taps on the map overlay and on list rows go back to the
 * presenter. MapKit is initialized in onCreate, and the map view is started and stopped together
 * with the fragment.
 */
package lanmevo.zozhcard.ui.ezhebus.order_details

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.RelativeLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.yandex.mapkit.MapKitFactory
import com.yandex.mapkit.geometry.BoundingBoxHelper
import com.yandex.mapkit.geometry.Geometry
import com.yandex.mapkit.geometry.LinearRing
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.ui_view.ViewProvider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import org.threeten.bp.ZoneId
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentEzhebusHistoryOrderDetailBinding
import lanmevo.zozhcard.databinding.ItemEzhebusPointBinding
import lanmevo.zozhcard.extensions.EDM_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.HM_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.HUMAN_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.extensions.tintedDrawable
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.network.mappers.BusTripHistoryOrder
import lanmevo.zozhcard.ui.base.BaseFragment

class TripHistoryOrderDetailFragment : BaseFragment(R.layout.fragment_ezhebus_history_order_detail), TripHistoryOrderDetailView {

    /**
     * Key shared by newInstance, which writes the order, and providePresenter, which reads it
     * back, so both must use the same constant.
     */
    object Parameters {
        const val ORDER = "order"
    }

    companion object {
        fun newInstance(order: BusTripHistoryOrder) = TripHistoryOrderDetailFragment().apply {
            arguments = bundleOf(Parameters.ORDER to order)
        }
    }


    @InjectPresenter
    lateinit var presenter: TripHistoryOrderDetailPresenter

    /**
     * Moxy calls this to create the presenter. The order Parcelable from the arguments is passed
     * to Koin as a parameter, and requireArguments throws if the fragment was not created through
     * newInstance.
     */
    @ProvidePresenter
    fun providePresenter(): TripHistoryOrderDetailPresenter = getKoinScope()
        .get<TripHistoryOrderDetailPresenter> {
            parametersOf(requireArguments().getParcelable<Parcelable>(Parameters.ORDER))
        }

    /**
     * Valid only while the fragment has a view, from onViewCreated until onDestroyView.
     */
    private val viewBinding: FragmentEzhebusHistoryOrderDetailBinding by viewBinding(FragmentEzhebusHistoryOrderDetailBinding::bind)

    /**
     * Created once per fragment instance, so it outlives any single view hierarchy and is
     * reattached in initRecyclerView each time a view is created.
     */
    private val pointsAdapter = ListDelegationAdapter(pointItemAdapterDelegate())

    /**
     * The single highlighted marker; each drawFocusedPlacemark call replaces it.
     */
    private var currentFocusedPoint: PlacemarkMapObject? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // MapKit has to be initialized before the layout holding the map view is inflated, which
        // happens after onCreate.
        MapKitFactory.initialize(context)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        // Detaches the old RecyclerView from the adapter that outlives it, so that adapter does
        // not keep a reference to the destroyed view.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initViews() {
        viewBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        // The overlay takes the taps because every gesture on the map itself is turned off in
        // initMap.
        viewBinding.mapOverlayLayout.setOnClickListener { presenter.onMapClick() }
        initMap()
        initRecyclerView()
    }

    private fun initRecyclerView() {
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = pointsAdapter
        }
    }

    private fun initMap() {
        viewBinding.mapView.mapWindow.map.apply {
            // With all gestures off, the map works as a fixed preview that the user cannot pan or
            // zoom.
            isRotateGesturesEnabled = false
            isScrollGesturesEnabled = false
            isFastTapEnabled = false
            isTiltGesturesEnabled = false
            isZoomGesturesEnabled = false
        }
    }

    override fun onStart() {
        // Both the map view and the shared MapKit instance follow the fragment's start and stop.
        viewBinding.mapView.onStart()
        MapKitFactory.getInstance().onStart()
        super.onStart()
    }

    override fun onStop() {
        viewBinding.mapView.onStop()
        MapKitFactory.getInstance().onStop()
        super.onStop()
    }


    override fun showContent(order: BusTripHistoryOrder) {
        // Each formatter is given the device's zone, so the times are shown in local time.
        viewBinding.buyDateText.text = order.createdAt.format(HUMAN_DATETIME_FORMATTER.withZone(ZoneId.systemDefault()))
        viewBinding.orderIdText.text = order.id.toString()
        viewBinding.dateText.text = order.travelDate.format(EDM_DATETIME_FORMATTER.withZone(ZoneId.systemDefault()))
        viewBinding.toTimeText.text = order.timeTo.format(HM_DATETIME_FORMATTER.withZone(ZoneId.systemDefault()))
        viewBinding.backTimeText.text = order.timeBack.format(HM_DATETIME_FORMATTER.withZone(ZoneId.systemDefault()))
        // A null or blank value is shown as a dash.
        viewBinding.nameText.text = order.fio?.takeIfNotBlank() ?: "—"
        viewBinding.phoneText.text = order.phone?.takeIfNotBlank() ?: "—"
        viewBinding.emailText.text = order.email?.takeIfNotBlank() ?: "—"
        // The account id is shown as the card number only when accountType equals 3. In every
        // other case, or when the id is blank, a dash is shown.
        viewBinding.zozhCardNumberText.text = if (order.accountType == 3) order.accountId.takeIfNotBlank() ?: "—" else "—"
        viewBinding.sumText.text = order.sum.toPrice()
    }

    override fun showPoints(points: List<BusTrip.Route.Point>) {
        // Replaces the whole list and redraws every row.
        pointsAdapter.items = points
        pointsAdapter.notifyDataSetChanged()
    }

    override fun hidePoints() {
        viewBinding.routePointsLayout.isVisible = false
    }

    override fun hideMap() {
        viewBinding.mapContainerLayout.isVisible = false
    }

    override fun zoomToBounds(bounds: List<Point>) {
        // Fitting the camera to a bounding box needs the map view's measured size. If layout has
        // not finished yet, the same work is postponed to the next layout pass.
        if (viewBinding.mapView.isLaidOut && !viewBinding.mapView.isLayoutRequested) {
            val rectCameraPosition: CameraPosition = viewBinding.mapView.mapWindow.map.cameraPosition(
                Geometry.fromBoundingBox(BoundingBoxHelper.getBounds(LinearRing(bounds)))
            )
            // The fitted zoom is capped at 16. For example, a fitted zoom of 18.3 is lowered to
            // 16, while 12.5 is kept. This stops one point or a few close points from zooming the
            // map in very far.
            viewBinding.mapView.mapWindow.map.move(
                CameraPosition(
                    rectCameraPosition.target,
                    if (rectCameraPosition.zoom < 16.0f) rectCameraPosition.zoom else 16.0f,
                    rectCameraPosition.azimuth,
                    rectCameraPosition.tilt
                )
            )
        } else {
            // Uses the same bounds, clamp and camera move as the branch above.
            viewBinding.mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removes itself first, so the camera is moved only once and not on every
                    // later layout change.
                    view.removeOnLayoutChangeListener(this)
                    val rectCameraPosition: CameraPosition = viewBinding.mapView.mapWindow.map.cameraPosition(
                        Geometry.fromBoundingBox(BoundingBoxHelper.getBounds(LinearRing(bounds)))
                    )
                    viewBinding.mapView.mapWindow.map.move(
                        CameraPosition(
                            rectCameraPosition.target,
                            if (rectCameraPosition.zoom < 16.0f) rectCameraPosition.zoom else 16.0f,
                            rectCameraPosition.azimuth,
                            rectCameraPosition.tilt
                        )
                    )
                }
            })
        }
    }

    override fun drawPlacemarks(points: List<Point>, color: Int) {
        // A 12 dp circle tinted with the given color. The one View is shared by every marker in
        // this call, and each marker gets its own ViewProvider.
        val placemarkView = View(requireContext()).apply {
            layoutParams = RelativeLayout.LayoutParams(dp(12), dp(12))
            background = tintedDrawable(requireContext(), R.drawable.circle_bus_point, color)
        }

        points.forEach { point ->
            viewBinding.mapView.mapWindow.map.mapObjects.addPlacemark {
                it.geometry = point
                it.setView(ViewProvider(placemarkView))
            }
        }
    }

    override fun drawFocusedPlacemark(point: Point, color: Int) {
        val placemarkView = View(requireContext()).apply {
            layoutParams = RelativeLayout.LayoutParams(dp(12), dp(12))
            background = tintedDrawable(requireContext(), R.drawable.circle_bus_point, color)
        }

        // The previous focused marker is removed from its parent collection only if it is still
        // valid.
        if (currentFocusedPoint?.isValid == true) {
            currentFocusedPoint?.parent?.remove(currentFocusedPoint as MapObject)
        }
        // The new marker is kept so the next call can remove it.
        currentFocusedPoint = viewBinding.mapView.mapWindow.map.mapObjects.addPlacemark {
            it.geometry = point
            it.setView(ViewProvider(placemarkView))
        }
    }

    private fun pointItemAdapterDelegate(): AdapterDelegate<List<BusTrip.Route.Point>> =
        adapterDelegateViewBinding<BusTrip.Route.Point, BusTrip.Route.Point, ItemEzhebusPointBinding>(
            { inflater, root -> ItemEzhebusPointBinding.inflate(inflater, root, false) }
        ) {
            // The listener is set once for each row view, and item refers to whichever point is
            // bound at the moment of the tap.
            binding.rootLayout.setOnClickListener {
                presenter.onTripPointClick(item)
            }
            bind {
                binding.titleText.text = item.title
                binding.descriptionText.text = item.description.orEmpty()
                // The description is hidden only when it is null, so an empty string still leaves
                // a visible empty row.
                binding.descriptionText.isVisible = item.description != null
            }
        }
}
