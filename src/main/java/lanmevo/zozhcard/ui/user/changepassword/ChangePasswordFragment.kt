/*
 * Shows the change-password form and passes its input to ChangePasswordPresenter, which drives
 * every visual change through the ChangePasswordView methods implemented here. A button click
 * reads the three fields and hands them over. The presenter then toggles the fields, content,
 * progress and per-field errors, and reports outcomes in a snackbar. Moxy gets the presenter
 * through providePresenter, which pulls it from the fragment's Koin scope.
 */
package lanmevo.zozhcard.ui.user.changepassword

import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import by.kirich1409.viewbindingdelegate.viewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentChangePasswordBinding
import lanmevo.zozhcard.ui.base.BaseFragment

class ChangePasswordFragment :
        BaseFragment(R.layout.fragment_change_password),
    ChangePasswordView {

    @InjectPresenter
    lateinit var presenter: ChangePasswordPresenter

    /**
     * Resolved from the fragment's view on access, so the view methods below work only while that
     * view exists.
     */
    private val viewBinding: FragmentChangePasswordBinding by viewBinding(FragmentChangePasswordBinding::bind)

    /**
     * Moxy calls this instead of constructing the presenter itself, so the presenter and its
     * dependencies come from the fragment's Koin scope.
     */
    @ProvidePresenter
    fun providePresenter(): ChangePasswordPresenter = getKoinScope().get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        viewBinding.changePasswordButton.setOnClickListener {
            // A null editable becomes an empty string, so the presenter always receives non-null
            // text and its empty checks catch blank fields.
            val oldPassword = viewBinding.oldPasswordEditText.text?.toString() ?: ""
            val newPassword = viewBinding.newPasswordEditText.text?.toString() ?: ""
            val confirmPassword = viewBinding.confirmPasswordEditText.text?.toString() ?: ""

            presenter.onChangePasswordClick(oldPassword, newPassword, confirmPassword)
        }
    }

    override fun showContent() {
        viewBinding.inputFieldsLayout.visibility = View.VISIBLE
    }

    /**
     * The presenter hides the input area while the request runs and shows the progress layout in
     * its place.
     */
    override fun hideContent() {
        viewBinding.inputFieldsLayout.visibility = View.GONE
    }

    override fun enableFields() {
        viewBinding.oldPasswordEditText.isEnabled = true
        viewBinding.newPasswordEditText.isEnabled = true
        viewBinding.confirmPasswordEditText.isEnabled = true
    }

    /**
     * The presenter calls this before the request so the input cannot change during it;
     * enableFields restores the fields after a failure.
     */
    override fun disableFields() {
        viewBinding.oldPasswordEditText.isEnabled = false
        viewBinding.newPasswordEditText.isEnabled = false
        viewBinding.confirmPasswordEditText.isEnabled = false
    }

    override fun showProgress() {
        viewBinding.changePasswordProgressBarLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.changePasswordProgressBarLayout.visibility = View.GONE
    }

    /**
     * The presenter calls this at the start of each click so errors from the previous attempt do
     * not linger.
     */
    override fun hideErrors() {
        viewBinding.apply {
            oldPasswordInputLayout.isErrorEnabled = false
            newPasswordInputLayout.isErrorEnabled = false
            confirmPasswordInputLayout.isErrorEnabled = false
            oldPasswordInputLayout.error = null
            newPasswordEditText.error = null
            confirmPasswordEditText.error = null
        }
    }

    /**
     * Each error method enables the layout's error slot before setting its text.
     */
    override fun showOldPasswordError(text: String) {
        viewBinding.oldPasswordInputLayout.apply {
            isErrorEnabled = true
            error = text
        }
    }

    override fun showNewPasswordError(text: String) {
        viewBinding.newPasswordInputLayout.apply {
            isErrorEnabled = true
            error = text
        }
    }

    override fun showConfirmPasswordError(text: String) {
        viewBinding.confirmPasswordInputLayout.apply {
            isErrorEnabled = true
            error = text
        }
    }

    /**
     * requireView throws if the view is already gone, so this must only be called while the view
     * exists.
     */
    override fun showSnackbar(text: String) {
        Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        fun newInstance() = ChangePasswordFragment()
    }
}
