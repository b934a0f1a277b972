/*
 * Shows a sign-up form and acts as the passive view for RegisterPresenter. The register button
 * hands the login, password, confirmation, phone and consent-switch values to the presenter. The
 * presenter then drives the screen back through this class's view methods: content visibility,
 * field enabling, progress, per-field errors and snackbars. When the presenter asks for it, a
 * non-cancelable PIN dialog opens, and its confirm button forwards the typed code without closing
 * the dialog. The presenter then decides between hideDialog and showPinError, and the dialog
 * reference lives in pinConfirmDialog only between show and dismiss.
 */
package lanmevo.zozhcard.ui.user.register

import android.content.DialogInterface
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentRegisterBinding
import lanmevo.zozhcard.extensions.hideKeyboard
import lanmevo.zozhcard.ui.base.BaseFragment

class RegisterFragment : BaseFragment(R.layout.fragment_register),
    RegisterView {

    companion object {

        fun newInstance() =
            RegisterFragment()
    }

    @InjectPresenter
    lateinit var presenter: RegisterPresenter

    /**
     * Moxy calls this when it needs the presenter instance, which is resolved from the fragment's
     * Koin scope rather than built here.
     */
    @ProvidePresenter
    fun providePresenter(): RegisterPresenter {
        return getKoinScope().get()
    }

    private val viewBinding: FragmentRegisterBinding by viewBinding(FragmentRegisterBinding::bind)

    /**
     * Non-null only while the PIN dialog is on screen, so hideDialog and showPinError do nothing
     * when no dialog is showing.
     */
    private var pinConfirmDialog: AlertDialog? = null


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        viewBinding.apply {
            //toolbar
            toolbar.setNavigationOnClickListener {
                activity?.onBackPressed()
            }

            //phone mask
            val affineFormatterPhone = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
            // The mask is terminated, so typing stops at the end of the Russian phone pattern, and
            // the presenter receives the formatted text rather than bare digits.
            val formatWatcherPhone = MaskFormatWatcher(affineFormatterPhone)
            formatWatcherPhone.installOn(phoneEditText)

            //registerButton
            registerButton.setOnClickListener {
                // A null editable is turned into an empty string, so the presenter always gets
                // non-null values to validate.
                presenter.onRegisterClick(
                    loginEditText.text?.toString() ?: "",
                    passwordEditText.text?.toString() ?: "",
                    confirmPasswordEditText.text?.toString() ?: "",
                    phoneEditText.text?.toString() ?: "",
                    acceptInfoSwitch.isChecked
                )
            }
        }
    }

    override fun setConsentText(conditionUrl: String, agreementUrl: String) {
        // The resource is treated as HTML with the two URLs filled in as format arguments.
        val consentHtmlText = getString(
            R.string.consent_to_processing,
            conditionUrl, agreementUrl
        )
        viewBinding.consentToProcessingText.text =
            HtmlCompat.fromHtml(consentHtmlText, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // Without LinkMovementMethod the parsed link spans would show but would not react to taps.
        viewBinding.consentToProcessingText.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showContent() {
        viewBinding.inputFieldsLayout.visibility = View.VISIBLE
        // Showing the content also clears earlier field errors, so a new attempt starts without
        // stale messages.
        viewBinding.loginInputLayout.isErrorEnabled = false
        viewBinding.passwordInputLayout.isErrorEnabled = false
        viewBinding.confirmPasswordInputLayout.isErrorEnabled = false
        viewBinding.phoneInputLayout.isErrorEnabled = false
    }

    override fun hideContent() {
        viewBinding.inputFieldsLayout.visibility = View.GONE
    }

    override fun enableFields() {
        viewBinding.loginEditText.isEnabled = true
        viewBinding.passwordEditText.isEnabled = true
        viewBinding.confirmPasswordEditText.isEnabled = true
        viewBinding.phoneEditText.isEnabled = true
        viewBinding.acceptInfoSwitch.isEnabled = true
        viewBinding.registerButton.isEnabled = true
    }

    /**
     * Locks every input and the button together, so a request in flight can't be edited or
     * submitted twice.
     */
    override fun disableFields() {
        viewBinding.loginEditText.isEnabled = false
        viewBinding.passwordEditText.isEnabled = false
        viewBinding.confirmPasswordEditText.isEnabled = false
        viewBinding.phoneEditText.isEnabled = false
        viewBinding.acceptInfoSwitch.isEnabled = false
        viewBinding.registerButton.isEnabled = false
    }

    override fun showProgress() {
        viewBinding.registerProgressBarLayout.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.registerProgressBarLayout.visibility = View.GONE
    }

    override fun showLoginError(text: String) {
        // The error has to be re-enabled here because showContent switches it off.
        viewBinding.loginInputLayout.isErrorEnabled = true
        viewBinding.loginInputLayout.error = text
    }

    override fun showPasswordError(text: String) {
        viewBinding.passwordInputLayout.isErrorEnabled = true
        viewBinding.passwordInputLayout.error = text
    }

    override fun showConfirmPasswordError(text: String) {
        viewBinding.confirmPasswordInputLayout.isErrorEnabled = true
        viewBinding.confirmPasswordInputLayout.error = text
    }

    override fun showPhoneError(text: String) {
        viewBinding.phoneInputLayout.isErrorEnabled = true
        viewBinding.phoneInputLayout.error = text
    }

    override fun showSnackbar(text: String) {
        Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).show()
    }


    override fun showInputPinDialog() {
        // The parent is null because AlertDialog attaches the view itself through setView.
        val dialogView = layoutInflater.inflate(R.layout.dialog_confirm_register, null)
        val pinEditText = dialogView.findViewById<EditText>(R.id.pinEditText)
        // The positive button gets a null listener in the builder because a builder listener would
        // close the dialog on any click; the real listener is attached after show().
        pinConfirmDialog = AlertDialog.Builder(requireContext())
            .setTitle("Код подтверждения")
            .setView(dialogView)
            .setCancelable(false)
            .setPositiveButton("Подтвердить", null)
            .setNegativeButton("Отмена") { _, _ ->
                presenter.onConfirmDialogDismiss()
            }
            .setOnDismissListener {
                // Runs on every way the dialog closes, whether Cancel or hideDialog, and clears
                // the reference so later error calls are ignored.
                hideKeyboard()
                pinConfirmDialog = null
            }.show()
        // getButton only returns the button once the dialog is shown, which is why this listener
        // comes after show(); the dialog stays open until the presenter closes it.
        pinConfirmDialog!!.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            presenter.onConfirmClick(pinEditText.text.toString())
        }
    }

    override fun hideDialog() {
        pinConfirmDialog?.dismiss()
    }

    override fun showPinError(text: String) {
        // The layout is looked up inside the dialog's own view, and if no dialog is open the whole
        // call is a no-op.
        val pinInputLayout = pinConfirmDialog?.findViewById<TextInputLayout>(R.id.pinInputLayout)
        pinInputLayout?.isErrorEnabled = true
        pinInputLayout?.error = text
    }
}
