/*
 * Runs the password-reset screen. It logs metrics events, fills the input from the stored Profile
 * and asks UserInteractor to restore the password. On first attach the field is pre-filled with
 * the login, and picking a radio button refills it with the login or the phone. A restore click
 * clears the old error and validates the input. It then swaps the field for progress and ends with
 * either success or the field again with the API error text.
 */
package lanmevo.zozhcard.ui.user.restorepassword

import android.util.Patterns
import com.github.kittinunf.result.Result
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.UserInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.ui.base.BasePresenter

/**
 * Presenter сброса пароля
 */

class RestorePasswordPresenter(
    private val userInteractor: UserInteractor,
    private val profile: Profile,
    private val metrics: AppMetrics
) : BasePresenter<RestorePasswordView>() {

    companion object {
        private const val SCREEN_NAME = "[User] Сброс пароля"
    }

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)
        // A null login becomes "", so the field starts empty.
        viewState.showField(RestoreType.LOGIN, RestoreType.LOGIN.hint, profile.login.orEmpty())
    }

    fun onRadioButtonClick(restoreType: RestoreType) {
        metrics.buttonClicked("Тип восстановления", SCREEN_NAME) {
            put(
                "Тип", when (restoreType) {
                    RestoreType.LOGIN -> "По логину"
                    RestoreType.PHONE -> "По номеру телефона"
                }
            )
        }
        val text = when (restoreType) {
            RestoreType.LOGIN -> profile.login
            RestoreType.PHONE -> profile.phone
        }.orEmpty()
        viewState.showField(restoreType, restoreType.hint, text)
    }

    /**
     * Runs in the presenter's coroutine scope, and the Job from launch is this function's return
     * value.
     */
    fun onRestoreClick(restoreType: RestoreType, content: String) = presenterScope.launch {
        // Clears the previous attempt's error first, since validateForm or the failure branch may
        // show a new one.
        viewState.hideLoginError()
        metrics.actionInvoked("Валидация данных для сброса", SCREEN_NAME)
        if (!validateForm(restoreType, content))
            return@launch

        // Recorded only after validation passes, so rejected input logs only the validation
        // action.
        metrics.buttonClicked("Сбросить пароль", SCREEN_NAME)
        viewState.hideField()
        viewState.showProgress()

        // Exactly one argument is filled: for PHONE with "+79001234567" the call is
        // restorePassword(null, "+79001234567").
        val result = when (restoreType) {
            RestoreType.LOGIN -> userInteractor.restorePassword(content, null)
            RestoreType.PHONE -> userInteractor.restorePassword(null, content)
        }
        when (result) {
            is Result.Success -> {
                viewState.hideProgress()
                viewState.hideField()
                viewState.showSuccess()
            }
            is Result.Failure -> {
                viewState.hideProgress()
                viewState.hideSuccess()
                // All three arguments are null. Under AddToEndSingle this replaces the stored
                // showField command, so a replay shows this call, not the pre-filled one.
                viewState.showField(null, null, null)
                viewState.showLoginError((result.error as ApiException).getText())
            }
        }
    }

    /**
     * On bad input it shows the matching error and returns false. A blank login such as "  "
     * fails. A phone must match Patterns.PHONE as a whole, so "" or "abc" fails. Any other case
     * returns true with no message.
     */
    private fun validateForm(restoreType: RestoreType, content: String): Boolean {
        return when {
            restoreType == RestoreType.LOGIN && content.isBlank() -> {
                viewState.showLoginError("Укажите логин")
                false
            }
            restoreType == RestoreType.PHONE && !Patterns.PHONE.matcher(content).matches() -> {
                viewState.showLoginError("Правильно укажите телефон")
                false
            }
            else -> true
        }
    }
}
