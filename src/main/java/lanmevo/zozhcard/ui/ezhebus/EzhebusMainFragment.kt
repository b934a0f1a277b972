/*
 * Builds a screen with a toolbar and two tabs backed by a ViewPager2, showing trips in the first
 * tab and trip order history in the second. The pager's adapter receives a list of factories
 * rather than fragment instances, so FragmentStateAdapter creates pages on demand.
 * TabLayoutMediator labels each tab from titles using the same position.
 */
package lanmevo.zozhcard.ui.ezhebus

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.tabs.TabLayoutMediator
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentEzhebusMainBinding
import lanmevo.zozhcard.ui.base.BaseFragment
import lanmevo.zozhcard.ui.ezhebus.history.TripsOrdersHistoryFragment
import lanmevo.zozhcard.ui.ezhebus.trips.TripsFragment

class EzhebusMainFragment : BaseFragment(R.layout.fragment_ezhebus_main) {
    private val viewBinding: FragmentEzhebusMainBinding by viewBinding(FragmentEzhebusMainBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        with(viewBinding) {
            toolbar.setNavigationOnClickListener { getMasterActivity()?.toggleDrawer() }
            // Swiping is turned off, so pages change only through the tabs.
            viewPager.isUserInputEnabled = false
            viewPager.adapter = Adapter(this@EzhebusMainFragment, fragments())
            // titles and fragments() must keep the same length and order, since the mediator
            // indexes titles by the adapter position.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = titles[position]
            }.attach()
        }
    }

    inner class Adapter(fragment: Fragment, private val fragments: List<() -> Fragment>) :
        FragmentStateAdapter(fragment) {

        override fun getItemCount(): Int = fragments.size

        /**
         * Invoking the factory returns a new fragment each time the adapter asks for a page.
         */
        override fun createFragment(position: Int): Fragment = fragments[position].invoke()
    }

    companion object {
        private val titles = listOf("Рейсы", "История")

        private fun fragments(): List<() -> Fragment> = listOf(
            { TripsFragment.newInstance() },
            { TripsOrdersHistoryFragment.newInstance() },
        )

        fun newInstance() = EzhebusMainFragment()
    }
}
