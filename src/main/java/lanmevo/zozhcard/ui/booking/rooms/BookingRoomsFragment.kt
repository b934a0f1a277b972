/*
 * Runs the room-search screen as a passive view: toolbar, date fields, search and retry buttons,
 * the hotel spinner, reservation rows and hotel info icons all forward to BookingRoomsPresenter,
 * which answers through the show/hide methods. Those methods only toggle visibility and text, with
 * separate state sets for the whole screen (content, progress, error) and for the search results
 * (list, empty text, progress, error). Hotels reach a spinner through HotelsAdapter, and
 * reservations reach a RecyclerView through one adapter delegate. Picking a date is a round trip:
 * the presenter opens a dialog with limits, gets back a Calendar with a fixed hour, and then calls
 * invalidateHeader to redraw the spinner position and both dates.
 */
package lanmevo.zozhcard.ui.booking.rooms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager

import by.kirich1409.viewbindingdelegate.viewBinding

import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.util.Calendar

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.getKoinScope
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatterBuilder

import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentBookingRoomsBinding
import lanmevo.zozhcard.databinding.ItemBookingReservationBinding
import lanmevo.zozhcard.extensions.EKB_ZONE_ID
import lanmevo.zozhcard.extensions.RU_LOCALE
import lanmevo.zozhcard.extensions.setOnItemSelectedListener
import lanmevo.zozhcard.extensions.toShortPrice
import lanmevo.zozhcard.network.mappers.Hotel
import lanmevo.zozhcard.network.mappers.Reservation
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.global.master.MasterActivity

class BookingRoomsFragment : BaseFragment(R.layout.fragment_booking_rooms), BookingRoomsView {

    /**
     * Reads views from the layout given to BaseFragment's constructor; every view method below
     * goes through it, so they are meant to run only while the fragment has a view.
     */
    private val viewBinding by viewBinding(FragmentBookingRoomsBinding::bind)

    @InjectPresenter
    lateinit var presenter: BookingRoomsPresenter

    /**
     * Replaced by each showContent call, so spinner positions always index the latest hotel list.
     */
    private var hotelsAdapter: HotelsAdapter? = null

    /**
     * Created once per fragment instance, so it outlives each view; onDestroyView detaches it from
     * the RecyclerView.
     */
    private val roomsAdapter =
        ListDelegationAdapter(reservationAdapterDelegate())

    /**
     * Moxy obtains the presenter through this method, which resolves it from this fragment's Koin
     * scope instead of constructing it.
     */
    @ProvidePresenter
    fun providePresenter(): BookingRoomsPresenter {
        return getKoinScope().get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        // Detaching unregisters the RecyclerView from the long-lived adapter so the old view is
        // not kept reachable; this runs before super while the binding is still usable.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initViews() {
        viewBinding.apply {
            toolbar.setNavigationOnClickListener {
                (activity as? MasterActivity)?.toggleDrawer()
            }
            roomsHeader.dateFromLayout.setOnClickListener { presenter.onDateFromPickClick() }
            roomsHeader.dateToLayout.setOnClickListener { presenter.onDateToPickClick() }
            roomsHeader.searchButton.setOnClickListener { presenter.onSearchClick() }
            // Reports positions into the list last passed to showContent, including changes caused
            // by invalidateHeader's setSelection.
            roomsHeader.hotelsSpinner.setOnItemSelectedListener {
                presenter.onChangeHotelSpinnerPosition(it)
            }
            // The screen-level retry asks for a full reload, while the search-level retry below
            // only repeats the search.
            errorButton.setOnClickListener { presenter.onRefreshClick() }
            roomsErrorButton.setOnClickListener { presenter.onSearchClick() }
        }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        with(viewBinding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = roomsAdapter
        }
    }

    /**
     * A new adapter is set on each call, so the spinner resets to the new list before
     * invalidateHeader restores a selection.
     */
    override fun showContent(hotels: List<Hotel>) {
        hotelsAdapter = HotelsAdapter(hotels)
        viewBinding.roomsHeader.hotelsSpinner.adapter = hotelsAdapter
        viewBinding.contentLayout.visibility = View.VISIBLE
    }

    override fun hideContent() {
        viewBinding.contentLayout.visibility = View.GONE
    }

    override fun showProgress() {
        viewBinding.bookingProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.bookingProgressBar.visibility = View.GONE
    }

    override fun showError(text: String) {
        viewBinding.bookingErrorLayout.visibility = View.VISIBLE
        viewBinding.errorText.text = text
    }

    override fun hideError() {
        viewBinding.bookingErrorLayout.visibility = View.GONE
    }

    override fun showSearchResult(reservations: List<Reservation>) {
        // The list is replaced wholesale, so a full notifyDataSetChanged is used instead of
        // item-level updates.
        roomsAdapter.items = reservations
        roomsAdapter.notifyDataSetChanged()
    }

    override fun hideSearchResult() {
        roomsAdapter.items = emptyList()
        roomsAdapter.notifyDataSetChanged()
    }

    override fun showSearchEmpty() {
        viewBinding.roomsEmptyText.visibility = View.VISIBLE
    }

    override fun hideSearchEmpty() {
        viewBinding.roomsEmptyText.visibility = View.GONE
    }

    override fun showSearchProgress() {
        viewBinding.roomsProgressBar.visibility = View.VISIBLE
    }

    override fun hideSearchProgress() {
        viewBinding.roomsProgressBar.visibility = View.GONE
    }

    override fun showSearchError(text: String) {
        viewBinding.roomsErrorLayout.visibility = View.VISIBLE
        viewBinding.roomsErrorText.text = text
    }

    override fun hideSearchError() {
        viewBinding.roomsErrorLayout.visibility = View.GONE
    }

    override fun invalidateHeader(
        selectedHotelPosition: Int,
        selectedDateFrom: Calendar,
        selectedDateTo: Calendar
    ) {
        viewBinding.roomsHeader.hotelsSpinner.setSelection(selectedHotelPosition)
        // Both Calendars are read as epoch milliseconds, so the zone stored inside each Calendar
        // does not affect the instant shown.
        val dateTimeFrom = Instant.ofEpochMilli(selectedDateFrom.time.time).atZone(EKB_ZONE_ID)
        val dateTimeTo = Instant.ofEpochMilli(selectedDateTo.time.time).atZone(EKB_ZONE_ID)
        viewBinding.roomsHeader.dateFromText.text =
            "c ".plus(dateTimeFrom.format(BOOKING_DATETIME_FORMATTER.withZone(ZoneId.systemDefault())))
        viewBinding.roomsHeader.dateToText.text =
            "до ".plus(dateTimeTo.format(BOOKING_DATETIME_FORMATTER.withZone(ZoneId.systemDefault())))
    }

    override fun showDateFromPickedDialog(
        minDate: Calendar,
        maxDate: Calendar,
        selected: Calendar
    ) {
        // The chosen day is sent to the presenter as a Calendar in the device default zone, set to
        // exactly 14:00:00.000; the month value from the picker is written into Calendar.MONTH
        // unchanged.
        val dialogListener: (DatePickerDialog?, Int, Int, Int) -> Unit =
            { picker, year, month, day ->
                presenter.onDateFromPicked(Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, day)
                    set(Calendar.HOUR_OF_DAY, 14)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                })
            }
        val dialog = DatePickerDialog.newInstance(
            dialogListener,
            selected.get(Calendar.YEAR),
            selected.get(Calendar.MONTH),
            selected.get(Calendar.DAY_OF_MONTH)
        ).apply {
            // The presenter's bounds limit which days the user can pick, and the dialog opens on
            // the selected Calendar's day.
            setMinDate(minDate)
            setMaxDate(maxDate)
            isCancelable = true
        }
        // The tag names the dialog inside childFragmentManager, separately from the end-date
        // dialog.
        dialog.show(childFragmentManager, "date_from_picker_dialog")
    }

    override fun showDateToPickedDialog(minDate: Calendar, maxDate: Calendar, selected: Calendar) {
        // Works like the start-date dialog, except that the picked day is fixed to 12:00 and is
        // sent to onDateToPicked.
        val dialogListener: (DatePickerDialog?, Int, Int, Int) -> Unit =
            { picker, year, month, day ->
                presenter.onDateToPicked(Calendar.getInstance().apply {
                    set(Calendar.YEAR, year)
                    set(Calendar.MONTH, month)
                    set(Calendar.DAY_OF_MONTH, day)
                    set(Calendar.HOUR_OF_DAY, 12)
                    set(Calendar.MINUTE, 0)
                    set(Calendar.SECOND, 0)
                    set(Calendar.MILLISECOND, 0)
                })
            }
        val dialog = DatePickerDialog.newInstance(
            dialogListener,
            selected.get(Calendar.YEAR),
            selected.get(Calendar.MONTH),
            selected.get(Calendar.DAY_OF_MONTH)
        ).apply {
            setMinDate(minDate)
            setMaxDate(maxDate)
            isCancelable = true
        }
        dialog.show(childFragmentManager, "date_to_picker_dialog")
    }

    private fun reservationAdapterDelegate(): AdapterDelegate<List<Reservation>> =
        adapterDelegateViewBinding<Reservation, Reservation, ItemBookingReservationBinding>(
            { layoutInflater, root -> ItemBookingReservationBinding.inflate(layoutInflater, root, false) },
            { item, items, position -> item is Reservation }
        ) {
            // Set once for each view holder; item is read when the row is clicked, so a recycled
            // row reports the reservation it currently shows.
            binding.rootLayout.setOnClickListener {
                presenter.onReservationInfoClick(item)
            }
            bind {
                // A row counts as available only when all three hold; for example, 3 free rooms
                // with tariff 0 still show the no-free-rooms text.
                val hasFree = item.freeRoomsCount > 0 && item.tariff != 0 && item.prices.isNotEmpty()
                binding.reservationNameText.text = item.roomTypeName
                binding.freeRoomsText.text = if (hasFree) "Свободных номеров: ${item.freeRoomsCount}" else "Нет свободных номеров"
                binding.keyFeaturesText.text = item.keyFeatures.joinToString("\n— ", prefix = "— ")
                binding.priceText.visibility = if (item.prices.isNotEmpty()) View.VISIBLE else View.GONE
                binding.priceTargetText.visibility = if (item.prices.isNotEmpty()) View.VISIBLE else View.GONE
                if (item.prices.isNotEmpty()) {
                    // Prices that are all equal count as a single tariff: [1000, 1000] shows the
                    // first entry per room, while [1000, 1500] shows 1500 per that entry's
                    // adultsCount.
                    val isSingleTariff = item.prices.distinctBy { it.price }.size == 1
                    // With differing prices the second entry is shown when there is one
                    val price = if (isSingleTariff) item.prices.first() else item.prices.getOrElse(1) { item.prices.first() }
                    val priceTarget = if (isSingleTariff) "за номер" else "за ${price.adultsCount} чел."
                    binding.priceText.text = price.price.toShortPrice()
                    binding.priceTargetText.text = priceTarget
                }
                Glide.with(context)
                    .load(item.photos.firstOrNull())
                    .centerInside()
                    .into(binding.photoImage)
            }
        }

    /**
     * Caches the two child views of a spinner row so recycled rows skip findViewById.
     */
    private class HotelViewHolder(view: View) {
        val textName: TextView = view.findViewById(R.id.hotelNameText)
        val infoIcon: ImageView = view.findViewById(R.id.infoIcon)

        /**
         * The icon listener is replaced on every bind, so it always passes the id of the hotel
         * currently shown.
         */
        fun bind(hotel: Hotel, infoClickListener: (hotelId: Int) -> Unit) {
            textName.text = "Гостиница " + hotel.name
            infoIcon.setOnClickListener { infoClickListener(hotel.id) }
        }
    }

    /**
     * Inner so that getView can hand the fragment's presenter to every row's info icon.
     */
    inner class HotelsAdapter(private val hotels: List<Hotel>) : BaseAdapter() {

        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View = convertView ?: LayoutInflater.from(parent.context)
                .inflate(R.layout.item_booking_hotel_spinner, parent, false)
            val holder = (if (convertView != null) convertView.tag else null).let { it as? HotelViewHolder }
                ?: HotelViewHolder(view)
            val hotel = getItem(position)
            holder.bind(hotel, presenter::onHotelInfoClick)
            view.tag = holder
            return view
        }

        override fun getItem(position: Int): Hotel {
            return hotels[position]
        }

        /**
         * Ids are just positions, so they are not stable across a new hotel list.
         */
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getCount(): Int {
            return hotels.size
        }
    }

    companion object {

        /**
         * Formats with RU_LOCALE month names and a 24-hour clock; its default zone is replaced at
         * each use in invalidateHeader.
         */
        private val BOOKING_DATETIME_FORMATTER =
            DateTimeFormatterBuilder()
                .appendPattern("d MMMM yyyy г., HH:mm")
                .toFormatter(RU_LOCALE)
                .withZone(EKB_ZONE_ID)

        fun newInstance(): BookingRoomsFragment {
            return BookingRoomsFragment()
        }
    }
}
