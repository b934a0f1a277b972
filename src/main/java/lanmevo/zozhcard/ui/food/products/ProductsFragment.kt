/*
 * Shows the food menu as tabs in a view pager, with an optional first tab for the orders list, and
 * a basket button that carries a count. The fragment is the view of ProductsPresenter: it forwards
 * toolbar, error-retry, basket, swipe and add-to-basket events to the presenter, and the presenter
 * drives it back through the show, hide and update methods. The presenter is built from the Koin
 * scope with the after_buy argument, so the fragment has to be created through newInstance. Each
 * showContent call replaces the pager adapter, and onResume asks the presenter to refresh the
 * basket counter.
 */
package lanmevo.zozhcard.ui.food.products

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentFoodProductsBinding
import lanmevo.zozhcard.network.mappers.FoodGroup
import lanmevo.zozhcard.network.mappers.FoodProduct
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.food.ProductsListActionListener
import lanmevo.zozhcard.ui.food.orderslist.OrdersListFragment
import lanmevo.zozhcard.ui.food.productslist.ProductsListFragment
import lanmevo.zozhcard.ui.global.master.MasterActivity
import kotlin.Pair

class ProductsFragment : BaseFragment(
    R.layout.fragment_food_products,
),
    ProductsView,
    ProductsListActionListener {

    private object Parameters {
        const val AFTER_BUY = "after_buy"
    }

    @InjectPresenter
    lateinit var presenter: ProductsPresenter

    @ProvidePresenter
    fun providePresenter(): ProductsPresenter {
        // requireArguments throws IllegalStateException when the fragment has no arguments bundle,
        // and getBoolean returns false when the key is absent.
        return getKoinScope().get {
            parametersOf(
                requireArguments().getBoolean(Parameters.AFTER_BUY),
            )
        }
    }

    companion object {

        /**
         * The flag goes into the arguments bundle rather than a field, so it survives the system
         * recreating the fragment and still reaches providePresenter.
         */
        fun newInstance(afterBuy: Boolean): ProductsFragment {
            return ProductsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(Parameters.AFTER_BUY, afterBuy)
                }
            }
        }
    }

    private val viewBinding by viewBinding(FragmentFoodProductsBinding::bind)
    /**
     * Assigned only in showContent and replaced by a new adapter on each call.
     */
    private lateinit var pagerAdapter: ProductsFragmentPagerAdapter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        viewBinding.toolbar.setNavigationOnClickListener {
            (activity as? MasterActivity)?.toggleDrawer()
        }
        // Tab titles are read from the adapter's getPageTitle once showContent has set an adapter
        // on the pager.
        viewBinding.tabLayout.setupWithViewPager(viewBinding.viewPager)
        viewBinding.errorButton.setOnClickListener { presenter.onRefreshClick() }
        viewBinding.counterFab.setOnClickListener {
            presenter.onBasketClick()
        }
    }

    override fun onScrollUp() {
        viewBinding.counterFab.show()
    }

    override fun onScrollDown() {
        viewBinding.counterFab.hide()
    }

    override fun onSwipeToRefreshProducts() {
        presenter.onRefreshSwipe()
    }

    /**
     * The product and its quantity are passed to the presenter unchanged.
     */
    override fun onAddToBasketClick(product: FoodProduct, times: Int) {
        presenter.onAddToBasketClick(product, times)
    }

    override fun updateFabCount(count: Int) {
        viewBinding.counterFab.count = count
    }

    override fun showFab() {
        viewBinding.counterFab.show()
    }

    override fun showContent(
        foodMenu: List<Pair<FoodGroup, List<FoodProduct>>>,
        withHistory: Boolean
    ) {
        viewBinding.viewPager.visibility = View.VISIBLE
        // A new adapter is built instead of updating foodMenu on the old one.
        pagerAdapter = ProductsFragmentPagerAdapter(
            childFragmentManager,
            foodMenu,
            withHistory
        )
        viewBinding.viewPager.adapter = pagerAdapter
        viewBinding.counterFab.show()
    }

    override fun hideContent() {
        viewBinding.viewPager.visibility = View.GONE
    }

    override fun showProgress() {
        viewBinding.productsProgressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.productsProgressBar.visibility = View.GONE
    }

    /**
     * Only the error layout is changed here; hiding the content or the progress bar is left to
     * separate calls.
     */
    override fun showError(text: String) {
        viewBinding.productsErrorLayout.visibility = View.VISIBLE
        viewBinding.errorText.text = text
    }

    override fun hideError() {
        viewBinding.productsErrorLayout.visibility = View.GONE
    }

    /**
     * requireContext throws if the fragment is not attached, so this must only run while it is
     * attached.
     */
    override fun showUnauthorizedError() {
        AlertDialog.Builder(requireContext())
            .setMessage("Для заказа еды необходимо зарегистрироваться")
            .setPositiveButton("\u041e\u041a") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }

    override fun onResume() {
        super.onResume()
        // The counter is rebuilt each time the fragment resumes, so basket changes made while it
        // was not resumed appear on the button.
        presenter.invalidateCounter()
    }

    // When history is shown, page 0 holds the orders list and menu groups are shifted by one
    private inner class ProductsFragmentPagerAdapter(
        fm: FragmentManager,
        var foodMenu: List<Pair<FoodGroup, List<FoodProduct>>>,
        var withHistory: Boolean
    ) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * Example: three menu groups with history give four pages (orders plus three groups);
         * without history they give three.
         */
        override fun getCount(): Int {
            return foodMenu.size + if (withHistory) 1 else 0
        }

        /**
         * Example with history: position 0 is the orders list and position 2 maps to foodMenu[1].
         * Because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the
         * resumed state.
         */
        override fun getItem(position: Int): Fragment {
            if (position == 0 && withHistory) {
                return OrdersListFragment.newInstance(true)
            }
            // The group's products are copied into an ArrayList before being handed to
            // ProductsListFragment.newInstance.
            return ProductsListFragment.newInstance(ArrayList(foodMenu[position - if (withHistory) 1 else 0].second))
        }

        override fun getPageTitle(position: Int): CharSequence {
            if (position == 0 && withHistory) {
                return "Заказы"
            }
            // Uses the same position shift as getItem, so each tab title matches its page.
            return foodMenu[position - if (withHistory) 1 else 0].first.name
        }

        /**
         * Returning POSITION_NONE for every page makes the pager treat all pages as changed and
         * recreate them on notifyDataSetChanged.
         */
        override fun getItemPosition(obj: Any) = POSITION_NONE
    }
}
