/*
 * Drives the registration screen: it checks the form, registers the user, confirms the SMS PIN and
 * then logs in automatically. onFirstViewAttach asks for a Firebase token in the background, and
 * that token goes to both the register and auth calls, or null if it never arrived.
 * onRegisterClick stores the login, password and registration result in fields that onConfirmClick
 * reads, so confirmation only works after a successful registration. After the PIN is confirmed,
 * the credentials are saved to Profile. Auth then fills in the session fields, and the router
 * resets the stack to accounts, or to the auth screen if login fails.
 */
package lanmevo.zozhcard.ui.user.register

import android.util.Patterns
import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.extensions.retrieveFirebaseToken
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.ResourcesManager
import lanmevo.zozhcard.model.UserInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.network.mappers.RegistrationResult
import lanmevo.zozhcard.ui.base.BasePresenter

class RegisterPresenter(
	private val profile: Profile,
	private val resourcesManager: ResourcesManager,
	private val userInteractor: UserInteractor,
	private val router: Router,
	private val metrics: AppMetrics
) : BasePresenter<RegisterView>() {

	/**
	 * Stays null until the token callback succeeds; register and auth then send null.
	 */
	private var firebaseToken: String? = null
	/**
	 * Both credentials are set only after validation passes in onRegisterClick and are read in
	 * onConfirmClick; reading them earlier throws UninitializedPropertyAccessException.
	 */
	private lateinit var login: String
	private lateinit var password: String
	/**
	 * Supplies the clientId for PIN confirmation and survives a failed repeat registration, which
	 * lets the PIN dialog be reopened.
	 */
	private var registrationResult: RegistrationResult? = null

	override fun onFirstViewAttach() {
		metrics.screenOpened(SCREEN_NAME)
		// The callback ignores failures, so the token stays null.
		retrieveFirebaseToken(this::onFirebaseTokenRetrieved)
		viewState.setConsentText(profile.conditionUrl, profile.agreementUrl)
	}

	private fun onFirebaseTokenRetrieved(result: Result<String, Exception>) {
		if (result is Result.Success) {
			firebaseToken = result.value
		}
	}

	fun onRegisterClick(
		login: String,
		password: String,
		confirmPassword: String,
		phone: String,
		spam: Boolean
	) = presenterScope.launch {
		val screenName = SCREEN_NAME
		metrics.actionInvoked("Валидация данных клиента", screenName)
		// validateForm has already shown the field error; the fields stay enabled.
		if (!validateForm(login, password, confirmPassword, phone)) return@launch

		metrics.buttonClicked("Регистрация", screenName)

		// Fields stay disabled until a registration failure or a dialog dismissal enables them
		// again.
		viewState.disableFields()
		viewState.hideContent()
		viewState.showProgress()

		this@RegisterPresenter.login = login
		this@RegisterPresenter.password = password

		when (val result = userInteractor.register(login, password, phone, firebaseToken, spam)) {
			is Result.Success -> {
				registrationResult = result.value

				viewState.hideProgress()
				viewState.showContent()
				viewState.showInputPinDialog()
			}
			is Result.Failure -> {
				metrics.reportError("Ошибка регистрации", result.error)
				val error = result.error as ApiException
				val message = getText(error)

				viewState.hideProgress()
				viewState.showContent()

				// An SMS code is still valid: reopen the PIN dialog instead of showing an error
				if (
					message == "Срок действия высланной Вам СМС еще не истек."
					&& this@RegisterPresenter.registrationResult != null
				) {
					viewState.showInputPinDialog()
				} else {
					viewState.enableFields()
					viewState.showSnackbar(message)
				}
			}
		}
	}

	/**
	 * Enables the form again, which was disabled when registration started.
	 */
	fun onConfirmDialogDismiss() {
		viewState.enableFields()
	}

	fun onConfirmClick(pin: String) = presenterScope.launch {
		val screenName = SCREEN_NAME
		metrics.actionInvoked("Валидация кода подтверждения", screenName)
		if (!validatePinForm(pin)) return@launch

		metrics.buttonClicked("Подтвердить", screenName)

		viewState.hideDialog()
		viewState.hideContent()
		viewState.showProgress()

		when (val pinConfirmResult = userInteractor.pinConfirm(
			registrationResult!!.clientId,
			pin.toInt()
		)) {
			is Result.Success -> {
				// Credentials are saved before auth, so they stay in the profile even if auth
				// fails.
				profile.apply {
					this.login = this@RegisterPresenter.login
					this.password = this@RegisterPresenter.password
					saveData()
				}

				when (val authResult = userInteractor.auth(
					this@RegisterPresenter.login,
					this@RegisterPresenter.password,
					firebaseToken
				)) {
					is Result.Success -> {
						profile.apply {
							token = authResult.value.token
							clientId = authResult.value.clientId.toString()
							phone = authResult.value.phone
							authorized = true
							canAuthorized = true
							saveData()
						}

						// newRootScreen replaces the back stack, so Back cannot return to
						// registration.
						router.newRootScreen(Screens.AccountsScreen())
					}
					is Result.Failure -> {
						metrics.reportError("Ошибка авторизации после регистрации", authResult.error)
						router.newRootScreen(Screens.AuthScreen(null))
					}
				}
			}
			is Result.Failure -> {
				metrics.reportError("Ошибка подтверждения регистрации", pinConfirmResult.error)
				viewState.hideProgress()
				viewState.showContent()
				viewState.showSnackbar(getText(pinConfirmResult.error as ApiException))
				// Reopens the dialog for another try; the form fields stay disabled.
				viewState.showInputPinDialog()
			}
		}
	}

	private fun validateForm(
		login: String,
		password: String,
		confirmPassword: String,
		phone: String
	): Boolean {
		// Branches are checked in order and only the first failing field is reported; for example,
		// login "ab" with mismatched passwords shows only the login error.
		when {
			login.length < 3 -> {
				viewState.showContent()
				viewState.showLoginError("Логин должен быть не короче 3х символов")
			}
			password.length < 4 -> {
				viewState.showContent()
				viewState.showPasswordError("Длина пароля должна быть не менее 4х символов")
			}
			confirmPassword != password -> {
				viewState.showContent()
				viewState.showConfirmPasswordError("Правильно повторите пароль")
			}
			// The whole string must match Android's phone pattern, not just a part of it.
			!Patterns.PHONE.matcher(phone).matches() -> {
				viewState.showContent()
				viewState.showPhoneError("Укажите корректный номер телефона")
			}
			else -> return true
		}

		// Reached only when one of the error branches ran.
		return false
	}

	private fun validatePinForm(pin: String): Boolean {
		// For example, "123" fails the length check and "12a4" fails toIntOrNull, while "0012"
		// passes and later becomes 12 through toInt in onConfirmClick.
		return if (pin.length != 4 || pin.toIntOrNull() == null) {
			viewState.showPinError("Укажите корректный код подтверждения")

			false
		} else {
			true
		}
	}

	companion object {
		/**
		 * Identifies this screen in every metrics call.
		 */
		private const val SCREEN_NAME = "[User] Регистрация"
	}

}
