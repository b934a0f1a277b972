/*
 * Shows the order form for a chosen bus trip: the trip's date, times and price, customer name and
 * phone fields, an account spinner, a list of route points and a small map. The fragment is a
 * passive view. A Moxy presenter, resolved from the Koin scope with the trip taken from the
 * arguments, pushes data in through the view methods. Pay taps, spinner changes and taps on a
 * point or the map go back to that presenter together with the current text of the fields. MapKit
 * is initialized in onCreate, and the map follows onStart/onStop.
 */
package lanmevo.zozhcard.ui.ezhebus.order

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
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
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.runtime.ui_view.ViewProvider
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import org.threeten.bp.ZoneId
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentEzhebusTripOrderBinding
import lanmevo.zozhcard.databinding.ItemEzhebusPointBinding
import lanmevo.zozhcard.extensions.EDM_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.HM_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.setOnItemSelectedListener
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.extensions.tintedDrawable
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.network.mappers.UserProfile
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.global.ZozhAccountsAdapter

class TripOrderFragment : BaseFragment(R.layout.fragment_ezhebus_trip_order), TripOrderView {

    /**
     * Argument keys: newInstance writes the trip under SELECTED_TRIP and providePresenter reads it
     * back from there.
     */
    object Parameters {
        const val SELECTED_TRIP = "selected_trip"
    }

    companion object {
        /**
         * The trip travels as a Parcelable in the arguments Bundle, so it survives re-creation of
         * the fragment and is still there when a new presenter has to be built.
         */
        fun newInstance(selectedTrip: BusTrip): TripOrderFragment {
            val args = Bundle()
            val fragment = TripOrderFragment()
            args.putParcelable(Parameters.SELECTED_TRIP, selectedTrip)
            fragment.arguments = args
            return fragment
        }
    }

    private val viewBinding by viewBinding(FragmentEzhebusTripOrderBinding::bind)

    @InjectPresenter
    lateinit var presenter: TripOrderPresenter
    /**
     * Moxy calls this when it needs a new presenter; the trip read from the arguments is passed as
     * a Koin parameter to the presenter's definition.
     */
    @ProvidePresenter
    fun providePresenter(): TripOrderPresenter {
        return getKoinScope().get(parameters = {
            parametersOf(requireArguments().getParcelable<BusTrip>(Parameters.SELECTED_TRIP))
        })
    }

    /**
     * Replaced with a fresh adapter each time showAccounts receives a non-empty list.
     */
    private var zozhAccountsAdapter: ZozhAccountsAdapter? = null
    /**
     * Lives as long as the fragment and is attached to each new RecyclerView in initRecyclerView.
     */
    private val pointsAdapter = ListDelegationAdapter(pointItemAdapterDelegate())

    /**
     * Placemark of the highlighted point, kept so that drawFocusedPlacemark can remove the
     * previous one before adding the next.
     */
    private var currentFocusedPoint: PlacemarkMapObject? = null

    /**
     * MapKit is initialized here because onCreate runs before onCreateView, where the layout
     * holding the MapView is inflated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TODO: перенести в MainActivity?
        MapKitFactory.initialize(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        // The RecyclerView dies with the view but pointsAdapter does not, so the adapter is
        // detached to keep it from referencing the old view.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        // The MapView and the MapKit instance are both started with the fragment, and onStop stops
        // them in the same order.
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
     * All three times are formatted in the device's time zone; the date and outbound time come
     * from timeTo, the return time from timeBack.
     */
    override fun showContent(trip: BusTrip) {
        viewBinding.run {
            dateText.text = trip.timeTo.format(EDM_DATETIME_FORMATTER.withZone(
                ZoneId.systemDefault()))
            toTimeText.text = trip.timeTo.format(HM_DATETIME_FORMATTER.withZone(
                ZoneId.systemDefault()))
            backTimeText.text = trip.timeBack.format(HM_DATETIME_FORMATTER.withZone(
                ZoneId.systemDefault()))
            orderSumText.text = trip.price.toPrice()
        }
    }

    override fun updateFields(
        customerFirstName: String,
        customerLastName: String,
        customerPhone: String
    ) {
        // Blank values are skipped, so empty profile data never clears what is already in a field.
        viewBinding.run {
            customerFirstName.takeIfNotBlank()?.let { firstNameEditText.setText(it) }
            customerLastName.takeIfNotBlank()?.let { lastNameEditText.setText(it) }
            customerPhone.takeIfNotBlank()?.let { phoneEditText.setText(it) }
        }
    }

    /**
     * An empty list hides the whole spinner block; otherwise a new adapter is set and the row at
     * accountPosition is selected.
     */
    override fun showAccounts(zozhAccounts: List<UserProfile.Account>, accountPosition: Int) {
        if (zozhAccounts.isNotEmpty()) {
            viewBinding.spinnerLayout.root.visibility = View.VISIBLE
            zozhAccountsAdapter = ZozhAccountsAdapter(zozhAccounts)
            viewBinding.spinnerLayout.cardsSpinner.adapter = zozhAccountsAdapter
            viewBinding.spinnerLayout.cardsSpinner.setSelection(accountPosition)
        } else {
            viewBinding.spinnerLayout.root.visibility = View.GONE
        }
    }

    override fun showPoints(points: List<BusTrip.Route.Point>) {
        // The whole list is replaced and every row is rebound, since nothing is diffed.
        pointsAdapter.items = points
        pointsAdapter.notifyDataSetChanged()
    }

    override fun hidePoints() {
        viewBinding.routePointsLayout.visibility = View.GONE
    }

    override fun hideMap() {
        viewBinding.mapContainerLayout.visibility = View.GONE
    }

    /**
     * The camera position is derived from the view's size, so it can only be computed after
     * layout. Before layout, the same work is deferred to the first layout change. The camera fits
     * the bounding box of all the points, with its zoom capped at 16: a fitted zoom of 17.3
     * becomes 16, while 12.5 stays 12.5.
     */
    override fun zoomToBounds(bounds: List<Point>) {
        if (viewBinding.mapView.isLaidOut && !viewBinding.mapView.isLayoutRequested) {
            // Layout has happened,
            val boundingRectangle = BoundingBoxHelper.getBounds(LinearRing(bounds))
            val geometry = Geometry.fromBoundingBox(boundingRectangle)
            val cp = viewBinding.mapView.mapWindow.map.cameraPosition(geometry)
            val newCameraPosition = CameraPosition(
                cp.target,
                if (cp.zoom < 16) cp.zoom else 16f,
                cp.azimuth,
                cp.tilt
            )
            viewBinding.mapView.mapWindow.map.move(newCameraPosition)
        } else {
            // Layout hasn't happened yet, we cannot get view size yet.
            viewBinding.mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
                ) {
                    // The listener removes itself first, so the camera moves once and later layout
                    // changes leave it alone.
                    view.removeOnLayoutChangeListener(this)

                    val boundingRectangle = BoundingBoxHelper.getBounds(LinearRing(bounds))
                    val geometry = Geometry.fromBoundingBox(boundingRectangle)
                    val cp = viewBinding.mapView.mapWindow.map.cameraPosition(geometry)
                    val newCameraPosition = CameraPosition(
                            cp.target,
                            if (cp.zoom < 16) cp.zoom else 16f,
                            cp.azimuth,
                            cp.tilt
                    )
                    viewBinding.mapView.mapWindow.map.move(newCameraPosition)
                }
            })
        }
    }

    /**
     * A single 12dp tinted view is built per call and shared by every placemark in that call, each
     * placemark wrapping it in its own ViewProvider; these placemarks are not tracked, so repeated
     * calls add more.
     */
    override fun drawPlacemarks(points: List<Point>, color: Int) {
        val view = View(requireContext()).apply {
            layoutParams = RelativeLayout.LayoutParams(dp(12), dp(12))
            background = requireContext().tintedDrawable(R.drawable.circle_bus_point, color)
        }
        points.forEach { point ->
            viewBinding.mapView.mapWindow.map.mapObjects.addPlacemark {
                it.geometry = point
                it.setView(ViewProvider(view))
            }
        }
    }

    /**
     * Only one focused placemark exists at a time: the earlier one is removed if it is still
     * valid, and the new one is stored in currentFocusedPoint.
     */
    override fun drawFocusedPlacemark(point: Point, color: Int) {
        val view = View(requireContext()).apply {
            layoutParams = RelativeLayout.LayoutParams(dp(12), dp(12))
            background = requireContext().tintedDrawable(R.drawable.circle_bus_point, color)
        }
        // Прошлый отрисованый созданный маркер удаляем с карты
        currentFocusedPoint?.also { marker ->
            if (marker.isValid) marker.parent.remove(marker)
        }
        currentFocusedPoint = viewBinding.mapView.mapWindow.map.mapObjects.addPlacemark {
            it.geometry = point
            it.setView(ViewProvider(view))
        }
    }

    /**
     * Each error method scrolls rootLayout to its top before setting the error text on its input
     * layout.
     */
    override fun showFirstNameError(text: String) {
        viewBinding.rootLayout.smoothScrollTo(0, 0)
        viewBinding.firstNameInputLayout.error = text
    }

    override fun showLastNameError(text: String) {
        viewBinding.rootLayout.smoothScrollTo(0, 0)
        viewBinding.lastNameInputLayout.error = text
    }

    override fun showPhoneError(text: String) {
        viewBinding.rootLayout.smoothScrollTo(0, 0)
        viewBinding.phoneInputLayout.error = text
    }

    /**
     * Turning error display off clears the messages; setting an error text again in a show method
     * turns it back on.
     */
    override fun hideErrors() {
        viewBinding.firstNameInputLayout.isErrorEnabled = false
        viewBinding.lastNameInputLayout.isErrorEnabled = false
        viewBinding.phoneInputLayout.isErrorEnabled = false
    }

    private fun initViews() {
        viewBinding.run {
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }
            // Fields are passed as plain strings, empty when the text is null.
            payButton.setOnClickListener {
                presenter.onPayClick(
                    firstNameEditText.text?.toString().orEmpty(),
                    lastNameEditText.text?.toString().orEmpty(),
                    phoneEditText.text?.toString().orEmpty()
                )
            }
            // Along with the new position, the spinner listener sends what the user has typed so
            // far.
            spinnerLayout.cardsSpinner.setOnItemSelectedListener {
                presenter.onChangeCardSpinnerPosition(
                    it,
                    firstNameEditText.text?.toString().orEmpty(),
                    lastNameEditText.text?.toString().orEmpty(),
                    phoneEditText.text?.toString().orEmpty()
                )
            }
            // The map itself ignores gestures (see initMap), so taps on the map are caught by the
            // overlay and passed to the presenter.
            mapOverlayLayout.setOnClickListener {
                presenter.onMapClick()
            }
        }
        initMap()
        initRecyclerView()
    }

    /**
     * Every gesture is turned off, so the map works as a fixed preview whose camera moves only
     * through zoomToBounds.
     */
    private fun initMap() {
        viewBinding.mapView.mapWindow.map.apply {
            isRotateGesturesEnabled = false
            isScrollGesturesEnabled = false
            isFastTapEnabled = false
            isTiltGesturesEnabled = false
            isZoomGesturesEnabled = false
        }
    }

    private fun initRecyclerView() {
        viewBinding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            // Nested scrolling is off so that the list scrolls with the surrounding rootLayout
            // instead of scrolling on its own.
            isNestedScrollingEnabled = false
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = pointsAdapter
        }
    }

    /**
     * The click listener is set once per view holder and reads item at tap time, so it reports
     * whichever point is bound to that row.
     */
    private fun pointItemAdapterDelegate(): AdapterDelegate<List<BusTrip.Route.Point>> =
        adapterDelegateViewBinding<BusTrip.Route.Point, BusTrip.Route.Point, ItemEzhebusPointBinding>(
            { layoutInflater, root -> ItemEzhebusPointBinding.inflate(layoutInflater, root, false) },
            { item, _, _ -> item is BusTrip.Route.Point },
            block = {
                binding.rootLayout.setOnClickListener {
                    presenter.onTripPointClick(item)
                }
                bind {
                    binding.titleText.text = item.title
                    binding.descriptionText.run {
                        text = item.description.orEmpty()
                        // Only a null description hides the line; an empty one leaves it visible
                        // but blank.
                        visibility = if (item.description != null) {
                            View.VISIBLE
                        } else View.GONE
                    }
                }
            },
            layoutInflater = { LayoutInflater.from(it.context) }
        )
}
