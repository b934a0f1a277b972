/*
 * Drives the profile-editing screen. It fills the form from the current account, lets a birthday
 * be chosen only while none is stored, and saves edits after a confirmation step. A save runs as a
 * coroutine in presenterScope: it validates the e-mail, hides the form behind a progress indicator
 * and sends the edit through UserInteractor. On success it reloads the profile before the form
 * comes back. pickedBirthday is the only mutable state, shared by the initial fill, the picker
 * callback and the save.
 */
package lanmevo.zozhcard.ui.user.editprofile

import android.util.Patterns

import com.github.kittinunf.result.Result

import kotlinx.coroutines.launch

import moxy.presenterScope

import org.threeten.bp.ZonedDateTime

import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.extensions.DMY_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.YMD_DATETIME_FORMATTER
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.ResourcesManager
import lanmevo.zozhcard.model.UserInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.text
import lanmevo.zozhcard.ui.base.BasePresenter

class EditProfilePresenter(
    private val profile: Profile,
    private val userInteractor: UserInteractor,
    private val resourcesManager: ResourcesManager,
    private val metrics: AppMetrics
) : BasePresenter<EditProfileView>() {

    companion object {
        private const val SCREEN_NAME = "[User] Профиль"
    }

    /**
     * Birthday to send on save. It is seeded from the account in showProfileData, replaced by
     * onBirthdayPicked, and null when neither provides one.
     */
    private var pickedBirthday: ZonedDateTime? = null

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)
        viewState.setConsentText(profile.conditionUrl, profile.agreementUrl)
        showProfileData()
    }

    fun onBirthdayClick() {
        // The birthday can only be picked while it is not set on the account
        if (profile.currentAccount!!.birthday == null) {
            viewState.showDatePickerDialog()
        }
    }

    fun onBirthdayPicked(date: ZonedDateTime) {
        pickedBirthday = date
        // The date is shown in day-month-year form, while onConfirmSave sends the same value in
        // year-month-day form.
        viewState.updateBirthday(date.format(DMY_DATETIME_FORMATTER))
    }

    fun onSaveClick() {
        metrics.buttonClicked("Сохранить", SCREEN_NAME)
        // Nothing is saved here; the dialog only asks, and the save itself runs in onConfirmSave.
        viewState.showConfirmDialog()
    }

    fun onConfirmSave(lastName: String, firstName: String, secondName: String, email: String) =
        presenterScope.launch {
            metrics.actionInvoked("Валидация данных клиента", SCREEN_NAME)
            if (!validateForm(email)) return@launch

            metrics.actionInvoked("Сохранение подтверждено", SCREEN_NAME)

            viewState.hideForm()
            viewState.showProgress()

            // Names and e-mail are trimmed before sending, and the birthday goes out in
            // year-month-day form or as null. If the account already had a birthday, that stored
            // value is resent, because onBirthdayClick never opens the picker in that case.
            when (val result = userInteractor.editProfile(
                firstName.trim(),
                lastName.trim(),
                secondName.trim(),
                pickedBirthday?.format(YMD_DATETIME_FORMATTER),
                email.trim()
            )) {
                is Result.Success -> loadProfile()
                is Result.Failure -> {
                    metrics.reportError("Ошибка сохранения профиля", result.error)

                    viewState.hideProgress()

                    viewState.showForm()
                    viewState.showSnackbar((result.error as ApiException).text)
                }
            }
        }

    private fun showProfileData() {
        with(profile.currentAccount!!) {
            pickedBirthday = birthday
            viewState.showContent(
                lastName,
                firstName,
                secondName,
                birthday?.format(DMY_DATETIME_FORMATTER),
                email
            )
        }
    }

    /**
     * Runs as its own coroutine after a successful save, so the progress indicator stays up until
     * the reloaded account is on screen.
     */
    private fun loadProfile() = presenterScope.launch {
        when (val result = userInteractor.loadProfile()) {
            is Result.Success -> {
                viewState.hideProgress()

                viewState.showForm()
                // Refills the fields from profile.currentAccount, which also resets pickedBirthday
                // from it.
                showProfileData()

                viewState.showSnackbar("Данные профиля успешно сохранены.")
            }
            is Result.Failure -> {
                metrics.reportError("Ошибка получения профиля", result.error)

                viewState.hideProgress()

                viewState.showForm()
                viewState.showSnackbar((result.error as ApiException).text)
            }
        }
    }

    // An empty e-mail is accepted; a non-empty one must be well-formed
    private fun validateForm(email: String): Boolean {
        // Validation uses the untrimmed text, so surrounding spaces fail the match even though
        // onConfirmSave trims the value it sends.
        return if (email.isNotEmpty() && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            viewState.showEmailError("Укажите корректный e-mail")
            false
        } else {
            true
        }
    }
}
