/*
 * Settings screen UI that sends each row's click to SettingsPresenter and draws whatever the
 * presenter pushes back through the SettingsView methods. The presenter is resolved from the Koin
 * scope through providePresenter and stored in the presenter field by Moxy. Control moves one way:
 * click listeners call presenter methods, and results come back as view calls. Those calls switch
 * row visibility, set the auto-login checkbox, update the default GLK text or open a single-choice
 * dialog whose Save button calls back into the presenter.
 */
package lanmevo.zozhcard.ui.global.settings

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentSettingsBinding
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.ui.base.BaseFragment

class SettingsFragment: BaseFragment(R.layout.fragment_settings), SettingsView {

    /**
     * The binding is made with FragmentSettingsBinding.bind on the fragment's own view, so it can
     * only be read while that view exists, from onViewCreated onward.
     */
    private val viewBinding by viewBinding(FragmentSettingsBinding::bind)

    @InjectPresenter
    lateinit var presenter: SettingsPresenter

    @ProvidePresenter
    fun providePresenter(): SettingsPresenter = getKoinScope().get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        viewBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }
        viewBinding.autoLoginButton.setOnClickListener {
            // The checkbox state from before the click is sent; the presenter saves its negation
            // and sets the box through setAutoLogin. For example, an unchecked box sends false,
            // auto-login is saved as on, and the box becomes checked.
            presenter.onAutoLoginClick(viewBinding.autoLoginCheckBox.isChecked)
        }
        viewBinding.defaultGlkButton.setOnClickListener {
            presenter.onDefaultGlkClick()
        }
        viewBinding.changePasswordButton.setOnClickListener {
            presenter.onChangePasswordClick()
        }
        viewBinding.logoutButton.setOnClickListener {
            presenter.onLogoutClick()
        }
        viewBinding.aboutAppButton.setOnClickListener {
            presenter.onAboutAppClick()
        }
    }

    companion object {

        fun newInstance(): SettingsFragment = SettingsFragment()
    }

    override fun showAuthorizedSettings() {
        // These three rows are shown and hidden together, so the presenter can switch the whole
        // authorized section with one call.
        viewBinding.autoLoginButtonLayout.isVisible = true
        viewBinding.changePasswordButtonLayout.isVisible = true
        viewBinding.logoutButtonLayout.isVisible = true
    }

    override fun hideAuthorizedSettings() {
        viewBinding.autoLoginButtonLayout.isVisible = false
        viewBinding.changePasswordButtonLayout.isVisible = false
        viewBinding.logoutButtonLayout.isVisible = false
    }

    override fun setAutoLogin(isChecked: Boolean) {
        viewBinding.autoLoginCheckBox.isChecked = isChecked
    }

    override fun setDefaultGlkName(name: String) {
        viewBinding.defaultGlkNameText.text = name
    }

    override fun showSelectGlkDialog(items: List<Pair<GLK, String>>, checked: Int) {
        // Dialog rows keep the order of items, so any index the dialog reports maps straight back
        // into items.
        val names = items.map { it.second }.toTypedArray()
        // This starts at the preselected entry, so Save without a tap resubmits it. For example,
        // checked 1 followed by a tap on row 2 makes Save send items[2].first. Cancel has a null
        // listener and only closes the dialog.
        var selected = items[checked]
        MaterialAlertDialogBuilder(requireContext())
            .setTitle("ГЛК по умолчанию")
            .setSingleChoiceItems(names, checked) { _, i -> selected = items[i] }
            .setPositiveButton("Сохранить") { _, _ -> presenter.onDefaultGlkSelected(selected.first) }
            .setNegativeButton("Отмена", null)
            .show()
    }

}
