/*
 * Shows a list of bus trips made of date headers, trip rows and dividers, driven by a Moxy
 * presenter through the TripsView callbacks. User actions go to the presenter: a swipe refresh,
 * the error retry button and a tap on a trip row. The presenter answers by toggling the progress
 * bar, error block, content, swipe indicator, snackbar or dialog. The adapter is created with the
 * fragment, so it outlives each view. It is attached when the view is built and detached in
 * onDestroyView.
 */
package lanmevo.zozhcard.ui.ezhebus.trips

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentEzhebusTripsBinding
import lanmevo.zozhcard.databinding.ItemEzhebusTripBinding
import lanmevo.zozhcard.databinding.ItemListDividerBinding
import lanmevo.zozhcard.databinding.ItemTitleBinding
import lanmevo.zozhcard.extensions.EDM_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.HM_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.toShortPrice
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.ui.base.BaseFragment

class TripsFragment : BaseFragment(R.layout.fragment_ezhebus_trips), TripsView {

    companion object {

        /**
         * Takes no arguments, so the new fragment carries no Bundle state.
         */
        fun newInstance(): TripsFragment = TripsFragment()
    }

    /**
     * Set by the presenter binder before the view is used; reading it earlier throws because it is
     * lateinit.
     */
    @InjectPresenter
    lateinit var presenter: TripsPresenter

    private val viewBinding: FragmentEzhebusTripsBinding by viewBinding(
        FragmentEzhebusTripsBinding::bind
    )

    /**
     * Delegates pick a row layout by the item's TripsItem subtype. The adapter lives as long as
     * the fragment, not its view.
     */
    private val tripsAdapter = ListDelegationAdapter<List<TripsItem>>(
        dateItemAdapterDelegate(),
        trackItemAdapterDelegate(),
        dividerAdapterDelegate()
    )

    /**
     * Moxy reaches this through the binder's providePresenter; the presenter is resolved from this
     * fragment's Koin scope.
     */
    @ProvidePresenter
    fun providePresenter() = getKoinScope().get<TripsPresenter>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        // Done before super.onDestroyView, so the discarded RecyclerView no longer references the
        // fragment-lived adapter.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initViews() {
        // Pull-to-refresh and the error button call separate presenter methods, so each can drive
        // its own progress indicator.
        viewBinding.swipeRefreshLayout.setOnRefreshListener { presenter.onRefreshSwipe() }
        viewBinding.errorButton.setOnClickListener { presenter.onRefreshClick() }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        with(viewBinding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            // Tells RecyclerView that content changes do not resize it, which skips relayout of
            // the list container.
            setHasFixedSize(true)
            isNestedScrollingEnabled = true
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            adapter = tripsAdapter
        }
    }

    override fun showProgress() {
        viewBinding.ezhebusTripsProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.ezhebusTripsProgressBar.visibility = View.GONE
    }

    override fun showError(text: String) {
        viewBinding.ezhebusTripsErrorLayout.isVisible = true
        viewBinding.errorText.text = text
    }

    override fun hideError() {
        viewBinding.ezhebusTripsErrorLayout.isVisible = false
    }

    override fun showContent(items: List<TripsItem>) {
        // Re-shows the swipe layout, because hideContent hides it together with the list inside.
        viewBinding.swipeRefreshLayout.isVisible = true
        tripsAdapter.items = items
        // Rebinds every row with no diff, since the whole list is replaced at once.
        tripsAdapter.notifyDataSetChanged()
    }

    override fun hideContent() {
        viewBinding.swipeRefreshLayout.isVisible = false
    }

    override fun showSwipeRefreshProgress() {
        viewBinding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideSwipeRefreshProgress() {
        viewBinding.swipeRefreshLayout.isRefreshing = false
    }

    override fun showSnackbar(text: String) {
        // requireView throws if the presenter calls this while no view exists.
        Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).show()
    }

    override fun showUnauthorizedError() {
        // The OK button only dismisses the dialog and triggers no further action.
        AlertDialog.Builder(requireContext())
            .setMessage("Для покупки билетов на Ежебас необходимо зарегистрироваться и привязать карту ЗОЖ.")
            .setPositiveButton("ОК") { dialog, _ -> dialog.dismiss() }
            .show()
    }

    private fun dateItemAdapterDelegate() =
        adapterDelegateViewBinding<TripsItem.DateItem, TripsItem, ItemTitleBinding>(
            viewBinding = { inflater, parent -> ItemTitleBinding.inflate(inflater, parent, false) }
        ) {
            bind {
                // Formats the header date in the device's current time zone, not the zone stored
                // in the ZonedDateTime.
                binding.titleText.text = item.date.format(
                    EDM_DATETIME_FORMATTER.withZone(ZoneId.systemDefault())
                )
            }
        }

    private fun trackItemAdapterDelegate() =
        adapterDelegateViewBinding<TripsItem.TripItem, TripsItem, ItemEzhebusTripBinding>(
            viewBinding = { inflater, parent -> ItemEzhebusTripBinding.inflate(inflater, parent, false) }
        ) {
            // Set once per created row; item is read at click time, so a recycled row reports the
            // trip it currently shows.
            binding.rootLayout.setOnClickListener { presenter.onTripClick(item.trip) }
            bind {
                binding.toTimeText.text = item.trip.timeTo.format(
                    HM_DATETIME_FORMATTER.withZone(ZoneId.systemDefault())
                )
                binding.fromTimeText.text = item.trip.timeBack.format(
                    HM_DATETIME_FORMATTER.withZone(ZoneId.systemDefault())
                )
                // For points A, B, C this shows "A — C" outbound and "C — A" on the next line;
                // first() and last() throw on an empty list.
                binding.toTripNameText.text = "${item.trip.route.points.first().title} — ${item.trip.route.points.last().title}"
                binding.fromTripNameText.text = "${item.trip.route.points.last().title} — ${item.trip.route.points.first().title}"
                // The buy button's label is the trip's short price.
                binding.buyButton.text = item.trip.price.toShortPrice()
            }
        }

    /**
     * Divider rows are static, so there is no bind block.
     */
    private fun dividerAdapterDelegate() =
        adapterDelegateViewBinding<TripsItem.DividerItem, TripsItem, ItemListDividerBinding>(
            viewBinding = { inflater, parent -> ItemListDividerBinding.inflate(inflater, parent, false) }
        ) {}

    sealed class TripsItem {
        class DateItem(val date: ZonedDateTime) : TripsItem()
        class TripItem(val trip: BusTrip) : TripsItem()
        /**
         * A single object, so every divider in the list is the same instance.
         */
        data object DividerItem : TripsItem()
    }
}
