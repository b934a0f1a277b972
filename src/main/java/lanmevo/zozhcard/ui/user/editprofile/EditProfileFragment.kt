/*
 * Edits the user's profile as the passive view of a Moxy presenter resolved from Koin: clicks are
 * forwarded to the presenter, and the presenter drives the screen back through the EditProfileView
 * methods. Field values come in through showContent, and a birthday picked in the date picker goes
 * straight to the presenter. The typed names and email are read only when the confirm dialog's
 * positive button is pressed.
 */
package lanmevo.zozhcard.ui.user.editprofile

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.text.HtmlCompat
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.snackbar.Snackbar
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.getKoinScope
import org.threeten.bp.ZonedDateTime
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.FragmentEditProfileBinding
import lanmevo.zozhcard.extensions.EKB_ZONE_ID
import lanmevo.zozhcard.ui.base.BaseFragment
import java.util.Calendar

class EditProfileFragment : BaseFragment(R.layout.fragment_edit_profile), EditProfileView {

  /**
   * The binding is created with bind on the fragment's root view, so it is only usable between
   * view creation and view destruction.
   */
  private val viewBinding: FragmentEditProfileBinding by viewBinding(FragmentEditProfileBinding::bind)

  @InjectPresenter
  lateinit var presenter: EditProfilePresenter

  @ProvidePresenter
  fun providePresenter(): EditProfilePresenter = getKoinScope().get()

  companion object {

    fun newInstance() =
        EditProfileFragment()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initViews()
  }

  private fun initViews() = viewBinding.run {

    toolbar.setNavigationOnClickListener {
      activity?.onBackPressed()
    }

    // A null key listener blocks typing, so the birthday can only be set through the picker that
    // the click opens.
    birthdayEditText.keyListener = null
    birthdayEditText.setOnClickListener {
      presenter.onBirthdayClick()
    }

    saveButton.setOnClickListener {
      presenter.onSaveClick()
    }
  }

  override fun setConsentText(conditionUrl: String, agreementUrl: String) {
    // The string resource takes both URLs as format arguments, and the HTML result becomes links
    // that work only because of the movement method set below.
    val html = getString(R.string.consent_to_processing, conditionUrl, agreementUrl)
    viewBinding.consentToProcessingText.text =
        HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    viewBinding.consentToProcessingText.movementMethod = LinkMovementMethod.getInstance()
  }

  override fun showContent(
      lastName: String?,
      firstName: String?,
      secondName: String?,
      birthday: String?,
      email: String?
  ) = viewBinding.run {
    // Fields that already have a value are locked; only empty ones can be filled in
    lastNameEditText.isEnabled = lastName.isNullOrBlank()
    // isNullOrBlank unlocks a field for null, empty or whitespace-only values, such as "  ", while
    // any non-blank value disables it. The email field's enabled state is not changed here.
    firstNameEditText.isEnabled = firstName.isNullOrBlank()
    secondNameEditText.isEnabled = secondName.isNullOrBlank()
    birthdayEditText.isEnabled = birthday.isNullOrBlank()

    lastNameEditText.setText(lastName)
    firstNameEditText.setText(firstName)
    secondNameEditText.setText(secondName)
    birthdayEditText.setText(birthday)
    emailEditText.setText(email)
  }

  override fun showForm() = viewBinding.run {
    // This clears any message left by showEmailError when the form is shown again.
    emailInputLayout.isErrorEnabled = false
    inputFieldsLayout.visibility = View.VISIBLE
  }

  override fun hideForm() = viewBinding.run {
    inputFieldsLayout.visibility = View.GONE
  }

  override fun showProgress() {
    viewBinding.editProfileProgressBarLayout.visibility = View.VISIBLE
  }

  override fun hideProgress() {
    viewBinding.editProfileProgressBarLayout.visibility = View.GONE
  }

  override fun updateBirthday(birthday: String) {
    viewBinding.birthdayEditText.setText(birthday)
  }

  override fun showEmailError(text: String) {
    viewBinding.emailInputLayout.error = text
  }

  override fun showSnackbar(text: String) {
    Snackbar.make(requireView(), text, Snackbar.LENGTH_LONG).show()
  }

  override fun showDatePickerDialog() {
    val datePickerDialog = DatePickerDialog
        .newInstance({ _, year, month, day ->
          val date = ZonedDateTime.of(year, month + 1, day, 0, 0, 0, 0, EKB_ZONE_ID)
          presenter.onBirthdayPicked(date)
        })

    datePickerDialog.run {
      showYearPickerFirst(true)
      // Setting the limit to the current moment stops future dates from being picked.
      maxDate = Calendar.getInstance()
      isCancelable = true
      show(this@EditProfileFragment.childFragmentManager, "date_picker_dialog")
    }
  }

  override fun showConfirmDialog() {
    AlertDialog.Builder(requireContext())
        .setMessage(R.string.profile_edit_message)
        .setPositiveButton("Сохранить") { _, _ ->
          val lastName = viewBinding.lastNameEditText.text?.toString() ?: ""
          val firstName = viewBinding.firstNameEditText.text?.toString() ?: ""
          val secondName = viewBinding.secondNameEditText.text?.toString() ?: ""
          val email = viewBinding.emailEditText.text?.toString() ?: ""
          presenter.onConfirmSave(lastName, firstName, secondName, email)
        }
        .setNegativeButton("Отменить", null)
        .show()
  }
}
