/*
 * Shows the screen where a purchase is paid either from a ZOZH account or by bank card, optionally
 * with bonuses. Every click and spinner selection goes to BuyChoicePresenter, and the fragment
 * redraws only from what the presenter sends back through the BuyChoiceView methods, mainly
 * showContent and invalidateDetailedView. The presenter is built from the BuyType and BuySettings
 * held in the arguments bundle, so both keys from Parameters must be present, as newInstance sets
 * them. The spinner's adapter is replaced on each showContent call, and its rows cache their views
 * in a holder kept in each row's tag.
 */
package lanmevo.zozhcard.ui.global.buy_choice

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentBuyChoiceBinding
import lanmevo.zozhcard.extensions.setOnItemSelectedListener
import lanmevo.zozhcard.extensions.toBonus
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.model.BuySettings
import lanmevo.zozhcard.model.BuyType
import lanmevo.zozhcard.network.mappers.UserProfile
import lanmevo.zozhcard.ui.base.BaseFragment

class BuyChoiceFragment : BaseFragment(R.layout.fragment_buy_choice), BuyChoiceView {

    private val viewBinding: FragmentBuyChoiceBinding by viewBinding(FragmentBuyChoiceBinding::bind)

    @Suppress("DEPRECATION")
    @InjectPresenter
    lateinit var presenter: BuyChoicePresenter

    /**
     * Null until the first showContent call, which puts a new adapter here each time.
     */
    private var zozhAccountsAdapter: ZozhAccountsAdapter? = null

    /**
     * Passes BuyType then BuySettings, in that order, as Koin parameters; a missing arguments
     * bundle or a missing key throws while the presenter is created.
     */
    @ProvidePresenter
    fun providePresenter() = getKoinScope().get<BuyChoicePresenter> {
        val buyType: BuyType = requireArguments().getParcelable(Parameters.BUY_TYPE)!!
        val buySettings: BuySettings = requireArguments().getParcelable(Parameters.BUY_SETTINGS)!!
        parametersOf(buyType, buySettings)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        with(viewBinding) {

            // If the fragment is detached, activity is null and the click does nothing.
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

            buyButton.setOnClickListener {
                // A field with no text is sent as an empty string, so the presenter never gets
                // null.
                presenter.onBuyClick(emailEditText.text?.toString().orEmpty())
            }

            useZozhBonusesLayout.setOnClickListener {
                // Sends the wished state instead of flipping the switch here; the switch only
                // changes when invalidateDetailedView sets isChecked from withBonuses.
                presenter.onChangeZozhBonusUse(!useZozhBonusesSwitch.isChecked)
            }

            zozhChoiceLayout.setOnClickListener {
                presenter.onChoiceChanged(BuyChoicePresenter.ChoiceType.ZOZH_ACCOUNT)
            }

            bankCardChoiceLayout.setOnClickListener {
                presenter.onChoiceChanged(BuyChoicePresenter.ChoiceType.BANK_CARD)
            }

            // The position is a zero-based index into the accounts list last passed to
            // showContent.
            zozhAccountsSpinner.setOnItemSelectedListener { position ->
                presenter.onZozhAccountPositionChanged(position)
            }
        }
    }

    /** view **/

    override fun showContent(types: List<BuyChoicePresenter.ChoiceType>, zozhAccounts: List<UserProfile.Account>) {
        with(viewBinding) {
            // Only the ZOZH option depends on types; the bank card option's visibility is not
            // changed here.
            buyChoiceContentLayout.isVisible = true

            zozhChoiceLayout.isVisible = BuyChoicePresenter.ChoiceType.ZOZH_ACCOUNT in types
            // The new adapter makes the spinner rows follow the latest zozhAccounts list.
            zozhAccountsAdapter = ZozhAccountsAdapter(zozhAccounts)
            zozhAccountsSpinner.adapter = zozhAccountsAdapter
        }
    }

    override fun invalidateDetailedView(buyViewState: BuyViewState) = with(viewBinding) {
        // Each branch sets every control it governs, so moving from ZozhAccount to BankCard hides
        // the spinner and bonus rows and shows the email field; the two radio buttons are set as a
        // pair so that only one is checked.
        when (buyViewState) {

            is BuyViewState.ZozhAccount -> {
                zozhChoiceRadioButton.isChecked = true
                bankCardChoiceRadioButton.isChecked = false
                emailLayout.isVisible = false
                zozhAccountsSpinner.isVisible = true
                // The switch row and the applied-bonus row are shown independently: with
                // showUseZozhBonusesSwitch false and withBonuses true, applied bonuses appear
                // without the switch.
                useZozhBonusesLayout.isVisible = buyViewState.showUseZozhBonusesSwitch
                usedZozhBonusesLayout.isVisible = buyViewState.withBonuses

                zozhAccountsSpinner.isEnabled = buyViewState.canChangeAccount
                if (!buyViewState.canChangeAccount) {
                    // Удаляем установленный background
                    zozhAccountsSpinner.background = null
                }
                // selectedPosition must be a valid index in the list given to the adapter by the
                // last showContent.
                zozhAccountsSpinner.setSelection(buyViewState.selectedPosition)

                useZozhBonusesSwitch.isChecked = buyViewState.withBonuses
                // No arithmetic happens here; bonus, order and total sums are shown exactly as the
                // state carries them.
                usedZozhBonusText.text = buyViewState.bonusesSum.toBonus()
                paymentSumText.text = buyViewState.orderSum.toPrice()
                paymentTotalSumText.text = buyViewState.totalSum.toPrice()
                buyButton.isEnabled = buyViewState.canBuy
            }

            is BuyViewState.BankCard -> {
                zozhChoiceRadioButton.isChecked = false
                bankCardChoiceRadioButton.isChecked = true
                zozhAccountsSpinner.isVisible = false
                useZozhBonusesLayout.isVisible = false
                usedZozhBonusesLayout.isVisible = false
                emailLayout.isVisible = true

                paymentSumText.text = buyViewState.orderSum.toPrice()
                // No bonuses apply to a bank card payment, so the order sum is also shown as the
                // total and buying is always enabled.
                paymentTotalSumText.text = buyViewState.orderSum.toPrice()
                buyButton.isEnabled = true
            }
        }
    }

    override fun hideContent() {
        // Hides only the content; the progress bar is driven separately by showLoading and
        // hideLoading.
        viewBinding.buyChoiceContentLayout.isVisible = false
    }

    override fun showLoading() {
        viewBinding.buyChoiceProgressBar.isVisible = true
    }

    override fun hideLoading() {
        viewBinding.buyChoiceProgressBar.isVisible = false
    }

    override fun setEmail(email: String) {
        viewBinding.emailEditText.setText(email)
    }

    override fun showToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show()
    }

    override fun showSnackbar(text: String) {
        Snackbar.make(viewBinding.scrollView, text, Snackbar.LENGTH_LONG).show()
    }

    /** zozh accounts spinner **/

    inner class ZozhAccountsAdapter(private val accounts: List<UserProfile.Account>) : BaseAdapter() {

        /**
         * Reuses the recycled row and the holder in its tag; a new holder is made when there is no
         * recycled view or its tag is not a ZozhAccountViewHolder. The dropdown rows come from
         * this method too, since getDropDownView is not overridden.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            val inflater = LayoutInflater.from(context)

            val view = convertView ?: inflater.inflate(R.layout.item_payment_zozh_card, parent, false)
            val holder = (convertView?.tag as? ZozhAccountViewHolder?) ?: ZozhAccountViewHolder(view)

            val item = getItem(position)
            holder.bind(item as UserProfile.Account)
            // Storing the holder on every call lets a freshly inflated row be reused later without
            // new lookups.
            view.tag = holder

            return view
        }

        override fun getItem(position: Int): Any = accounts[position]

        /**
         * The position serves as the id, so ids stay valid only for the current list.
         */
        override fun getItemId(position: Int): Long = position.toLong()

        override fun getCount(): Int = accounts.size
    }

    /**
     * Finds both text views once per row view so rebinding skips findViewById.
     */
    private class ZozhAccountViewHolder(view: View) {
        val cardNameText: TextView = view.findViewById(R.id.cardNameText)
        val cardBalanceText: TextView = view.findViewById(R.id.cardBalanceText)

        fun bind(account: UserProfile.Account) {
            // The title uses only the account's first skipass number.
            cardNameText.text = "Карта ЗОЖ № ${account.skipasses.firstOrNull()}"
            cardBalanceText.text = "Баланс: ${account.balance.toPrice()}, Бонусы: ${account.bonus.toBonus()}"
        }
    }

    /**
     * Describes what invalidateDetailedView draws; each subclass writes its fields to a Parcel by
     * hand in a fixed order that its CREATOR reads back.
     */
    sealed class BuyViewState : Parcelable {

        /** zozh **/

        class ZozhAccount(
            val orderSum: Int,
            val bonusesSum: Int,
            val totalSum: Int,
            val selectedPosition: Int,
            val canChangeAccount: Boolean,
            val showUseZozhBonusesSwitch: Boolean,
            val withBonuses: Boolean,
            val canBuy: Boolean
        ) : BuyViewState() {
            override fun describeContents(): Int = 0

            /**
             * Parcel reads are positional, so this write order must match the argument order in
             * createFromParcel; swapping two ints would silently swap two values. Booleans are
             * stored as 1 or 0.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(orderSum)
                parcel.writeInt(bonusesSum)
                parcel.writeInt(totalSum)
                parcel.writeInt(selectedPosition)
                parcel.writeInt(if (canChangeAccount) 1 else 0)
                parcel.writeInt(if (showUseZozhBonusesSwitch) 1 else 0)
                parcel.writeInt(if (withBonuses) 1 else 0)
                parcel.writeInt(if (canBuy) 1 else 0)
            }

            /**
             * Any nonzero int read back counts as true.
             */
            companion object CREATOR : Parcelable.Creator<ZozhAccount> {
                override fun createFromParcel(parcel: Parcel): ZozhAccount = ZozhAccount(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0
                )

                override fun newArray(size: Int): Array<ZozhAccount?> = arrayOfNulls(size)
            }
        }

        /** bank **/

        class BankCard(
            val orderSum: Int
        ) : BuyViewState() {
            override fun describeContents(): Int = 0

            /**
             * The single order sum is the whole state for a bank card.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeInt(orderSum)
            }

            companion object CREATOR : Parcelable.Creator<BankCard> {
                override fun createFromParcel(parcel: Parcel): BankCard = BankCard(parcel.readInt())

                override fun newArray(size: Int): Array<BankCard?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Bundle keys shared by newInstance, which writes them, and providePresenter, which reads
     * them.
     */
    object Parameters {
        const val BUY_TYPE = "buy_type"
        const val BUY_SETTINGS = "buy_settings"
    }

    companion object {

        /**
         * Builds the fragment with the arguments that providePresenter requires.
         */
        fun newInstance(
            buyType: BuyType,
            buySettings: BuySettings
        ) = BuyChoiceFragment().apply {
            arguments = Bundle().apply {
                putParcelable(Parameters.BUY_TYPE, buyType)
                putParcelable(Parameters.BUY_SETTINGS, buySettings)
            }
        }
    }
}
