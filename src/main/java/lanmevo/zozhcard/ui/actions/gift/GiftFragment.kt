/*
 * Shows the details of a gift in a bottom sheet and lets the user activate it, while GiftPresenter
 * makes the decisions. newInstance puts the gift list into the arguments. The `gifts` delegate
 * reads that list back, and providePresenter passes it to the presenter it resolves from Koin. The
 * presenter then drives the screen through GiftView calls: showContent fills in the text and
 * visibility once, and the button and progress toggles run around the activation request.
 * setResultAndGoBack reports success to the target fragment and then closes the sheet.
 */
package lanmevo.zozhcard.ui.actions.gift

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.internal.emptyVbCallback
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentGiftBinding
import lanmevo.zozhcard.extensions.argument
import lanmevo.zozhcard.network.mappers.Gift
import lanmevo.zozhcard.ui.base.BaseBottomSheetFragment

class GiftFragment : BaseBottomSheetFragment(), GiftView {

    companion object {
        fun newInstance(gifts: List<Gift>) = GiftFragment().apply {
            // The list is copied into a concrete ArrayList before it goes into the bundle, and it
            // is stored under the same key that the `gifts` delegate reads.
            arguments = bundleOf(GiftFragment.Parameters.GIFTS to ArrayList(gifts))
        }
    }

    override val layoutId = R.layout.fragment_gift
    /**
     * The empty callback means no extra work runs when the view is destroyed.
     */
    private val viewBinding by viewBinding(FragmentGiftBinding::bind, onViewDestroyed = emptyVbCallback())

    object Parameters {
        const val GIFTS = "gifts"
    }

    /**
     * This is read from the arguments set in newInstance, so the fragment must be created through
     * that factory.
     */
    private val gifts: List<Gift> by argument(GiftFragment.Parameters.GIFTS)

    @InjectPresenter
    lateinit var presenter: GiftPresenter

    /**
     * Moxy calls this only when it has to create a new presenter, and the argument list becomes
     * the presenter's `gifts` constructor parameter.
     */
    @ProvidePresenter
    fun providePresenter() = getKoinScope().get<GiftPresenter> {
        parametersOf(gifts)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The click only forwards to the presenter, which decides what to hide, show and request.
        viewBinding.activateButton.setOnClickListener { presenter.onActivateClick() }
    }

    /**
     * The ticket title and the ticket number share one visibility flag, so they always appear or
     * disappear together.
     */
    override fun showContent(description: GiftDescriptionModel) {
        viewBinding.nameText.text = description.name
        viewBinding.descriptionText.text = description.description
        viewBinding.receiveDateText.isVisible = description.showReceivingDate
        viewBinding.activationDateText.isVisible = description.showActivationDate
        viewBinding.expirationDateText.isVisible = description.showExpirationDate
        viewBinding.ticketNumberTitleText.isVisible = description.showTicketNumber
        viewBinding.ticketNumberText.isVisible = description.showTicketNumber
        viewBinding.activateButton.isEnabled = description.enableActivationButton
        viewBinding.activateButton.text = description.activationButtonText
        viewBinding.receiveDateText.text = description.receiveDateText
        viewBinding.expirationDateText.text = description.expirationDateText
        viewBinding.activationDateText.text = description.activationDateText
        viewBinding.ticketNumberTitleText.text = description.ticketNumberTitleText
        viewBinding.ticketNumberText.text = description.ticketNumberText
    }

    override fun showButton() {
        viewBinding.activateButton.isVisible = true
    }

    override fun hideButton() {
        viewBinding.activateButton.isVisible = false
    }

    override fun showProgress() {
        viewBinding.progressBar.isVisible = true
    }

    override fun hideProgress() {
        viewBinding.progressBar.isVisible = false
    }

    override fun showSnackbar(text: String) {
        Snackbar.make(viewBinding.coordinatorLayout, text, Snackbar.LENGTH_LONG).show()
    }

    override fun setResultAndGoBack() {
        // The activity's own intent is sent as the result data with RESULT_OK. If there is no
        // target fragment, nothing is delivered and the sheet is simply dismissed.
        targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, requireActivity().intent)
        dismiss()
    }

}
