/*
 * Shows a scrollable history of push messages, driven by PushesHistoryPresenter through the
 * PushesHistoryView callbacks. The fragment forwards user actions to the presenter: back,
 * pull-to-refresh, error retries and scrolling near the list end. The presenter answers by
 * toggling the content, progress and error views and by supplying lists of Item values. One
 * ListDelegationAdapter draws three kinds of rows, chosen by Item subtype: a message, an inline
 * error with a retry button, and a progress row.
 */
package lanmevo.zozhcard.ui.user.pushes

import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.threeten.bp.ZoneId
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentPushesHistoryBinding
import lanmevo.zozhcard.databinding.ItemErrorBinding
import lanmevo.zozhcard.databinding.ItemProgressBinding
import lanmevo.zozhcard.databinding.ItemPushMessageBinding
import lanmevo.zozhcard.extensions.HUMAN_DATETIME_FORMATTER
import lanmevo.zozhcard.network.mappers.UserPushMessages
import lanmevo.zozhcard.ui.base.BaseFragment

class PushesHistoryFragment : BaseFragment(R.layout.fragment_pushes_history), PushesHistoryView {

    @InjectPresenter
    lateinit var presenter: PushesHistoryPresenter

    /**
     * Tied to the fragment's view lifecycle, so it is only usable while a view exists.
     */
    private val viewBinding by viewBinding(FragmentPushesHistoryBinding::bind)
    /**
     * Assigned in initRecyclerView and read by the scroll listener to find the last visible row.
     */
    private lateinit var recyclerLayoutManager: androidx.recyclerview.widget.LinearLayoutManager

    /**
     * Created once per fragment, so it outlives each view. Each delegate matches its own Item
     * subtype, so their order does not change which row is used.
     */
    private val pushesAdapter = ListDelegationAdapter<List<Item>>(
        pushMessageAdapterDelegate(),
        errorAdapterDelegate(),
        progressAdapterDelegate()
    )


    /**
     * Moxy calls this through the generated binder, and the presenter comes from the fragment's
     * Koin scope.
     */
    @ProvidePresenter
    fun providePresenter(): PushesHistoryPresenter =
        getKoinScope().get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onDestroyView() {
        // The adapter field lives as long as the fragment, so detaching it here lets the destroyed
        // view's RecyclerView be released.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initViews() {
        viewBinding.apply {
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }

            swipeRefreshLayout.setOnRefreshListener {
                presenter.onRefreshSwipe()
            }

            errorButton.setOnClickListener {
                presenter.onRefreshClick()
            }

            initRecyclerView()
        }
    }

    private fun initRecyclerView() {
        viewBinding.recyclerView.apply {
            recyclerLayoutManager = LinearLayoutManager(context)

            layoutManager = recyclerLayoutManager
            // Item changes never resize the RecyclerView itself, which lets it skip a full
            // relayout on updates.
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                /**
                 * Порог видимости, при котором нужно добавить следующую порцию элементов
                 */
                private val visibleThreshold = 5
                // Example: with 20 items and row 15 last visible, 20 <= 15 + 5, so the presenter
                // is asked for more. At row 14 it is not. The check runs on every scroll event, in
                // either direction, so the presenter can receive repeated calls.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    recyclerLayoutManager.apply {
                        val itemsCount = itemCount
                        val lastVisibleItemPosition = findLastVisibleItemPosition()

                        if (itemsCount <= lastVisibleItemPosition + visibleThreshold) {
                            presenter.onListBottomReached()
                        }
                    }
                }
            })
            adapter = pushesAdapter
        }
    }

    override fun showContent(items: List<Item>) {
        viewBinding.apply {
            // Stops the pull-to-refresh spinner whenever content arrives, whichever action started
            // the load.
            swipeRefreshLayout.isRefreshing = false
            swipeRefreshLayout.visibility = View.VISIBLE

            // The whole list is replaced and redrawn, with no per-item diffing.
            pushesAdapter.items = items
            pushesAdapter.notifyDataSetChanged()
        }
    }

    override fun hideContent() {
        viewBinding.apply {
            swipeRefreshLayout.visibility = View.GONE
        }
    }

    override fun showProgress() {
        viewBinding.apply {
            pushesProgressBar.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        viewBinding.apply {
            pushesProgressBar.visibility = View.GONE
        }
    }

    override fun showError(text: String) {
        viewBinding.apply {
            pushesErrorLayout.visibility = View.VISIBLE
            errorText.text = text
        }
    }

    override fun hideError() {
        viewBinding.apply {
            pushesErrorLayout.visibility = View.GONE
        }
    }

    override fun updateItems(items: List<Item>) {
        // Posting defers the swap to the view's message queue, so it does not run inside a scroll
        // callback that may have led to this update.
        viewBinding.recyclerView.post {
            pushesAdapter.items = items
            pushesAdapter.notifyDataSetChanged()
        }
    }

    private fun pushMessageAdapterDelegate() =
        adapterDelegateViewBinding<Item.Push, Item, ItemPushMessageBinding>(
            {layoutInflater, root -> ItemPushMessageBinding.inflate(layoutInflater, root, false)}
        ) {
            bind {
                binding.apply {
                    // A null title falls back to a fixed text.
                    titleText.text = item.message.title ?: "resort.example"
                    // The message date is formatted in the device's current time zone.
                    dateText.text = item.message.date.format(
                        HUMAN_DATETIME_FORMATTER.withZone(
                            ZoneId.systemDefault()
                        )
                    )
                    descriptionText.text = item.message.text
                        ?: "Текст отсутствует."
                    // Runs after the text is set, so web addresses, emails and phone numbers in it
                    // become clickable.
                    Linkify.addLinks(descriptionText, Linkify.ALL)
                }
            }
        }

    private fun errorAdapterDelegate() =
        adapterDelegateViewBinding<Item.Error, Item, ItemErrorBinding>(
            {layoutInflater, root -> ItemErrorBinding.inflate(layoutInflater, root, false)}
        ) {
            // The listener is set once per created view holder, not on each bind, and always
            // forwards to the presenter.
            binding.errorButton.setOnClickListener { presenter.onErrorItemClick() }
            bind {
                binding.errorText.text = item.text
            }
        }

    /**
     * Only inflates the layout; progress rows carry no data to bind.
     */
    private fun progressAdapterDelegate() =
        adapterDelegateViewBinding<Item.Progress, Item, ItemProgressBinding>(
            {layoutInflater, root -> ItemProgressBinding.inflate(layoutInflater, root, false)}
        ) { }

    /**
     * Row model for the adapter; each subtype selects the delegate that draws it.
     */
    sealed class Item {
        data class Push(
            val message: UserPushMessages.Message
        ): Item()

        data class Error(val text: String) : Item()
        data object Progress : Item()
    }

    companion object {
        fun newInstance() = PushesHistoryFragment()
    }
}
