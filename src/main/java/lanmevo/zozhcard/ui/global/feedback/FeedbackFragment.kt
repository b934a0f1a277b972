/*
 * Shows the feedback form screen and passes user input to a Moxy presenter obtained from Koin. On
 * send, the fragment reads the four text fields, trims them and hands them to the presenter. The
 * presenter then drives the screen back through the FeedbackView callbacks: it prefills fields,
 * toggles the form and the progress bar, sets per-field errors and shows snackbars. The phone
 * field is formatted by a Russian phone mask while the user types.
 */
package lanmevo.zozhcard.ui.global.feedback

import android.os.Bundle
import android.view.View
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentFeedbackBinding
import lanmevo.zozhcard.extensions.hideKeyboard
import lanmevo.zozhcard.ui.base.BaseFragment

class FeedbackFragment: BaseFragment(R.layout.fragment_feedback), FeedbackView {

    private val viewBinding by viewBinding(FragmentFeedbackBinding::bind)

    /**
     * Set by Moxy through FeedbackFragment$$PresentersBinder, which calls providePresenter to
     * create the instance.
     */
    @InjectPresenter
    lateinit var presenter: FeedbackPresenter

    /**
     * Resolves the presenter from this fragment's Koin scope, so its constructor dependencies come
     * from Koin definitions.
     */
    @ProvidePresenter
    fun providePresenter(): FeedbackPresenter =
        getKoinScope().get()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    private fun initViews() {
        // Reads the delegate once into a local, so the listeners below capture that same binding
        // instance.
        val viewBinding = viewBinding

        viewBinding.toolbar.setNavigationOnClickListener {
            requireActivity().onBackPressed()
        }

        // A terminated mask stops accepting characters once every phone slot is filled, so the
        // field cannot grow past the mask length.
        val mask =
            MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER)
        MaskFormatWatcher(mask).installOn(viewBinding.phoneEditText)

        viewBinding.sendButton.setOnClickListener {
            // Null editable text becomes an empty string, so the presenter always receives
            // non-null, trimmed values, and blank input fails its checks.
            val name = viewBinding.nameEditText.text?.toString()?.trim().orEmpty()
            val phone = viewBinding.phoneEditText.text?.toString()?.trim().orEmpty()
            val email = viewBinding.emailEditText.text?.toString()?.trim().orEmpty()
            val text = viewBinding.textEditText.text?.toString()?.trim().orEmpty()
            presenter.onSendClick(name, phone, email, text)
        }
    }

    override fun showForm() {
        viewBinding.formLayout.visibility = View.VISIBLE
    }

    override fun hideForm() {
        viewBinding.formLayout.visibility = View.GONE
    }

    override fun showProgress() {
        // Closes the soft keyboard because the presenter hides the form as the send starts.
        hideKeyboard()
        viewBinding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        viewBinding.progressBar.visibility = View.GONE
    }

    override fun setText(name: String, phone: String, email: String) {
        val viewBinding = viewBinding
        viewBinding.nameEditText.setText(name)
        viewBinding.phoneEditText.setText(phone)
        viewBinding.emailEditText.setText(email)
    }

    override fun showNameError(text: String) {
        viewBinding.nameInputField.error = text
    }

    override fun showPhoneError(text: String) {
        viewBinding.phoneInputField.error = text
    }

    override fun showEmailError(text: String) {
        viewBinding.emailInputField.error = text
    }

    override fun showTextError(text: String) {
        viewBinding.textInputField.error = text
    }

    /**
     * Turning error mode off clears any message set by the show*Error methods; the presenter calls
     * this before each validation, so only the newest error stays visible.
     */
    override fun hideErrors() {
        val viewBinding = viewBinding
        viewBinding.nameInputField.isErrorEnabled = false
        viewBinding.phoneInputField.isErrorEnabled = false
        viewBinding.emailInputField.isErrorEnabled = false
        viewBinding.textInputField.isErrorEnabled = false
    }

    /**
     * Anchored to the root view; the presenter calls this after both a successful and a failed
     * send.
     */
    override fun showSnackbar(text: String) {
        Snackbar.make(viewBinding.root, text, Snackbar.LENGTH_LONG)
            .show()
    }

    companion object {
        fun newInstance(): FeedbackFragment =
            FeedbackFragment()
    }
}
