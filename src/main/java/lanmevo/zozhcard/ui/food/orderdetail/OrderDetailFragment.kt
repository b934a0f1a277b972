/*
 * Shows one paid food order passed in as a Parcelable argument. newInstance stores the order, and
 * providePresenter reads it back to build the presenter through Koin. The presenter then calls
 * showContent. That method draws a CODE_39 barcode of the order number, fills the number, sum and
 * status texts, and hands the product items to a delegation adapter. Each item row shows quantity,
 * unit price and line total.
 */
package lanmevo.zozhcard.ui.food.orderdetail

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import com.journeyapps.barcodescanner.BarcodeEncoder
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentFoodDetailOrderBinding
import lanmevo.zozhcard.databinding.ItemFoodOrderProductItemBinding
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.network.mappers.FoodHistoryOrder
import lanmevo.zozhcard.ui.base.BaseFragment

class OrderDetailFragment : BaseFragment(R.layout.fragment_food_detail_order),
    OrderDetailView {

    companion object {
        /**
         * Fragments must be built here, or with an order under Parameters.ORDER, because
         * providePresenter reads that argument back with !! and throws without it.
         */
        fun newInstance(order: FoodHistoryOrder): OrderDetailFragment =
            OrderDetailFragment().apply {
                arguments = Bundle().apply { putParcelable(Parameters.ORDER, order) }
            }
    }

    private val viewBinding: FragmentFoodDetailOrderBinding by viewBinding(vbFactory = FragmentFoodDetailOrderBinding::bind)
    /**
     * Lives as long as the fragment rather than its view, so it keeps its items across view
     * recreation; onDestroyView detaches it.
     */
    private val orderProductsAdapter = ListDelegationAdapter(
        itemAdapterDelegate()
    )

    @InjectPresenter
    lateinit var presenter: OrderDetailPresenter

    @ProvidePresenter
    fun providePresenter() : OrderDetailPresenter = getKoinScope().get {
        parametersOf(
            requireArguments().getParcelable<FoodHistoryOrder>(Parameters.ORDER)!!
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
        initRecyclerView()
    }

    override fun onDestroyView() {
        // Detaching unregisters the destroyed RecyclerView from the longer-lived adapter, so the
        // old view hierarchy is not kept reachable through it.
        viewBinding.orderItemsRecyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initRecyclerView() {
        with(viewBinding.orderItemsRecyclerView) {
            layoutManager = LinearLayoutManager(this.context)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = orderProductsAdapter
        }
    }

    override fun showContent(order: FoodHistoryOrder) {
        val writer = MultiFormatWriter()
        try {
            // Encodes the number into a 300 by 100 bit matrix; if encoding throws WriterException,
            // the image is left unset and the texts below are still filled.
            val bitMatrix = writer.encode(
                order.number.toString(),
                BarcodeFormat.CODE_39,
                300, 100
            )
            val barcodeEncoder = BarcodeEncoder()
            val bitmap = barcodeEncoder.createBitmap(bitMatrix)
            viewBinding.barcodeImage.setImageBitmap(bitmap)
        } catch (e: WriterException) {
            // the barcode stays empty if encoding fails
        }

        viewBinding.orderNumberText.text = order.number.toString()
        viewBinding.orderSumText.text = order.sum.toPrice()
        viewBinding.orderStatusText.text = order.status
        // The whole list is replaced, so a full notifyDataSetChanged is used instead of item-level
        // updates.
        orderProductsAdapter.items = order.items
        orderProductsAdapter.notifyDataSetChanged()
    }

    private fun itemAdapterDelegate(): AdapterDelegate<List<FoodHistoryOrder.ProductItem>> =
        adapterDelegateViewBinding<FoodHistoryOrder.ProductItem, FoodHistoryOrder.ProductItem, ItemFoodOrderProductItemBinding>(
            { layoutInflater, parent -> ItemFoodOrderProductItemBinding.inflate(layoutInflater, parent, false) }
        ) {
            bind {
                // sum is divided by 100, so it is held in hundredths: sum 25000 with amount 2
                // gives price 125.00 and sum 250.00, shown as "2 * 125.00 ₽ = 250.00 ₽". Float
                // division means amount 0 yields Infinity or NaN rather than an exception.
                val price = item.sum.toFloat() / item.amount / 100
                val sum = item.sum.toFloat() / 100
                // String.format uses the default locale, so the decimal separator may be a comma.
                val powerPoint = String.format("%d * %.2f ₽ = %.2f ₽", item.amount, price, sum)
                binding.orderProductItemName.text = item.name
                binding.orderProductItemDetail.text = powerPoint
            }
        }

    object Parameters {
        const val ORDER = "order"
    }
}
