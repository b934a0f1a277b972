/*
 * Shows the user's food orders in a swipe-refreshable list and hands every user action to an
 * `OrdersListPresenter`. Moxy injects the presenter, which is built from the Koin scope with the
 * `NEW_ONLY` flag read from the fragment arguments. The presenter then drives the screen through
 * the `OrdersListView` methods, which toggle the list, the progress bar, the swipe spinner and the
 * error block on their own. Row taps, the error button and swipe gestures all go back to the
 * presenter. Create instances through `newInstance` so the arguments bundle exists.
 */
package lanmevo.zozhcard.ui.food.orderslist

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentFoodHistoryBinding
import lanmevo.zozhcard.databinding.ItemFoodHistoryOrderBinding
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.network.mappers.FoodHistoryOrder
import lanmevo.zozhcard.ui.base.BaseFragment

class OrdersListFragment : BaseFragment(R.layout.fragment_food_history), OrdersListView {

    @InjectPresenter
    lateinit var presenter: OrdersListPresenter

    @ProvidePresenter
    fun providePresenter(): OrdersListPresenter {
        // `requireArguments` throws if the fragment has no arguments bundle. If the bundle lacks
        // the key, `getBoolean` returns false.
        return getKoinScope().get { parametersOf(requireArguments().getBoolean(Parameters.NEW_ONLY)) }
    }

    private val viewBinding by viewBinding(FragmentFoodHistoryBinding::bind)

    /**
     * Created once per fragment, so it outlives each view and is reattached to every new
     * RecyclerView.
     */
    private val historyAdapter = ListDelegationAdapter(historyItemAdapterDelegate())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    override fun onDestroyView() {
        // Detaching first unregisters the RecyclerView's observer from the fragment-held adapter,
        // so the adapter no longer references the destroyed view.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initViews() = viewBinding.run {
        initRecyclerView()

        errorButton.setOnClickListener {
            presenter.onRefreshClick()
        }
        swipeRefreshLayout.setOnRefreshListener {
            presenter.onRefreshSwipe()
        }
    }

    private fun initRecyclerView() = viewBinding.recyclerView.run {
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        isNestedScrollingEnabled = false
        adapter = historyAdapter
    }

    override fun showContent(items: List<FoodHistoryOrder>) {
        viewBinding.swipeRefreshLayout.isVisible = true
        // Replaces the whole list, and `notifyDataSetChanged` rebinds every visible row with no
        // diffing.
        historyAdapter.items = items
        historyAdapter.notifyDataSetChanged()
    }

    override fun hideContent() {
        viewBinding.swipeRefreshLayout.isVisible = false
    }

    override fun showProgress() {
        viewBinding.ordersListProgressBar.isVisible = true
    }

    override fun hideProgress() {
        viewBinding.ordersListProgressBar.isVisible = false
    }

    override fun showSwipeProgress() {
        viewBinding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideSwipeProgress() {
        viewBinding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Only sets the text and shows the block. Hiding content or progress is left to separate
     * presenter calls.
     */
    override fun showError(text: String) {
        viewBinding.errorText.text = text
        viewBinding.ordersListErrorLayout.isVisible = true
    }

    override fun hideError() {
        viewBinding.ordersListErrorLayout.isVisible = false
    }

    private fun historyItemAdapterDelegate() = adapterDelegateViewBinding<FoodHistoryOrder, FoodHistoryOrder, ItemFoodHistoryOrderBinding>(
        { layoutInflater, root -> ItemFoodHistoryOrderBinding.inflate(layoutInflater, root, false) }
    ) {
        // Set once when the row's holder is created. `item` is read at click time, so it gives
        // whichever order is bound then.
        binding.orderRootLayout.setOnClickListener {
            presenter.onOrderItemClick(item)
        }
        bind {
            binding.numberText.text = item.number.toString()
            binding.sumText.text = item.sum.toPrice()
            binding.dateText.text = item.date
            binding.statusText.text = item.status
        }
    }

    /**
     * This key is written by `newInstance` and read by `providePresenter`, so both must use the
     * same constant.
     */
    object Parameters {
        const val NEW_ONLY = "new_only"
    }

    companion object {
        fun newInstance(newOnly: Boolean) = OrdersListFragment().apply {
            arguments = bundleOf(
                Parameters.NEW_ONLY to newOnly
            )
        }
    }

}
