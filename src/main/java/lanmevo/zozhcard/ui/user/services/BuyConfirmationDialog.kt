/*
 * Shows a confirmation alert before buying a service and, on confirmation, opens the purchase
 * choice screen for that item. newInstance stores the message and item in the fragment arguments.
 * onCreateDialog reads the message when the dialog is built, while the item is read only when the
 * buy button is pressed.
 */
package lanmevo.zozhcard.ui.user.services

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.github.terrakok.cicerone.Router
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import org.koin.android.ext.android.inject
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.extensions.argument
import lanmevo.zozhcard.model.BuySettings
import lanmevo.zozhcard.model.BuyType
import lanmevo.zozhcard.network.mappers.SalesProductList

class BuyConfirmationDialog : DialogFragment() {
    private val router: Router by inject()

    /**
     * Filled from the ITEM argument, so the dialog must be created through newInstance for
     * onBuyClick to find it.
     */
    private val item by argument<SalesProductList.Category.Item>(Parameters.ITEM)

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle("Обратите внимание")
            .setMessage(requireArguments().getString(Parameters.MESSAGE))
            .setPositiveButton("Купить") { dialog, which ->
                onBuyClick()
            }
            .setNegativeButton("Отменить", null)
            .create()
        return dialog
    }

    private fun onBuyClick() {
        // Closes the dialog first, so it does not stay over the screen the router opens next.
        dismiss()
        router.navigateTo(
            Screens.BuyChoiceScreen(
                buyType = BuyType.Services(item.id),
                buySettings = BuySettings(
                    orderSum = item.price,
                    canChangeZozhCard = false
                )
            )
        )
    }

    object Parameters {
        const val MESSAGE = "confirmation_message"
        const val ITEM = "item"
    }

    companion object {
        fun newInstance(
            message: String,
            item: SalesProductList.Category.Item
        ) = BuyConfirmationDialog().apply {
            // These keys must match the ones read back in onCreateDialog and by the item delegate.
            arguments = bundleOf(
                Parameters.MESSAGE to message,
                Parameters.ITEM to item
            )
        }
    }
}
