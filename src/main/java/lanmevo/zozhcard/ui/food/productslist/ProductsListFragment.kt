/*
 * Shows a scrolling list of food products passed in through the fragment arguments, and forwards
 * user actions to the parent fragment. The Koin-built presenter receives the same list and hands
 * it back through showContent. Tapping a row goes to the presenter, which opens a detail dialog.
 * The dialog's result comes back through onActivityResult and becomes an add-to-basket call on the
 * parent. The parent must implement ProductsListActionListener, which also receives
 * scroll-direction events.
 */
package lanmevo.zozhcard.ui.food.productslist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentFoodProductsListBinding
import lanmevo.zozhcard.databinding.ItemFoodProductBinding
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.network.mappers.FoodProduct
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.food.ProductsListActionListener

class ProductsListFragment :
    BaseFragment(R.layout.fragment_food_products_list), ProductsListView {

    @InjectPresenter
    lateinit var presenter: ProductsListPresenter

    @ProvidePresenter
    fun providePresenter(): ProductsListPresenter = getKoinScope().get {
        val args = requireArguments()

        // The !! throws if the fragment was built without the PRODUCTS array, so creating it
        // through newInstance is required.
        parametersOf(args.getParcelableArrayList<FoodProduct>(Parameters.PRODUCTS)!!)
    }

    private val viewBinding by viewBinding(FragmentFoodProductsListBinding::bind)

    private lateinit var productsListActionListener : ProductsListActionListener

    // RecyclerView - adapter
    private val menuAdapter = ListDelegationAdapter<List<FoodProduct>>(
        itemAdapterDelegate()
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Throws if there is no parent fragment or it does not implement the listener; it is set
        // before initViews because the scroll and click handlers call it.
        productsListActionListener = parentFragment as ProductsListActionListener

        initViews()
    }

    override fun onDestroyView() {
        // The adapter is a fragment field that outlives the view, so detaching it here drops its
        // link to the destroyed RecyclerView.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results from the detail dialog, which is targeted with DIALOG_RESULT below, are
        // handled; cancelled results are ignored.
        if (requestCode == Parameters.DIALOG_RESULT && resultCode == Activity.RESULT_OK) {
            data?.let { intent ->
                val count = intent.getIntExtra(Parameters.COUNT, 0)
                // Without a product the whole method returns and nothing is added.
                val product = intent.getParcelableExtra<FoodProduct>(Parameters.PRODUCT) ?: return
                productsListActionListener.onAddToBasketClick(product, count)
            }
        }
    }

    override fun showContent(products: List<FoodProduct>) {
        menuAdapter.items = products
        // The whole list is redrawn; there is no diffing between old and new items.
        menuAdapter.notifyDataSetChanged()
    }

    private fun initViews() {
        initRecyclerView()
    }

    private fun initRecyclerView() = viewBinding.recyclerView.apply {
        layoutManager = LinearLayoutManager(context)
        setHasFixedSize(true)
        isNestedScrollingEnabled = false

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // A zero dy, as on a pure layout pass, fires nothing; positive dy means the list
                // moved toward later items.
                if (dy != 0) {
                    if (dy > 0) {
                        productsListActionListener.onScrollDown()
                    } else {
                        productsListActionListener.onScrollUp()
                    }
                }
            }
        })

        adapter = menuAdapter
    }

    override fun showProductDetailDialog(product: FoodProduct) {
        ProductDetailDialogFragment.newInstance(product).apply {
            // Setting the target fragment routes the dialog's result into onActivityResult above
            // with request code 101.
            setTargetFragment(this@ProductsListFragment, Parameters.DIALOG_RESULT)
        }.show(parentFragmentManager, "product_detail_dialog_fragment")
    }

    private fun itemAdapterDelegate(): AdapterDelegate<List<FoodProduct>> =
        adapterDelegateViewBinding<FoodProduct, FoodProduct, ItemFoodProductBinding>(
            { layoutInflater, root -> ItemFoodProductBinding.inflate(layoutInflater, root, false) }
        ) {

            // Listeners are attached once per view holder; item is read at click time, so it is
            // the product currently bound to that row.
            binding.productRootLayout.setOnClickListener {
                presenter.onProductItemClick(item)
            }

            binding.addToBasketButton.setOnClickListener {
                // Adds exactly one unit directly, bypassing the presenter and the detail dialog.
                productsListActionListener.onAddToBasketClick(item, 1)
            }

            bind {
                binding.productName.text = item.name
                binding.productDescription.text = item.description ?: ""
                binding.addToBasketButton.text = item.price.toPrice()

                // Only the first image is loaded; with no images the model is null, and the
                // placeholder fills the view. The image is resized to 300x300 and center-cropped.
                Glide
                    .with(context)
                    .load(item.images.firstOrNull()?.url)
                    .placeholder(R.drawable.ic_food_placeholder)
                    .override(300, 300)
                    .centerCrop()
                    .into(binding.productImage)
            }
        }

    object Parameters {
        const val DIALOG_RESULT = 101
        const val PRODUCTS = "products"
        const val PRODUCT = "product"
        /**
         * PRODUCT and COUNT are the keys read from the dialog's result intent.
         */
        const val COUNT = "selected_count"
    }

    companion object {
        /**
         * Stores the list under PRODUCTS, where providePresenter reads it.
         */
        fun newInstance(products: ArrayList<FoodProduct>) = ProductsListFragment().apply {
            this.arguments = Bundle().apply {
                putParcelableArrayList(Parameters.PRODUCTS, products)
            }
        }
    }
}
