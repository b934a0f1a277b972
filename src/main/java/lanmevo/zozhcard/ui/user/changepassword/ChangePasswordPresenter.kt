/*
 * Validates the change-password form and, if it passes, asks UserInteractor to change the password
 * while the view shows progress. On success the new password is stored in Profile and the screen
 * closes through the router. On failure the error text is shown and the form is restored. Each
 * step also reports to AppMetrics under one screen name.
 */
package lanmevo.zozhcard.ui.user.changepassword

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.UserInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.ui.base.BasePresenter

class ChangePasswordPresenter(
    private val profile: Profile,
    private val userInteractor: UserInteractor,
    private val router: Router,
    private val metrics: AppMetrics,
) : BasePresenter<ChangePasswordView>() {

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)
    }

    /**
     * Runs in presenterScope, so the request is tied to the presenter's lifetime.
     */
    fun onChangePasswordClick(oldPassword: String, newPassword: String, confirmPassword: String) = presenterScope.launch {
        viewState.hideErrors()

        metrics.actionInvoked("Валидация нового пароля", SCREEN_NAME)
        // A failed check has already shown its field error, so the coroutine simply stops.
        if (!validateForm(oldPassword, newPassword, confirmPassword)) return@launch

        viewState.disableFields()
        viewState.hideContent()
        viewState.showProgress()

        metrics.buttonClicked("Сменить пароль", SCREEN_NAME)
        val result = userInteractor.changePassword(oldPassword, newPassword)
        // On success the stored password is updated so later checks compare against the new one.
        // On failure the three view steps above are undone in reverse order.
        result.fold(
            success = {
                profile.password = newPassword
                profile.saveData()
                viewState.showSnackbar("Пароль изменен")
                router.exit()
            },
            failure = {
                metrics.reportError("Ошибка смены пароля", it)
                viewState.showSnackbar((it as ApiException).getText())
                viewState.hideProgress()
                viewState.showContent()
                viewState.enableFields()
            }
        )
    }

    private fun validateForm(
        oldPassword: String,
        newPassword: String,
        confirmPassword: String
    ): Boolean {
        // Checks run in order and only the first failure is shown. For example, with a correct old
        // password and new password "abc", the length error appears and the confirmation is not
        // checked.
        when {
            oldPassword.isEmpty() -> viewState.showOldPasswordError("Укажите старый пароль")
            profile.password != oldPassword -> viewState.showOldPasswordError("Неверный пароль")
            newPassword.isEmpty() -> viewState.showNewPasswordError("Укажите новый пароль")
            newPassword.length < 4 -> viewState.showNewPasswordError("Длина пароля должна быть не менее 4х символов")
            confirmPassword != newPassword -> viewState.showConfirmPasswordError("Правильно повторите пароль")
            else -> return true
        }
        // Reached only after a branch has shown an error, because the else branch returns true
        // first.
        return false
    }

    companion object {
        private const val SCREEN_NAME = "[User] Смена пароля"
    }
}
