/*
 * Shows the user's bus trip order history as a Moxy view, where the presenter decides which of the
 * loading, error, unauthorized or content states to show. The presenter comes from the fragment's
 * Koin scope through providePresenter. User actions go to the presenter: a pull to refresh, the
 * error retry button and a tap on an order row. The presenter answers through the show and hide
 * methods, which toggle views and swap the list items. The adapter lives as long as the fragment,
 * so it is detached whenever the view is destroyed.
 */
package lanmevo.zozhcard.ui.ezhebus.history

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.threeten.bp.ZoneId
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentEzhebusOrdersHistoryBinding
import lanmevo.zozhcard.databinding.ItemEzhebusHistoryOrderBinding
import lanmevo.zozhcard.extensions.HUMAN_DATETIME_FORMATTER
import lanmevo.zozhcard.network.mappers.BusTripHistoryOrder
import lanmevo.zozhcard.ui.base.BaseFragment

class TripsOrdersHistoryFragment : BaseFragment(R.layout.fragment_ezhebus_orders_history), TripsOrdersHistoryView {

    companion object {
        fun newInstance(): TripsOrdersHistoryFragment {
            return TripsOrdersHistoryFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: TripsOrdersHistoryPresenter

    @ProvidePresenter
    fun providePresenter(): TripsOrdersHistoryPresenter {
        // Moxy calls this only when it needs a new presenter, and the instance is resolved from
        // this fragment's Koin scope.
        return getKoinScope().get()
    }

    private val viewBinding by viewBinding(FragmentEzhebusOrdersHistoryBinding::bind)
    /**
     * This is built once per fragment instance, so it outlives each view and keeps its items when
     * the view is recreated.
     */
    private val ordersAdapter = ListDelegationAdapter(orderItemAdapterDelegate())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        // RecyclerView registers an observer on its adapter, so the long-lived adapter would keep
        // referencing the destroyed view unless it is detached here.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initViews() = viewBinding.apply {
        // A swipe and the error button call separate presenter entry points, so the presenter can
        // tell which one triggered the reload.
        swipeRefreshLayout.setOnRefreshListener { presenter.onRefreshSwipe() }

        errorButton.setOnClickListener { presenter.onRefreshClick() }

        initRecyclerView()
    }

    private fun initRecyclerView() = viewBinding.recyclerView.apply {
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        isNestedScrollingEnabled = true
        addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))

        adapter = ordersAdapter
    }

    override fun showUnauthorizedError() {
        viewBinding.unauthorizedErorText.isVisible = true
    }

    override fun showProgress() {
        viewBinding.ezhebusOrdersProgressBar.isVisible = true
    }

    override fun hideProgress() {
        viewBinding.ezhebusOrdersProgressBar.isVisible = false
    }

    override fun showError(text: String) {
        viewBinding.ezhebusOrdersErrorLayout.isVisible = true
        viewBinding.errorText.text = text
    }

    override fun hideError() {
        viewBinding.ezhebusOrdersErrorLayout.isVisible = false
    }

    override fun showContent(items: List<BusTripHistoryOrder>) {
        // Content visibility is toggled on the swipe refresh layout rather than on the list
        // itself.
        viewBinding.swipeRefreshLayout.isVisible = true
        ordersAdapter.items = items
        // The whole list is replaced and every row is rebound, with no diffing between the old and
        // new items.
        ordersAdapter.notifyDataSetChanged()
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
        // requireView throws if the presenter calls this while the fragment has no view.
        Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).show()
    }

    private fun orderItemAdapterDelegate(): AdapterDelegate<List<BusTripHistoryOrder>> =
        adapterDelegateViewBinding<BusTripHistoryOrder, BusTripHistoryOrder, ItemEzhebusHistoryOrderBinding>(
            { inflater, root -> ItemEzhebusHistoryOrderBinding.inflate(inflater, root, false) }
        ) {
            // The listener is set once per view holder, and item is read at click time, so it
            // gives whichever order is bound to the row at that moment.
            binding.rootLayout.setOnClickListener {
                presenter.onOrderClick(item)
            }

            bind {
                // The first and last route points are joined with an em dash, so points A, B, C
                // give "A — C". first() and last() throw if the route has no points.
                binding.orderTitle.text = item.route.points.first().title + " \u2014 " + item.route.points.last().title
                // The date is rendered in the device's current default time zone.
                binding.orderTravelDate.text = with(HUMAN_DATETIME_FORMATTER.withZone(ZoneId.systemDefault())) { item.travelDate.format(this) }
            }
        }
}
