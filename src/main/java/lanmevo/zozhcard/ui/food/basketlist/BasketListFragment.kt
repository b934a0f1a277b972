/*
 * Shows the food basket as a list of product and quantity pairs, driven by BasketListPresenter
 * through the BasketListView callbacks. The presenter pushes the full list with showContent and
 * then patches single rows with updateItem or removeItem, each swapping in an edited copy of the
 * adapter's list before notifying that one row. Row stepper clicks and the order button report
 * back to the presenter, which answers with new totals through updateOrderSum. Progress, error and
 * content visibility are toggled separately by the presenter.
 */
package lanmevo.zozhcard.ui.food.basketlist

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bumptech.glide.Glide
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentFoodBasketListBinding
import lanmevo.zozhcard.databinding.ItemFoodBasketBinding
import lanmevo.zozhcard.network.mappers.FoodProduct
import lanmevo.zozhcard.ui.base.BaseFragment

class BasketListFragment : BaseFragment(R.layout.fragment_food_basket_list), BasketListView {

    /**
     * Assigned by the presenter binder, which obtains the instance through providePresenter.
     */
    @InjectPresenter
    lateinit var presenter: BasketListPresenter

    private val viewBinding: FragmentFoodBasketListBinding by viewBinding(
        vbFactory = FragmentFoodBasketListBinding::bind
    )

    companion object {

        fun newInstance() = BasketListFragment()

    }

    @ProvidePresenter
    fun providePresenter() = getKoinScope().get<BasketListPresenter>()

    /**
     * Lives as long as the fragment, longer than its views, so onDestroyView detaches it from the
     * recycler view.
     */
    private val basketAdapter = ListDelegationAdapter(basketItemAdapterDelegate())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
    }

    override fun onDestroyView() {
        // Detaching before super lets the destroyed view hierarchy be released while the adapter
        // is kept for the next view.
        viewBinding.recyclerView.adapter = null
        super.onDestroyView()
    }

    private fun initViews() {
        viewBinding.errorButton.visibility = View.GONE
        viewBinding.orderButton.setOnClickListener { presenter.onPurchaseClick() }
        initRecyclerView()
    }

    private fun initRecyclerView() {
        viewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            isNestedScrollingEnabled = false
            adapter = basketAdapter
        }
    }

    override fun updateOrderSum(sum: Float) {
        // Formats with two decimals in the default locale, so 251.5 becomes "251.50" before the
        // ruble sign.
        viewBinding.orderButton.text = "ОФОРМИТЬ ЗАКАЗ НА %.2f ₽".format(sum)
    }

    override fun removeItem(index: Int) {
        // index must lie within the current list, otherwise removeAt throws; a missing list is
        // treated as empty.
        basketAdapter.items = (basketAdapter.items ?: emptyList()).toMutableList().apply { removeAt(index) }
        basketAdapter.notifyItemRemoved(index)
    }

    override fun updateItem(index: Int, item: Pair<FoodProduct, Int>) {
        // Puts the new pair back at the same position, so the row is rebound in place rather than
        // moved.
        basketAdapter.items = (basketAdapter.items ?: emptyList()).toMutableList().apply { removeAt(index); add(index, item) }
        basketAdapter.notifyItemChanged(index)
    }

    override fun showContent(items: List<Pair<FoodProduct, Int>>) {
        viewBinding.recyclerView.visibility = View.VISIBLE
        viewBinding.orderButton.visibility = View.VISIBLE
        basketAdapter.items = items
        basketAdapter.notifyDataSetChanged()
    }

    override fun hideContent() {
        viewBinding.recyclerView.visibility = View.GONE
        viewBinding.orderButton.visibility = View.GONE
    }

    override fun showProgress() {
        viewBinding.basketListProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.basketListProgressBar.visibility = View.GONE
    }

    override fun showError(text: String) {
        viewBinding.errorText.text = text
        viewBinding.basketListErrorLayout.visibility = View.VISIBLE
    }

    override fun hideError() {
        viewBinding.basketListErrorLayout.visibility = View.GONE
    }

    private fun basketItemAdapterDelegate() = adapterDelegateViewBinding<Pair<FoodProduct, Int>, Pair<FoodProduct, Int>, ItemFoodBasketBinding>(
        viewBinding = { layoutInflater, root -> ItemFoodBasketBinding.inflate(layoutInflater, root, false) },
        on = { item, _, _ -> item is Pair<*,*> }) {

        // Registered once per view holder, but item is read at click time, so the presenter
        // receives the product currently bound to that row.
        binding.stepperView.setOnCountChangeListener ({
            presenter.onBasketMinusProductClick(item.first)
            false
        }, {
            presenter.onBasketPlusProductClick(item.first)
            false
        })

        bind {
            val product = item.first
            val quantity = item.second
            // price is divided by 100 and multiplied by quantity, e.g. price 12550 with quantity 2
            // gives 251.00.
            val productSum = (product.price.toFloat()/100) * quantity
            binding.productName.text = product.name
            binding.productDescription.text = product.description ?: ""
            binding.productSum.text = "%.2f ₽".format(productSum)
            binding.stepperView.setCurrent(quantity)
            binding.stepperView.setMin(0)
            binding.stepperView.setMax(9)
            // Uses the first image's URL; a product without images loads null, which Glide answers
            // with the placeholder.
            Glide.with(context)
                .load(item.first.images.firstOrNull()?.url)
                .placeholder(R.drawable.ic_food_placeholder)
                .override(300, 300)
                .centerCrop()
                .into(binding.productImage)
        }
    }

}
