/*
 * Shows the restore-password screen, where the user picks login or phone as the restore type and
 * submits one input field. Radio-group changes and the restore button are forwarded to a Moxy
 * presenter taken from the Koin scope. That presenter drives the screen back through the
 * RestorePasswordView overrides. showField applies or removes a Russian phone-number mask by type,
 * and the companion helpers translate between RestoreType values and radio button ids.
 */
package lanmevo.zozhcard.ui.user.restorepassword

import android.os.Bundle
import android.view.View

import by.kirich1409.viewbindingdelegate.viewBinding

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

import org.koin.android.ext.android.getKoinScope

import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher

import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentRestorePasswordBinding
import lanmevo.zozhcard.ui.base.BaseFragment

class RestorePasswordFragment : BaseFragment(R.layout.fragment_restore_password),
                                RestorePasswordView {
    companion object {
        fun newInstance() = RestorePasswordFragment()

        /**
         * The when is exhaustive over RestoreType, so a new enum value will not compile until it
         * is mapped here.
         */
        private fun toButtonId(restoreType: RestoreType): Int {
            return when (restoreType) {
                RestoreType.LOGIN -> R.id.restoreTypeLogin
                RestoreType.PHONE -> R.id.restoreTypePhone
            }
        }

        /**
         * Inverse of toButtonId. Any other id, including -1, which RadioGroup reports when nothing
         * is checked, throws UnsupportedOperationException, so callers need one of the two buttons
         * checked.
         */
        private fun restoreTypeFromButtonId(buttonId: Int): RestoreType {
            return when (buttonId) {
                R.id.restoreTypeLogin -> RestoreType.LOGIN
                R.id.restoreTypePhone -> RestoreType.PHONE
                else -> throw UnsupportedOperationException()
            }
        }
    }

    @InjectPresenter
    lateinit var presenter: RestorePasswordPresenter

    @ProvidePresenter
    fun providePresenter() = getKoinScope().get<RestorePasswordPresenter>()

    private val viewBinding: FragmentRestorePasswordBinding by
    viewBinding(FragmentRestorePasswordBinding::bind)

    /**
     * Created on first use and then reused for the fragment's lifetime; the terminated mask
     * accepts no input beyond the phone-number slots.
     */
    private val formatWatcher: MaskFormatWatcher by lazy {
        val mask = MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)

        MaskFormatWatcher(mask)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
    }

    private fun initViews() {
        viewBinding.toolbar.setNavigationOnClickListener { activity?.onBackPressed() }

        viewBinding.restoreTypeRadioGroup.setOnCheckedChangeListener { _, i ->
            val restoreType = restoreTypeFromButtonId(i)
            presenter.onRadioButtonClick(restoreType)
        }

        viewBinding.restoreButton.setOnClickListener {
            // The type is read from the group at click time. The field text is sent as displayed,
            // so in PHONE mode it includes the mask's formatting characters.
            val restoreType = restoreTypeFromButtonId(viewBinding.restoreTypeRadioGroup.checkedRadioButtonId)

            presenter.onRestoreClick(restoreType, viewBinding.loginEditText.text.toString())
        }
    }

    /**
     * Null arguments leave their part unchanged: a null restoreType keeps the current mask and
     * checked button, and a null hint or text keeps the field's values.
     */
    override fun showField(restoreType: RestoreType?, hint: String?, text: String?) {
        viewBinding.restoreTypeLogin.isEnabled = true
        viewBinding.restoreTypePhone.isEnabled = true
        viewBinding.inputFieldsLayout.visibility = View.VISIBLE

        // The mask is installed before setText below, so text set for PHONE passes through the
        // watcher and is formatted.
        if (restoreType == RestoreType.PHONE) {
            formatWatcher.installOn(viewBinding.loginEditText)
        } else if (restoreType != null) {
            formatWatcher.removeFromTextView()
        }

        // check() on a button other than the current one fires the listener set in initViews,
        // which calls presenter.onRadioButtonClick.
        restoreType?.let { viewBinding.restoreTypeRadioGroup.check(toButtonId(it)) }
        hint?.let { viewBinding.loginEditText.hint = it }
        text?.let { viewBinding.loginEditText.setText(it) }
    }

    override fun hideField() {
        viewBinding.restoreTypeLogin.isEnabled = false
        viewBinding.restoreTypePhone.isEnabled = false
        viewBinding.inputFieldsLayout.visibility = View.GONE
    }

    override fun showProgress() {
        viewBinding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.progressBar.visibility = View.GONE
    }

    override fun showSuccess() {
        viewBinding.successText.visibility = View.VISIBLE
    }

    override fun hideSuccess() {
        viewBinding.successText.visibility = View.GONE
    }

    override fun showLoginError(text: String) {
        viewBinding.loginInputLayout.isErrorEnabled = true
        viewBinding.loginInputLayout.error = text
    }

    override fun hideLoginError() {
        viewBinding.loginInputLayout.isErrorEnabled = false
        viewBinding.loginInputLayout.error = null
    }
}
