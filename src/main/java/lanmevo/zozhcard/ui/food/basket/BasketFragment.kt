/*
 * Basket screen with two pager tabs, the basket list and the orders list, hosted as child
 * fragments. Moxy injects BasketPresenter through providePresenter. Both closeFragment and the
 * toolbar's navigation button close the screen with a back press on the activity.
 */
package lanmevo.zozhcard.ui.food.basket

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentFoodBasketBinding
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.food.basketlist.BasketListFragment
import lanmevo.zozhcard.ui.food.orderslist.OrdersListFragment

class BasketFragment : BaseFragment(R.layout.fragment_food_basket), BasketView {

    private val viewBinding: FragmentFoodBasketBinding by viewBinding(FragmentFoodBasketBinding::bind)

    @InjectPresenter
    lateinit var presenter: BasketPresenter

    @ProvidePresenter
    fun providePresenter(): BasketPresenter = getKoinScope().get<BasketPresenter>()

    private lateinit var pagerAdapter: BasketFragmentPagerAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(viewBinding) {
            toolbar.setNavigationOnClickListener {
                // activity is null once the fragment is detached, so the press is then skipped.
                activity?.onBackPressed()
            }

            // childFragmentManager keeps the tab fragments nested in this fragment, so they follow
            // its lifecycle.
            pagerAdapter = BasketFragmentPagerAdapter(childFragmentManager)
            viewPager.adapter = pagerAdapter
        }
    }

    override fun closeFragment() {
        activity?.onBackPressed()
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed; the other stays
     * started.
     */
    private inner class BasketFragmentPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(
        fragmentManager,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
    ) {

        /**
         * Positions must stay below getCount; position 2 or more throws IllegalArgumentException.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> BasketListFragment.newInstance()
                1 -> OrdersListFragment.newInstance(false)
                else -> throw IllegalArgumentException()
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> "Корзина"
                1 -> "Заказы"
                else -> null
            }
        }

        override fun getCount(): Int = 2
    }

    companion object {
        fun newInstance(): BasketFragment {
            return BasketFragment()
        }
    }
}
