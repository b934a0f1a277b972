/*
 * Passive Moxy view for the signed-in main screen: taps, swipes and scans are forwarded to
 * AccountsPresenter, which answers through the AccountsView methods here. The cards list is a
 * horizontal, snapping RecyclerView whose rows come from ContentItem, with one adapter delegate
 * per subtype. setItems swaps the whole list, and a settled swipe reports the card's position back
 * as the current account. Binding a card runs the reader choice, then NFC, QR or a typed code,
 * then the serial dialog, each step handing its result to the presenter. The adapters live as long
 * as the fragment, while its views are rebuilt.
 */
package lanmevo.zozhcard.ui.user.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.chip.Chip
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.journeyapps.barcodescanner.ScanContract
import com.journeyapps.barcodescanner.ScanOptions
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.R
import lanmevo.zozhcard.barcode.BarcodeCaptureActivity
import lanmevo.zozhcard.databinding.DialogInputCardUidBinding
import lanmevo.zozhcard.databinding.DialogInputSerialBinding
import lanmevo.zozhcard.databinding.DialogNfcReadBinding
import lanmevo.zozhcard.databinding.DialogSelectCardReaderBinding
import lanmevo.zozhcard.databinding.FragmentAccountsBinding
import lanmevo.zozhcard.databinding.ItemCardEmptyBinding
import lanmevo.zozhcard.databinding.ItemCardErrorBinding
import lanmevo.zozhcard.databinding.ItemCardProgressBarBinding
import lanmevo.zozhcard.databinding.ItemZozhCardBinding
import lanmevo.zozhcard.extensions.fullName
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.network.mappers.UserProfile
import lanmevo.zozhcard.network.mappers.Weather
import lanmevo.zozhcard.ui.NfcReceiver
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.global.BannersAdapter
import lanmevo.zozhcard.utils.NfcUtils

/**
 * Main screen of a signed-in user: the account cards, weather, banners and the main actions. It
 * also binds new cards (NFC, QR code or a typed code, then the serial number) and is the
 * NfcReceiver that MasterActivity hands tag ids to.
 */
class AccountsFragment : BaseFragment(R.layout.fragment_accounts), AccountsView, NfcReceiver {

    /**
     * Rows of the cards list: one card per account, or a single empty, error or progress row in
     * its place.
     */
    sealed class ContentItem {
        /**
         * image is a drawable resource id, and login stands in as the title when the account has
         * no fullName.
         */
        data class Card(val login: String, val account: UserProfile.Account, val image: Int) : ContentItem()
        object Empty : ContentItem()
        /**
         * text is shown above the retry and logout buttons.
         */
        data class Error(val text: String) : ContentItem()
        object Progress : ContentItem()
    }

    companion object {
        fun newInstance() = AccountsFragment()

        /**
         * Eight 45° sectors, starting with north around 0°.
         */
        private fun windArrowOf(deg: Int): Int =
            when (((deg % 360 + 360) % 360 + 22) / 45 % 8) {
                // The inner modulo turns any degree, negative ones included, into 0..359, and
                // adding 22 puts each sector boundary halfway between two arrows. Examples: 350
                // gives 372 / 45 = 8, and 8 % 8 = 0, so north; 100 gives 122 / 45 = 2, so east;
                // -30 becomes 330, and 352 / 45 = 7, so northwest; 23 is already northeast, while
                // 22 is still north.
                0 -> R.drawable.ic_weather_arrow_north
                1 -> R.drawable.ic_weather_arrow_northeast
                2 -> R.drawable.ic_weather_arrow_east
                3 -> R.drawable.ic_weather_arrow_southeast
                4 -> R.drawable.ic_weather_arrow_south
                5 -> R.drawable.ic_weather_arrow_southwest
                6 -> R.drawable.ic_weather_arrow_west
                else -> R.drawable.ic_weather_arrow_northwest
            }
    }

    private val viewBinding by viewBinding(FragmentAccountsBinding::bind)

    @InjectPresenter
    lateinit var presenter: AccountsPresenter

    /**
     * Moxy calls this to create the presenter, which is taken from this fragment's Koin scope.
     */
    @ProvidePresenter
    fun providePresenter(): AccountsPresenter = getKoinScope().get()

    /**
     * Both adapters are created once per fragment instance and reattached when the view is
     * recreated.
     */
    private val cardsAdapter = ListDelegationAdapter<List<ContentItem>>(
        cardItemDelegate(),
        emptyItemDelegate(),
        errorItemDelegate(),
        progressItemDelegate()
    )

    /**
     * Null until the first showBanners call; until then the banners list has no adapter.
     */
    private var bannersAdapter: BannersAdapter? = null

    /**
     * Open while a card is being read by NFC; closed when the read ends, is cancelled or the
     * screen pauses.
     */
    private var nfcReadDialog: AlertDialog? = null

    /**
     * Fallback scanner, launched only from the other-app result of barcodeCaptureLauncher.
     */
    private val qrCodeScanLauncher = registerForActivityResult(ScanContract()) { result ->
        // A cancelled scan gives no contents.
        result.contents?.let { presenter.onCardUidFromQrCodeRetrieve(it) }
    }

    /**
     * The app's own scanner: a code, or the choice of typing it or of scanning with another app.
     */
    private val barcodeCaptureLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        when (result.resultCode) {
            Activity.RESULT_OK -> result.data?.getStringExtra(BarcodeCaptureActivity.EXTRA_CODE)?.let { presenter.onCardUidFromQrCodeRetrieve(it) }
            // Takes the same path as the reader dialog's manual-input button.
            BarcodeCaptureActivity.RESULT_MANUAL_INPUT -> presenter.onInputCardUidManualClick()
            BarcodeCaptureActivity.RESULT_FOREIGN_APP -> qrCodeScanLauncher.launch(
                ScanOptions()
                    .setDesiredBarcodeFormats(ScanOptions.QR_CODE)
                    .setPrompt("Наведите камеру на QR-код карты")
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    /**
     * The adapters outlive the view, and detaching them unregisters the old RecyclerViews, so the
     * destroyed views are not kept reachable through the adapters.
     */
    override fun onDestroyView() {
        viewBinding.cardsRecyclerView.adapter = null
        viewBinding.bannersRecyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Closes the NFC read dialog when leaving the screen; its dismiss listener explains why the
     * NFC dispatch is then left alone.
     */
    override fun onPause() {
        nfcReadDialog?.dismiss()
        super.onPause()
    }

    private fun initViews() = with(viewBinding) {
        toolbar.apply {
            inflateMenu(R.menu.menu_main)
            setNavigationOnClickListener {
                masterActivity?.toggleDrawer()
            }
            // Every item counts as handled, including ids other than action_sos.
            setOnMenuItemClickListener { menuItem ->
                when (menuItem.itemId) {
                    R.id.action_sos -> presenter.onSosClick()
                }
                true
            }
        }

        swipeRefreshLayout.setOnRefreshListener { presenter.onRefreshSwipe() }

        serviceButton.setOnClickListener { presenter.onServiceClick() }
        historyButton.setOnClickListener { presenter.onHistoryClick() }
        chargeButton.setOnClickListener { presenter.onChargeClick() }
        addButton.setOnClickListener { presenter.onAddCardClick() }

        initCardsRecyclerView()

        // Banners page horizontally one at a time, like the cards.
        bannersRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(bannersRecyclerView)
        bannersRecyclerView.adapter = bannersAdapter
    }

    private fun initCardsRecyclerView() = with(viewBinding.cardsRecyclerView) {
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layoutManager = linearLayoutManager
        adapter = cardsAdapter
        // One card per swipe; the card it settles on becomes the current account.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(this)
        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acting only once scrolling stops means the snap has settled, so the view found
                // is the card the list came to rest on.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                // There is no snap view when no child is laid out.
                val snapView = snapHelper.findSnapView(linearLayoutManager) ?: return
                val position = linearLayoutManager.getPosition(snapView)
                // Only real cards switch the account. A single Progress, Empty or Error row at
                // position 0 reports nothing, and getOrNull gives null for a position past the
                // current items.
                if (cardsAdapter.items?.getOrNull(position) is ContentItem.Card) {
                    presenter.onAccountSwitched(position)
                }
            }
        })
        viewBinding.indicator.attachToRecyclerView(this)
    }

    /**
     * The NFC and QR images are custom views, not dialog buttons, so they must dismiss the dialog
     * themselves before handing on; the buttons close it on their own.
     */
    override fun showSelectReaderDialog() {
        val dialogBinding = DialogSelectCardReaderBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("Добавление карты")
            .setView(dialogBinding.root)
            .setNeutralButton("Ввести код вручную") { _, _ -> presenter.onInputCardUidManualClick() }
            .setNegativeButton("Отмена", null)
            .show()
        dialogBinding.nfcChipImage.setOnClickListener {
            dialog.dismiss()
            presenter.onSelectNfcRead()
        }
        dialogBinding.qrCodeImage.setOnClickListener {
            dialog.dismiss()
            presenter.onSelectQrCodeScan()
        }
    }

    /**
     * Scans with the app's own scanner screen in the complex's theme; its other-app button falls
     * back to the zxing-android-embedded capture screen.
     */
    override fun runQrCodeScan(themeId: Int) {
        barcodeCaptureLauncher.launch(
            Intent(requireContext(), BarcodeCaptureActivity::class.java).putExtra(BarcodeCaptureActivity.EXTRA_THEME, themeId)
        )
    }

    override fun runNfcRead() {
        val dialogBinding = DialogNfcReadBinding.inflate(layoutInflater)
        // Kept in a field so processNfc and onPause can close it.
        nfcReadDialog = AlertDialog.Builder(requireContext())
            .setTitle("Приложите карту к телефону")
            .setView(dialogBinding.root)
            .setNegativeButton("Отмена", null)
            .setOnDismissListener {
                // Once the activity pauses, Android has already stopped the dispatch itself, and
                // stopping it again then throws; so only a dismissal while resumed stops it here.
                if (isResumed) {
                    activity?.let { NfcUtils.closeNfc(it) }
                }
                // Cleared on every dismissal, so processNfc and onPause find no dialog once the
                // read has ended.
                nfcReadDialog = null
            }
            .show()
        // Tags now reach MasterActivity.onNewIntent, which passes their id to processNfc.
        NfcUtils.initNfc(requireActivity())
    }

    /**
     * Closes the read dialog first, which triggers its dismiss listener, then hands the tag id to
     * the presenter; with no dialog open, the id is still passed on.
     */
    override fun processNfc(rfid: String) {
        nfcReadDialog?.dismiss()
        presenter.onRfidFromNfcRetrieve(rfid)
    }

    /**
     * The typed code goes to the presenter untrimmed, or as an empty string when the field has no
     * text.
     */
    override fun showInputCardUidDialog() {
        val dialogBinding = DialogInputCardUidBinding.inflate(layoutInflater)
        AlertDialog.Builder(requireContext())
            .setTitle("Код карты")
            .setView(dialogBinding.root)
            .setPositiveButton("Далее") { _, _ ->
                presenter.onCardUidFromManualInputRetrieve(dialogBinding.cardUidEditText.text?.toString().orEmpty())
            }
            .setNegativeButton("Отмена", null)
            .show()
    }

    /**
     * cardUid from the earlier step is kept by the button's lambda and sent with the serial.
     * Spaces around the serial are trimmed, so " 12345 " is sent as "12345".
     */
    override fun showInputSerialDialog(cardUid: String) {
        val dialogBinding = DialogInputSerialBinding.inflate(layoutInflater)
        AlertDialog.Builder(requireContext())
            .setTitle("Номер карты")
            .setView(dialogBinding.root)
            .setPositiveButton("Привязать") { _, _ ->
                presenter.onRegisterCardClick(cardUid, dialogBinding.serialEditText.text?.toString().orEmpty().trim())
            }
            .setNegativeButton("Отмена", null)
            .show()
    }

    override fun showErrorDialog(text: String) {
        AlertDialog.Builder(requireContext())
            .setMessage(text)
            .setPositiveButton("ОК", null)
            .show()
    }

    override fun showTitle(complexName: String) {
        viewBinding.toolbar.title = complexName
    }

    override fun showContent(items: List<ContentItem.Card>, profile: Profile) {
        setItems(items)
        // Opens on the account chosen last time.
        if (profile.currentAccountIndex in items.indices) {
            viewBinding.cardsRecyclerView.scrollToPosition(profile.currentAccountIndex)
        }
    }

    override fun showEmpty() {
        setItems(listOf(ContentItem.Empty))
    }

    override fun showProgress() {
        setItems(listOf(ContentItem.Progress))
    }

    override fun showError(text: String) {
        setItems(listOf(ContentItem.Error(text)))
    }

    /**
     * Replaces the whole list and redraws every row; Empty, Progress and Error each replace all
     * cards with a single row.
     */
    private fun setItems(items: List<ContentItem>) {
        cardsAdapter.items = items
        cardsAdapter.notifyDataSetChanged()
    }

    override fun showSwipeProgress() {
        viewBinding.swipeRefreshLayout.isRefreshing = true
    }

    override fun hideSwipeProgress() {
        viewBinding.swipeRefreshLayout.isRefreshing = false
    }

    /**
     * The first call creates the adapter, and later calls reuse it with the new list. Setting it
     * on the RecyclerView each time covers a view that was built while bannersAdapter was still
     * null.
     */
    override fun showBanners(banners: List<CustomContent.Image>) {
        val adapter = bannersAdapter ?: BannersAdapter(banners).also { bannersAdapter = it }
        adapter.banners = banners
        viewBinding.bannersRecyclerView.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    /**
     * Passes the change on to the hosting activity, if there is one.
     */
    override fun onAuthorizationStatusChanged() {
        masterActivity?.onAuthorizationStatusChanged()
    }

    /**
     * Values are shown as given: for example, temperature -5, speed 3 and deg 100 read "-5 °C", "3
     * м/с" and an east arrow.
     */
    override fun showWeather(weather: Weather) = with(viewBinding) {
        weatherLayout.visibility = View.VISIBLE
        with(weatherContent) {
            tempText.text = "${weather.current.temperature} °C"
            windText.text = "${weather.current.wind.speed} м/с"
            windDirectionIcon.setImageResource(windArrowOf(weather.current.wind.deg))
            humidityText.text = "${weather.current.humidity} %"
        }
    }

    override fun hideWeather() {
        viewBinding.weatherLayout.visibility = View.GONE
    }

    /**
     * The click listener is set once per created row, while bind runs each time a row shows an
     * item.
     */
    private fun cardItemDelegate() =
        adapterDelegateViewBinding<ContentItem.Card, ContentItem, ItemZozhCardBinding>(
            { layoutInflater, root -> ItemZozhCardBinding.inflate(layoutInflater, root, false) }
        ) {
            binding.itemRootView.setOnClickListener { presenter.onCardClick() }
            bind {
                with(binding) {
                    cardLogoImage.setImageResource(item.image)
                    nameText.text = item.account.fullName ?: item.login
                    cardBalanceText.text = "Баланс: ${item.account.balance.toPrice()}"
                    // Rows are reused, so the previous card's chips are removed before one chip
                    // per ski pass is added.
                    cardNumbersGroup.removeAllViews()
                    item.account.skipasses.forEach { skipass ->
                        cardNumbersGroup.addView(Chip(context).apply { text = skipass })
                    }
                }
            }
        }

    /**
     * Nothing to bind, because the row's layout is fixed.
     */
    private fun emptyItemDelegate() =
        adapterDelegateViewBinding<ContentItem.Empty, ContentItem, ItemCardEmptyBinding>(
            { layoutInflater, root -> ItemCardEmptyBinding.inflate(layoutInflater, root, false) }
        ) { }

    private fun errorItemDelegate() =
        adapterDelegateViewBinding<ContentItem.Error, ContentItem, ItemCardErrorBinding>(
            { layoutInflater, root -> ItemCardErrorBinding.inflate(layoutInflater, root, false) }
        ) {
            // Both listeners are set once per row; only the text changes per item.
            binding.errorButton.setOnClickListener { presenter.onRefreshClick() }
            binding.logoutButton.setOnClickListener { presenter.onLogoutClick() }
            bind {
                binding.errorText.text = item.text
            }
        }

    private fun progressItemDelegate() =
        adapterDelegateViewBinding<ContentItem.Progress, ContentItem, ItemCardProgressBarBinding>(
            { layoutInflater, root -> ItemCardProgressBarBinding.inflate(layoutInflater, root, false) }
        ) { }
}
