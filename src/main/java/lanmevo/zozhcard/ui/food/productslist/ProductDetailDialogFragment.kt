/*
 * Shows one food product in a bottom sheet with a quantity stepper and a running total, then hands
 * the product and the chosen count back to the target fragment. newInstance stores the product in
 * the arguments, and onViewCreated reads it back before initViews binds the views. Because of that
 * order, product is set before any stepper callback or button click can read it.
 */
package lanmevo.zozhcard.ui.food.productslist

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentFoodDetailProductBinding
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.network.mappers.FoodProduct
import lanmevo.zozhcard.ui.base.BaseBottomSheetFragment

class ProductDetailDialogFragment : BaseBottomSheetFragment() {

    private val viewBinding by viewBinding(FragmentFoodDetailProductBinding::bind)

    override val layoutId = R.layout.fragment_food_detail_product

    private lateinit var product: FoodProduct

    object Parameters {
        const val PRODUCT = "product"
    }

    companion object {
        fun newInstance(product: FoodProduct): ProductDetailDialogFragment {
            val fragment = ProductDetailDialogFragment()
            fragment.arguments = bundleOf(
                Parameters.PRODUCT to product
            )
            return fragment
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! makes a fragment built without newInstance fail here at once rather than later.
        product = requireArguments().getParcelable<FoodProduct>(Parameters.PRODUCT)!!
        initViews()
    }

    private fun initViews() = with(viewBinding) {
        // The count stays between 1 and 9, and the first total shows the unit price, which matches
        // a count of 1.
        stepperView.setMax(9)
        stepperView.setMin(1)
        // Both count callbacks go to updateSum, so any change recomputes the total.
        stepperView.setOnCountChangeListener(::updateSum, ::updateSum)

        val imageUrl = product.images.firstOrNull()?.url
        sumText.text = product.price.toPrice()
        nameText.text = product.name
        descriptionText.text = product.description
        descriptionText.isVisible = product.description.isNullOrBlank().not()
        // Glide is still called when the URL is null; only the image view is hidden.
        productImage.isVisible = imageUrl != null
        Glide.with(requireContext())
            .load(imageUrl)
            .into(productImage)
        addToBasketButton.setOnClickListener {
            // The result reuses the host activity's own intent, so these extras are written onto
            // that intent too.
            val intent = requireActivity().intent
            intent.putExtra(Parameters.PRODUCT, product)
            intent.putExtra("selected_count", stepperView.value)
            // With no target fragment set, nothing is delivered, but the sheet still closes.
            targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, intent)
            dismiss()
        }
    }

    internal fun updateSum(count: Int): Boolean {
        // For a price of 150 and a count of 3, this shows toPrice of 450.
        viewBinding.sumText.text = (product.price * count).toPrice()
        return true
    }

}
