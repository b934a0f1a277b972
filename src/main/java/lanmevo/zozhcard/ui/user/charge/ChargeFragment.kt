/*
 * Shows a screen where the user enters an amount, picks an account from a spinner and confirms a
 * charge, passing every input on to ChargePresenter. The fragment keeps no amount logic: each text
 * change sends the field's integer value to the presenter, which replies through updateSumText
 * with the sum, commission and order total. showContent fills the account spinner and showBanners
 * fills a horizontally snapping banner list, and both build a fresh adapter on every call. Errors
 * arrive from the presenter as text and appear in a dialog with a single dismiss button.
 */
package lanmevo.zozhcard.ui.user.charge

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import by.kirich1409.viewbindingdelegate.viewBinding
import kotlin.random.Random
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentChargeBinding
import lanmevo.zozhcard.extensions.setOnItemSelectedListener
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.network.mappers.UserProfile
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.global.TextualBannersAdapter
import lanmevo.zozhcard.ui.global.ZozhAccountsAdapter

class ChargeFragment : BaseFragment(R.layout.fragment_charge), ChargeView {
    @InjectPresenter lateinit var presenter: ChargePresenter

    private val viewBinding: FragmentChargeBinding by viewBinding(FragmentChargeBinding::bind)

    private lateinit var zozhAccountsAdapter: ZozhAccountsAdapter

    private lateinit var bannersAdapter: TextualBannersAdapter

    /**
     * Moxy calls this through the presenters binder when it needs a presenter instance; the
     * presenter is resolved from the Koin scope that getKoinScope returns, so its dependencies
     * come from that scope's definitions.
     */
    @ProvidePresenter
    fun providePresenter(): ChargePresenter {
        return getKoinScope().get()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        viewBinding.apply {
            toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

            // The amount field shows a ruble sign and whole numbers only, with spacing on, no
            // delimiter and a comma separator.
            amountEditText.setCurrency("₽")
            amountEditText.setDelimiter(false)
            amountEditText.setSpacing(true)
            amountEditText.setDecimals(false)
            amountEditText.setSeparator(",")

            // All three totals start at zero, so the screen shows formatted prices before the
            // presenter sends its first update.
            sumText.text = 0.toPrice()
            commissionText.text = 0.toPrice()
            orderSumText.text = 0.toPrice()

            amountEditText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {}

                override fun beforeTextChanged(s: CharSequence,
                                               start: Int,
                                               count: Int,
                                               after: Int) {
                }

                override fun onTextChanged(s: CharSequence,
                                           start: Int,
                                           before: Int,
                                           count: Int) {
                    // Passes the field's integer value rather than the displayed text s, so the
                    // presenter works with a number on every keystroke.
                    presenter.onTextChanged(amountEditText.cleanIntValue)
                }
            })

            chargeButton.setOnClickListener {
                // The charge uses the same integer value as the live totals, read again at click
                // time.
                presenter.onChargeClick(amountEditText.cleanIntValue)
            }
            // Only the selected position index reaches the presenter.
            spinnerLayout.cardsSpinner.setOnItemSelectedListener { presenter.onChangeCardSpinnerPosition(it) }

            textualBannersRecyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // PagerSnapHelper makes the horizontal list settle on one banner per swipe.
            PagerSnapHelper().attachToRecyclerView(textualBannersRecyclerView)
        }
    }

    /**
     * An empty account list hides the whole spinner block. Otherwise a new adapter replaces any
     * earlier one and accountPosition is selected, which may fire the item-selected listener and
     * notify the presenter.
     */
    override fun showContent(zozhAccounts: List<UserProfile.Account>, accountPosition: Int) {
        if (zozhAccounts.isNotEmpty()) {
            viewBinding.spinnerLayout.root.visibility = View.VISIBLE
            zozhAccountsAdapter = ZozhAccountsAdapter(zozhAccounts)
            viewBinding.spinnerLayout.cardsSpinner.adapter = zozhAccountsAdapter
            viewBinding.spinnerLayout.cardsSpinner.setSelection(accountPosition)
        } else {
            viewBinding.spinnerLayout.root.visibility = View.GONE
        }
    }

    override fun updateSumText(sum: Int, commission: Int, orderSum: Int) {
        viewBinding.apply {
            sumText.text = sum.toPrice()
            commissionText.text = commission.toPrice()
            orderSumText.text = orderSum.toPrice()
        }
    }

    override fun showBanners(banners: List<CustomContent.TextualBanner>) {
        viewBinding.textualBannersRecyclerView.visibility =
                if (banners.isNotEmpty()) View.VISIBLE
                else View.GONE
        // Info clicks on a banner go straight to presenter.onBannerInfoClick.
        bannersAdapter = TextualBannersAdapter(banners, presenter::onBannerInfoClick)
        viewBinding.textualBannersRecyclerView.adapter = bannersAdapter
        // Starts at a random banner when there are several: with 3 banners, Random.nextInt(3)
        // picks 0, 1 or 2; with one banner or none, it starts at 0.
        viewBinding.textualBannersRecyclerView.scrollToPosition(if(banners.size > 1) Random.nextInt(banners.size) else 0)
    }

    override fun showErrorMessage(text: String) {
        AlertDialog.Builder(requireContext())
                .setMessage(text)
                .setPositiveButton("\u041e\u041a") { dialog, _ -> dialog.dismiss() }
                .show()
    }

    companion object {
        /**
         * Creates the fragment with no arguments; all of its data comes from the presenter.
         */
        fun newInstance(): ChargeFragment {
            return ChargeFragment()
        }
    }
}
