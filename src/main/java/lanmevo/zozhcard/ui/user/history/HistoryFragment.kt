/*
 * Android screen that lists the user's event history and lets them filter it by event type through
 * a toolbar button. The presenter drives the screen through the HistoryView calls, which show or
 * hide the progress bar, the error layout and the list. Events go into one list adapter that
 * outlives the view, so the adapter is detached in onDestroyView. The filter needs the options
 * menu captured in onCreateOptionsMenu first. If showEventTypes runs before that, it does nothing.
 * The type popup is built only when the toolbar button is clicked.
 */
package lanmevo.zozhcard.ui.user.history

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.threeten.bp.ZoneId
import kotlin.random.Random
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentHistoryBinding
import lanmevo.zozhcard.databinding.ItemHistoryBinding
import lanmevo.zozhcard.extensions.HUMAN_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.tintedVector
import lanmevo.zozhcard.extensions.toBonus
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.network.mappers.UserEvents
import lanmevo.zozhcard.ui.base.BaseFragment

class HistoryFragment : BaseFragment(R.layout.fragment_history), HistoryView {

    companion object {
        /**
         * Chosen once per process. It is used both as the menu item id and as the view id looked
         * up in createPopupMenu to anchor the popup.
         */
        private val FILTER_MENU_ITEM_ID = Random.nextInt()

        fun newInstance(): HistoryFragment {
            return HistoryFragment()
        }
    }

    @InjectPresenter
    lateinit var presenter: HistoryPresenter

    @ProvidePresenter
    fun providePresenter(): HistoryPresenter = getKoinScope().get()

    private val viewBinding by viewBinding(FragmentHistoryBinding::bind)

    /**
     * Created with the fragment rather than the view, so it is reused when the view is recreated.
     */
    private val historyAdapter = ListDelegationAdapter<List<UserEvents.Event>>(historyItemAdapterDelegate())

    private var filterMenuItem: MenuItem? = null

    private var menu: Menu? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called, menu stays null and showEventTypes
        // returns early.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onDestroyView() {
        // Unhooks the adapter from the RecyclerView, so the adapter held by the fragment does not
        // keep the destroyed view's list attached.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initViews() {
        with(viewBinding) {
            getMasterActivity()?.setSupportActionBar(toolbar)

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
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            addItemDecoration(
                DividerItemDecoration(
                    context,
                    DividerItemDecoration.VERTICAL
                )
            )
            adapter = historyAdapter
        }
    }

    override fun showEventTypes(types: List<UserEvents.Type>, currentType: Int) {
        val menu = menu ?: return
        // Removes the item added by an earlier call, so repeated calls leave a single filter
        // button.
        filterMenuItem?.let { menu.removeItem(it.itemId) }
        filterMenuItem = createFilterItem(menu)
        // The popup is built on click, once the toolbar button has been laid out.
        var checkedType = currentType
        filterMenuItem?.setOnMenuItemClickListener {
            // Returns false, so the click is not consumed, when the anchor view cannot be found
            // yet.
            val popupMenu = createPopupMenu(types, checkedType) ?: return@setOnMenuItemClickListener false
            popupMenu.setOnMenuItemClickListener {
                it.isChecked = true
                checkedType = it.itemId
                presenter.onFilterTypeClick(it.itemId)
                true
            }
            popupMenu.show()
            true
        }
    }

    private fun createPopupMenu(types: List<UserEvents.Type>, currentType: Int): PopupMenu? {
        val context = requireContext()
        // Returns null while no view in the fragment's hierarchy carries the filter item's id.
        val buttonItem = view?.findViewById<View>(FILTER_MENU_ITEM_ID) ?: return null
        val menu = PopupMenu(context, buttonItem)
        val groupId = 1
        // Item id -1 stands for "all event types"
        menu.menu.add(groupId, -1, Menu.NONE, "Все события")
        types.forEach { type ->
            menu.menu.add(groupId, type.id, Menu.NONE, type.value)
        }
        // Exclusive checking makes the group behave like radio buttons, so only one type stays
        // checked.
        menu.menu.setGroupCheckable(groupId, true, true)
        // currentType must be -1 or one of the ids in types, because findItem's result is used
        // without a null check.
        menu.menu.findItem(currentType).isChecked = true
        return menu
    }

    private fun createFilterItem(menu: Menu): MenuItem {
        val menuItem = menu.add(
            Menu.NONE,
            FILTER_MENU_ITEM_ID,
            Menu.NONE,
            "Фильтр истории"
        )
        menuItem.icon = requireContext().tintedVector(
            R.drawable.ic_filter_list,
            ContextCompat.getColor(requireContext(), R.color.color_white)
        )
        // Kept as an always-visible icon so the toolbar holds a view that can anchor the popup.
        menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        return menuItem
    }

    override fun showProgress() {
        viewBinding.historyProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.historyProgressBar.visibility = View.GONE
    }

    override fun showError(text: String) {
        viewBinding.historyErrorLayout.visibility = View.VISIBLE
        viewBinding.errorText.text = text
    }

    override fun hideError() {
        viewBinding.historyErrorLayout.visibility = View.GONE
    }

    override fun showContent(items: List<UserEvents.Event>) {
        // Stops the swipe-refresh spinner started by onRefreshSwipe once new data arrives.
        viewBinding.swipeRefreshLayout.isRefreshing = false
        viewBinding.swipeRefreshLayout.visibility = View.VISIBLE
        historyAdapter.items = items
        // Rebinds every row; no diffing is done against the previous list.
        historyAdapter.notifyDataSetChanged()
    }

    override fun hideContent() {
        viewBinding.swipeRefreshLayout.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Stored for showEventTypes, which adds the filter item to this menu later.
        this.menu = menu
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun historyItemAdapterDelegate(): AdapterDelegate<List<UserEvents.Event>> =
        adapterDelegateViewBinding<UserEvents.Event, UserEvents.Event, ItemHistoryBinding>(
            { layoutInflater, root -> ItemHistoryBinding.inflate(layoutInflater, root, false) }
        ) {
            bind {
                with(binding) {
                    eventNameText.text = item.name
                    // The event timestamp is shown in the device's current time zone.
                    eventDateText.text = item.date.format(HUMAN_DATETIME_FORMATTER.withZone(ZoneId.systemDefault()))
                    // A zero amount hides its field. For example, deposit 0 and bonus 50 shows
                    // only the bonus.
                    depositSumText.visibility = if (item.deposit != 0) View.VISIBLE else View.GONE
                    bonusSumText.visibility = if (item.bonus != 0) View.VISIBLE else View.GONE
                    depositSumText.text = item.deposit.toPrice()
                    bonusSumText.text = item.bonus.toBonus()
                    val positiveValueColor = ContextCompat.getColor(requireContext(), R.color.color_plus)
                    val negativeValueColor = ContextCompat.getColor(requireContext(), R.color.color_minus)
                    // Only strictly positive amounts get the plus colour; a zero amount gets the
                    // minus colour but is hidden by the visibility rule above.
                    depositSumText.setTextColor(if (item.deposit > 0) positiveValueColor else negativeValueColor)
                    bonusSumText.setTextColor(if (item.bonus > 0) positiveValueColor else negativeValueColor)
                }
            }
        }
}
