/*
 * Shows a static about screen. Its toolbar navigation button acts as back, and its version label
 * is set to a fixed string whenever the view is created.
 */
package lanmevo.zozhcard.ui.global

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentAboutBinding
import lanmevo.zozhcard.ui.base.BaseFragment

class AboutFragment : BaseFragment(R.layout.fragment_about) {

    private val viewBinding by viewBinding(FragmentAboutBinding::bind)

    companion object {
        fun newInstance() = AboutFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back is handed to the activity, so this button leaves the screen the same way the system
        // back button does.
        viewBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        viewBinding.versionText.text = "Версия 1.7.1 (57)"
    }

}
