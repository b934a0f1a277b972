/*
 * Collects a gift or self-purchase certificate order and passes every input event to
 * CertificateOrderPresenter, which drives the screen back through the CertificateOrderView
 * callbacks. initViews wires the two tabs, the amount field, the phone masks and the buy button
 * once the view exists. Tab changes, amount edits and the buy click go to the presenter. The
 * presenter answers by switching the visible field group, refilling texts, updating both sums and
 * showing or clearing per-field errors. The two tab fields are shared state, so initViews must run
 * before any callback that selects a tab or asks which tab is selected.
 */
package lanmevo.zozhcard.ui.certificates.order

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayout
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentCertificateOrderBinding
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.ui.base.BaseFragment

class CertificateOrderFragment : BaseFragment(R.layout.fragment_certificate_order), CertificateOrderView {

    /**
     * Filled by the Moxy binder, which takes the instance from providePresenter below.
     */
    @InjectPresenter
    lateinit var presenter: CertificateOrderPresenter

    /**
     * Assigned in initViews; onTabSelected compares incoming tabs against these two by identity to
     * choose the presenter call.
     */
    lateinit var buyForSelfTab: TabLayout.Tab
    lateinit var buyForGiftTab: TabLayout.Tab

    private val viewBinding by viewBinding(FragmentCertificateOrderBinding::bind)

    companion object {
        fun newInstance() = CertificateOrderFragment()
    }

    @ProvidePresenter
    fun providePresenter(): CertificateOrderPresenter = getKoinScope().get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        with(viewBinding) {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            buyForGiftTab = tabLayout.newTab().setText("В подарок")
            buyForSelfTab = tabLayout.newTab().setText("Себе")
            // The gift tab is added first and selected before the listener is attached, so the
            // presenter gets no onBuyForGiftSelected call for this starting selection.
            tabLayout.addTab(buyForGiftTab, true)
            tabLayout.addTab(buyForSelfTab, false)
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab) {
                }

                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Any tab other than these two is ignored, and tapping the already selected
                    // tab goes to onTabReselected, which does nothing.
                    when (tab) {
                        buyForGiftTab -> presenter.onBuyForGiftSelected()
                        buyForSelfTab -> presenter.onBuyForSelfSelected()
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                }

            })


            amountEditText.setCurrency("₽")
            amountEditText.setDelimiter(false)
            amountEditText.setSpacing(true)
            amountEditText.setDecimals(false)
            amountEditText.setSeparator(",")
            // The starting amount and both sum labels are set directly, before the text watcher is
            // attached, so the presenter is not told about them. The labels change only when the
            // presenter calls updateSumText after the first edit.
            amountEditText.setText("1000")
            sumText.text = 100000.toPrice()
            orderSumText.text = 100000.toPrice()
            amountEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Runs on every text change, including reformatting done by the field itself.
                    // It sends the field's parsed integer (cleanIntValue) rather than the
                    // displayed string.
                    presenter.onTextChanged(amountEditText.cleanIntValue)
                }

            })
            // Each phone field gets its own watcher instance, because a format watcher is
            // installed on a single view.
            MaskFormatWatcher(
                MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
            ).installOn(buyForSelfPhoneEditText)
            MaskFormatWatcher(
                MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
            ).installOn(buyForGiftRecipientPhoneEditText)
            MaskFormatWatcher(
                MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
            ).installOn(buyForGiftSenderPhoneEditText)
            buyButton.setOnClickListener {
                // The selected tab decides which group supplies the sender values. Recipient and
                // greeting fields are read in both modes, so in self mode the presenter still
                // receives whatever the hidden gift fields hold. Null text becomes an empty
                // string.
                val isForGift = buyForGiftTab.isSelected
                val senderEmail =
                    if (isForGift) buyForGiftSenderEmailEditText.text?.toString().orEmpty()
                    else buyForSelfEmailEditText.text?.toString().orEmpty()

                val senderPhone =
                    if (isForGift) buyForGiftSenderPhoneEditText.text?.toString().orEmpty()
                    else buyForSelfPhoneEditText.text?.toString().orEmpty()

                val senderName =
                    if (isForGift) buyForGiftSenderNameEditText.text?.toString().orEmpty()
                    else buyForSelfNameEditText.text?.toString().orEmpty()

                val recipientEmail = buyForGiftRecipientEmailEditText.text?.toString().orEmpty()

                val recipientPhone = buyForGiftRecipientPhoneEditText.text?.toString().orEmpty()

                val recipientName = buyForGiftRecipientNameEditText.text?.toString().orEmpty()

                val congratulationText = congratulationTextEditText.text?.toString().orEmpty()

                presenter.onBuyClick(
                    isForGift,
                    senderEmail,
                    senderPhone,
                    senderName,
                    recipientEmail,
                    recipientPhone,
                    recipientName,
                    congratulationText,
                    amountEditText.cleanIntValue
                )
            }
        }
    }

    /**
     * select() fires onTabSelected only if this tab was not already chosen. If the presenter then
     * answers with this same method, the tab is already selected, select() reports only a
     * reselection and the round trip stops.
     */
    override fun showBuyForSelfLayout() {
        viewBinding.buyForGiftFields.visibility = View.GONE
        viewBinding.buyForSelfFields.visibility = View.VISIBLE
        buyForSelfTab.select()
    }

    /**
     * Mirrors showBuyForSelfLayout: the re-entry through onTabSelected ends because reselecting
     * the gift tab is ignored.
     */
    override fun showBuyForGiftLayout() {
        viewBinding.buyForSelfFields.visibility = View.GONE
        viewBinding.buyForGiftFields.visibility = View.VISIBLE
        buyForGiftTab.select()
    }

    override fun setText(
        senderEmail: String,
        senderPhone: String,
        senderName: String,
        recipientEmail: String,
        recipientPhone: String,
        recipientName: String,
        congratulationText: String
    ) {
        // Each sender value is written into both the self group and the gift group, so switching
        // tabs afterwards shows the same sender data. Phone strings pass through the installed
        // mask watchers as they are set.
        viewBinding.apply {
            buyForSelfEmailEditText.setText(senderEmail)
            buyForGiftSenderEmailEditText.setText(senderEmail)
            buyForSelfPhoneEditText.setText(senderPhone)
            buyForGiftSenderPhoneEditText.setText(senderPhone)
            buyForSelfNameEditText.setText(senderName)
            buyForGiftSenderNameEditText.setText(senderName)

            buyForGiftRecipientEmailEditText.setText(recipientEmail)
            buyForGiftRecipientPhoneEditText.setText(recipientPhone)
            buyForGiftRecipientNameEditText.setText(recipientName)
            congratulationTextEditText.setText(congratulationText)
        }
    }

    override fun updateSumText(sum: Int, orderSum: Int) {
        viewBinding.sumText.text = sum.toPrice()
        viewBinding.orderSumText.text = orderSum.toPrice()
    }

    override fun showSenderEmailError(isForGift: Boolean, text: String) {
        // The two branches cover both Boolean values, so exactly one field of the pair gets the
        // message and the other keeps its current state.
        when {
            isForGift -> viewBinding.buyForGiftSenderEmailInputField.error = text
            !isForGift -> viewBinding.buyForSelfEmailInputField.error = text
        }
    }

    override fun showSenderPhoneError(isForGift: Boolean, text: String) {
        when {
            isForGift -> viewBinding.buyForGiftSenderPhoneInputField.error = text
            !isForGift -> viewBinding.buyForSelfPhoneInputField.error = text
        }
    }

    override fun showSenderNameError(isForGift: Boolean, text: String) {
        when {
            isForGift -> viewBinding.buyForGiftSenderNameInputField.error = text
            !isForGift -> viewBinding.buyForSelfNameInputField.error = text
        }
    }

    override fun showRecipientEmailError(text: String) {
        viewBinding.buyForGiftRecipientEmailInputField.error = text
    }

    override fun showRecipientPhoneError(text: String) {
        viewBinding.buyForGiftRecipientPhoneInputField.error = text
    }

    override fun showRecipientNameError(text: String) {
        viewBinding.buyForGiftRecipientNameInputField.error = text
    }

    override fun showSumError(text: String) {
        viewBinding.amountInputField.error = text
    }

    /**
     * Turns error display off for every field in both groups and for the amount field, whichever
     * group is visible. A later show...Error call sets an error on its field again.
     */
    override fun hideErrors() {
        with(viewBinding) {
            buyForGiftSenderEmailInputField.isErrorEnabled = false
            buyForSelfEmailInputField.isErrorEnabled = false
            buyForGiftSenderPhoneInputField.isErrorEnabled = false
            buyForSelfPhoneInputField.isErrorEnabled = false
            buyForGiftSenderNameInputField.isErrorEnabled = false
            buyForSelfNameInputField.isErrorEnabled = false
            buyForGiftRecipientEmailInputField.isErrorEnabled = false
            buyForGiftRecipientPhoneInputField.isErrorEnabled = false
            buyForGiftRecipientNameInputField.isErrorEnabled = false
            amountInputField.isErrorEnabled = false
        }
    }
}
