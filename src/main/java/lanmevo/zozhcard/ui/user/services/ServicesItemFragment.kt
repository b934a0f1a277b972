/*
 * Shows one sale item in a bottom sheet with its name, description and price, and starts a
 * purchase when the buy button is tapped. newInstance packs the item and an optional warning into
 * the arguments bundle, and the two delegated properties read them back under the same keys. In
 * onBuyClick, whether the warning is set decides between a confirmation dialog and direct
 * navigation to the purchase choice screen.
 */
package lanmevo.zozhcard.ui.user.services

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import com.github.terrakok.cicerone.Router
import org.koin.android.ext.android.inject
import lanmevo.zozhcard.R
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.databinding.FragmentServicesItemBinding
import lanmevo.zozhcard.extensions.BundleExtractorDelegate
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.model.BuySettings
import lanmevo.zozhcard.model.BuyType
import lanmevo.zozhcard.network.mappers.SalesProductList
import lanmevo.zozhcard.ui.base.BaseBottomSheetFragment

class ServicesItemFragment : BaseBottomSheetFragment() {

    override val layoutId: Int = R.layout.fragment_services_item
    private val viewBinding: FragmentServicesItemBinding by viewBinding(FragmentServicesItemBinding::bind)

    private val router: Router by inject()

    // Arguments are read from the fragment's bundle; a value of another type fails with ClassCastException
    private val item: SalesProductList.Category.Item by BundleExtractorDelegate { thisRef: Fragment ->
        val result = thisRef.arguments?.get(Parameters.ITEM)
        if (result != null && result !is SalesProductList.Category.Item) {
            throw ClassCastException("Property ${Parameters.ITEM} has different class type")
        }
        // The type is non-null, so a missing item argument makes this cast fail.
        result as SalesProductList.Category.Item
    }
    private val warning: String? by BundleExtractorDelegate { thisRef: Fragment ->
        val result = thisRef.arguments?.get(Parameters.WARNING)
        if (result != null && result !is String) {
            throw ClassCastException("Property ${Parameters.WARNING} has different class type")
        }
        // Null is allowed here, and a null warning means buying skips the confirmation dialog.
        result as String?
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        viewBinding.apply {
            nameText.text = item.name
            // Falls back to the fixed placeholder text when takeIfNotBlank yields null for the
            // description.
            descriptionText.text = item.description.takeIfNotBlank() ?: "Описание отсутствует"
            buyButton.text = "Купить за ${item.price.toPrice()}"
            buyButton.setOnClickListener { onBuyClick() }
        }
    }

    private fun onBuyClick() {
        // The sheet is dismissed before either branch, so it does not stay open behind the dialog
        // or the next screen.
        dismiss()

        when {
            warning != null -> {
                // The dialog is shown through the parent fragment manager and receives both the
                // warning text and the item.
                BuyConfirmationDialog
                    .newInstance(warning!!, item)
                    .show(parentFragmentManager, "buy_confirmation")
            }
            else -> {
                // With no warning, navigation goes straight to the choice screen, keyed by the
                // item id and priced at item.price.
                router.navigateTo(
                    Screens.BuyChoiceScreen(
                        buyType = BuyType.Services(item.id),
                        buySettings = BuySettings(item.price, true, false)
                    )
                )
            }
        }
    }

    /**
     * These keys are shared by newInstance and both delegates, so renaming one means changing the
     * other.
     */
    object Parameters {
        const val ITEM = "item"
        const val WARNING = "warning"
    }

    companion object {
        /**
         * A null warning is stored as null in the bundle and read back as null.
         */
        fun newInstance(item: SalesProductList.Category.Item, warning: String?): ServicesItemFragment {
            val args = bundleOf(
                Parameters.ITEM to item,
                Parameters.WARNING to warning
            )
            val fragment = ServicesItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
