/*
 * Shows the user's services screen: an account spinner and a swipe-to-refresh list of titles,
 * categories, dividers, tickets, subscriptions and purchasable products, with separate progress,
 * error and snackbar states. Every listener set here hands its event to the presenter, except the
 * toolbar navigation, which goes back. The ServicesView methods below change visibility and
 * content. New rows come through updateItems and are diffed off the main thread by the delegation
 * adapter. Subscription rows that have not expired yet run a once-per-second ticker coroutine.
 * These jobs are kept in ticketsTimers, so each one can be cancelled when its row detaches or
 * drops out of the list.
 */
package lanmevo.zozhcard.ui.user.services

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.coroutines.coroutineContext
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentServicesBinding
import lanmevo.zozhcard.databinding.ItemListDividerBinding
import lanmevo.zozhcard.databinding.ItemServicesItemBinding
import lanmevo.zozhcard.databinding.ItemServicesSubscriptionBinding
import lanmevo.zozhcard.databinding.ItemServicesTicketBinding
import lanmevo.zozhcard.databinding.ItemSubtitleBinding
import lanmevo.zozhcard.databinding.ItemTitleBinding
import lanmevo.zozhcard.extensions.getDays
import lanmevo.zozhcard.extensions.getHours
import lanmevo.zozhcard.extensions.getMinutes
import lanmevo.zozhcard.extensions.getSeconds
import lanmevo.zozhcard.extensions.setOnItemSelectedListener
import lanmevo.zozhcard.extensions.tintedVector
import lanmevo.zozhcard.extensions.toShortPrice
import lanmevo.zozhcard.network.mappers.SalesProductList
import lanmevo.zozhcard.network.mappers.UserProfile
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.global.ZozhAccountsAdapter

class ServicesFragment : BaseFragment(R.layout.fragment_services), ServicesView {

    companion object {
        /**
         * The same id is used to add the tariffs menu item and to recognise it in
         * onOptionsItemSelected.
         */
        private const val TARIFFS_MENU_ITEM_ID = 1

        fun newInstance(): ServicesFragment {
            return ServicesFragment()
        }

        /**
         * Splits the milliseconds left until date into days, hours, minutes and seconds, then
         * joins the parts it keeps with " и ". For example, 3,725,000 ms gives 0 days, 1 hour, 2
         * minutes and 5 seconds, so only hours and minutes are shown. 90,061,000 ms gives 1 day, 1
         * hour, 1 minute and 1 second, so only days and hours are shown.
         */
        private fun buildExpirationTimeString(date: ZonedDateTime) : String {
            val delta = date.toInstant().toEpochMilli() - Instant.now().toEpochMilli()
            // A zero or negative delta returns the expired text, so the unit arithmetic below only
            // ever sees positive values.
            if(delta <= 0) return "Время использования истекло"
            val days = delta / (24 * 60 * 60 * 1000)
            // Each unit is the remainder under the next larger unit, which keeps hours in 0–23 and
            // minutes and seconds in 0–59.
            val hours = delta % (24 * 60 * 60 * 1000) / (60 * 60 * 1000)
            val minutes = delta % (60 * 60 * 1000) / (60 * 1000)
            val seconds = delta % (60 * 1000) / (1000)

            val dhmsList = mutableListOf<String>()
            if(days > 0) dhmsList.add(days.toInt().getDays())
            if(hours > 0) dhmsList.add(hours.toInt().getHours())
            // Minutes are dropped once a day or more remains. Seconds appear only while under an
            // hour remains, even when they are zero, so 500 ms left still produces a seconds part.
            if(days == 0L && minutes > 0) dhmsList.add(minutes.toInt().getMinutes())
            if(days == 0L && hours == 0L) dhmsList.add(seconds.toInt().getSeconds())

            return dhmsList.joinToString(prefix = "Истекает через ", separator = " и ")
        }

        // Повторяет block с паузой delay, пока корутина активна
        private suspend fun infiniteWithDelay(delay: Long, block: () -> Unit) {
            // The loop checks the caller's job on every pass, and delay throws on cancellation.
            // Cancelling the launched coroutine therefore ends the loop during its current pause.
            while(coroutineContext.isActive) {
                block()
                delay(delay)
            }
        }

        /**
         * Both checks use equals. A row whose data changes is therefore treated as a removal plus
         * an insertion, not as an in-place update.
         */
        private val serviceItemDiffUtil = object : DiffUtil.ItemCallback<ServiceItem>() {
            override fun areItemsTheSame(oldItem: ServiceItem, newItem: ServiceItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: ServiceItem, newItem: ServiceItem): Boolean {
                return oldItem == newItem
            }
        }
    }

    private val viewBinding by viewBinding(FragmentServicesBinding::bind)

    @InjectPresenter
    lateinit var presenter: ServicesPresenter

    /**
     * Moxy calls this to create the presenter, which is resolved from the fragment's Koin scope.
     */
    @ProvidePresenter
    fun providePresenter(): ServicesPresenter {
        return getKoinScope().get()
    }

    /**
     * The spinner adapter is replaced, not updated, each time updateZozhAccounts receives a
     * non-empty list.
     */
    private var zozhAccountsAdapter: ZozhAccountsAdapter? = null

    /**
     * Keyed by item equality. Holds at most one live ticker job per subscription row, cancelled on
     * detach and when its row is no longer in the list.
     */
    private val ticketsTimers = mutableMapOf<ServiceItem.Subscription, Job>()

    /**
     * A single adapter picks a row layout by ServiceItem subtype. It is created with the fragment
     * and attached to each new RecyclerView in initViews.
     */
    private val servicesAdapter = AsyncListDifferDelegationAdapter(
        serviceItemDiffUtil,
        titleItemDelegate(),
        subtitleItemDelegate(),
        dividerItemDelegate(),
        ticketItemDelegate(),
        subscriptionItemDelegate(),
        productItemDelegate()
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this call onCreateOptionsMenu is not invoked, and the tariffs item never
        // appears.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so it is detached here to stop
        // it holding on to the destroyed RecyclerView.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initViews() {
        viewBinding.apply {
            // The toolbar becomes the activity's action bar, which is where the item from
            // onCreateOptionsMenu is shown.
            requireAppCompatActivity().setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }

            spinnerLayout.cardsSpinner.setOnItemSelectedListener { position ->
                presenter.onChangeCardSpinnerPosition(position)
            }

            errorButton.setOnClickListener {
                presenter.onRefreshClick()
            }
            swipeRefreshLayout.setOnRefreshListener {
                presenter.onRefreshSwipe()
            }

            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.isNestedScrollingEnabled = false
            // With no item animator, diff results are applied without change animations.
            recyclerView.itemAnimator = null

            recyclerView.addItemDecoration(
                DividerItemDecoration(
                    context, DividerItemDecoration.VERTICAL
                )
            )
            recyclerView.adapter = servicesAdapter
        }
    }

    override fun showContent() {
        viewBinding.apply {
            swipeRefreshLayout.visibility = View.VISIBLE
        }
    }

    override fun hideContent() {
        viewBinding.apply {
            swipeRefreshLayout.visibility = View.GONE
        }
    }

    /**
     * A non-empty list rebuilds the spinner adapter and selects accountPosition. An empty list
     * hides the whole spinner row and leaves the previous adapter in place.
     */
    override fun updateZozhAccounts(zozhAccounts: List<UserProfile.Account>, accountPosition: Int) {
        viewBinding.apply {
            if(zozhAccounts.isNotEmpty()) {
                spinnerLayout.root.visibility = View.VISIBLE

                zozhAccountsAdapter = ZozhAccountsAdapter(zozhAccounts)
                spinnerLayout.cardsSpinner.adapter = zozhAccountsAdapter
                spinnerLayout.cardsSpinner.setSelection(accountPosition)
            } else {
                spinnerLayout.root.visibility = View.GONE
            }
        }
    }

    override fun updateItems(items: List<ServiceItem>) {
        // Jobs of rows missing from the new list are cancelled before it arrives. Rows the diff
        // keeps attached keep their timers, and other rows start theirs from onViewAttachedToWindow.
        ticketsTimers.keys.filter { it !in items }.forEach { ticketsTimers.remove(it)?.cancel() }

        servicesAdapter.setItems(items)
    }

    override fun showProgress() {
        viewBinding.apply {
            servicesProgressLayout.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        viewBinding.apply {
            servicesProgressLayout.visibility = View.GONE
        }
    }

    override fun showError(text: String) {
        viewBinding.apply {
            servicesErrorLayout.visibility = View.VISIBLE
            errorText.text = text
        }
    }

    override fun hideError() {
        viewBinding.apply {
            servicesErrorLayout.visibility = View.GONE
        }
    }

    override fun showSwipeRefreshProgress() {
        viewBinding.apply {
            swipeRefreshLayout.isRefreshing = true
        }
    }

    override fun hideSwipeRefreshProgress() {
        viewBinding.apply {
            swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun showSnackbar(text: String) {
        Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).show()
    }

    override fun showServicesItemDialog(item: SalesProductList.Category.Item, warning: String?) {
        ServicesItemFragment.newInstance(item, warning).show(childFragmentManager, "services_item_dilog_fragment")
    }

    override fun showServicesInfoDialog(tariffsUrl: String) {
        // The tariffs URL is formatted into an HTML string resource and parsed into spans, so the
        // message can carry a link.
        val tariffs = getString(R.string.tariffs_link, tariffsUrl)
        val spanned = HtmlCompat.fromHtml(tariffs, HtmlCompat.FROM_HTML_MODE_COMPACT)

        val dialog = MaterialAlertDialogBuilder(requireContext()).apply {
            setMessage(spanned)
            setPositiveButton("ОК", null)
        }.show()
        // The message view is looked up only after show(), because that is when it can be found.
        // Its movement method is what makes the link tappable. If the view is missing, this step
        // is skipped.
        dialog.findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The item is added in code rather than inflated from a menu resource. It gets a
        // white-tinted info icon and is always shown in the toolbar.
        val tariffsItem = menu.add(0, TARIFFS_MENU_ITEM_ID, 0, "О тарифах")

        val color = ContextCompat.getColor(requireContext(), R.color.color_white)
        val icon = requireContext().tintedVector(R.drawable.ic_info, color)

        tariffsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        tariffsItem.setIcon(icon)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            TARIFFS_MENU_ITEM_ID -> {
                presenter.onTariffsInfoClick()
                // Returning true marks the selection as handled, so it is not passed on to the
                // superclass.
                return true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun titleItemDelegate() = adapterDelegateViewBinding<ServiceItem.Title, ServiceItem, ItemTitleBinding>(
        { layoutInflater, root -> ItemTitleBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.titleText.text = item.text
        }
    }

    private fun subtitleItemDelegate() = adapterDelegateViewBinding<ServiceItem.Category, ServiceItem, ItemSubtitleBinding>(
        { layoutInflater, root -> ItemSubtitleBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.titleText.text = item.text
        }
    }

    /**
     * Divider rows carry no data, so this delegate only inflates the layout.
     */
    private fun dividerItemDelegate() = adapterDelegateViewBinding<ServiceItem.Divider, ServiceItem, ItemListDividerBinding>(
        { layoutInflater, root -> ItemListDividerBinding.inflate(layoutInflater, root, false) }
    ) { }

    private fun ticketItemDelegate() = adapterDelegateViewBinding<ServiceItem.Ticket, ServiceItem, ItemServicesTicketBinding>(
        { layoutInflater, root -> ItemServicesTicketBinding.inflate(layoutInflater, root, false) }
    ) {
        bind {
            binding.titleText.text = item.name
            // The ticket count is shown as a remaining-quantity label.
            binding.remainText.text = "Остаток: ${item.count}"
        }
    }

    /**
     * A subscription row shows its expiry state and, while attached and not expired, refreshes it
     * every second.
     */
    private fun subscriptionItemDelegate() = adapterDelegateViewBinding<ServiceItem.Subscription, ServiceItem, ItemServicesSubscriptionBinding>(
        { layoutInflater, root -> ItemServicesSubscriptionBinding.inflate(layoutInflater, root, false) }) {

        bind {
            binding.titleText.text = item.name
            val remaining = item.remaining
            // A null remaining means the subscription was never used, and a past one means it has
            // expired. Otherwise a countdown is computed once at bind time, and the ticker started
            // on attach keeps it current.
            binding.remainText.text = when {
                remaining == null -> "Ещё не был использован"
                remaining.compareTo(ZonedDateTime.now()) < 0 -> "Время использования истекло"
                else -> buildExpirationTimeString(remaining)
            }
        }

        onViewDetachedFromWindow {
            // The job is cancelled but its map entry stays. The next attach overwrites the entry,
            // and updateItems removes it when the row leaves the list.
            ticketsTimers[item]?.cancel()
        }

        onViewAttachedToWindow {
            // No timer is started for unused or already expired subscriptions, because their text
            // never changes.
            item.remaining?.let { remaining ->
                if(remaining.compareTo(ZonedDateTime.now()) < 0) return@let
                // The lifecycle owner is taken from the view tree the row is attached to. If none
                // is found, no timer is started for this attach.
                val scope = ViewTreeLifecycleOwner.get(binding.remainText)?.lifecycleScope ?: return@onViewAttachedToWindow
                // launchWhenResumed suspends the ticking while the lifecycle is below RESUMED and
                // ends the job when that lifecycle is destroyed.
                ticketsTimers[item] = scope.launchWhenResumed {
                    infiniteWithDelay(1000) {
                        // remaining is captured for this attach. Once that time passes, the text
                        // turns into the expired message and is still rewritten every second.
                        binding.remainText.text =  buildExpirationTimeString(remaining)
                    }
                }
            }
        }
    }

    private fun productItemDelegate() = adapterDelegateViewBinding<ServiceItem.Product, ServiceItem, ItemServicesItemBinding>(
        { layoutInflater, root -> ItemServicesItemBinding.inflate(layoutInflater, root, false) }
    ) {
        // The listener is set once, when the holder is created. item is read at click time, so it
        // refers to the product currently bound to the holder.
        binding.rootLayout.setOnClickListener {
            presenter.onBuyClick(item.item)
        }
        bind {
            binding.titleText.text = item.item.name
            binding.descriptionText.text = item.item.description
            binding.buyButton.text = item.item.price.toShortPrice()

            // A blank description hides its text view, so no empty gap remains in the row.
            binding.descriptionText.visibility = if (item.item.description.isNotBlank()) View.VISIBLE else View.GONE
        }
    }
}
