/*
 * Runs the login screen. On first attach it logs metrics, asks for a Firebase token, pre-fills any
 * saved login and loads banners. The token callback then either logs in with stored credentials or
 * loads weather and shows the form. Manual login validates the input, hides the fields and shows
 * progress before taking the same auth path. Success stores the returned token, ids and
 * credentials in the shared Profile, saves it and opens the screen chosen by startupScreen;
 * failure restores the form with the error text.
 */
package lanmevo.zozhcard.ui.user.auth

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.extensions.retrieveFirebaseToken
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.ServicesInteractor
import lanmevo.zozhcard.model.UserInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.ui.base.BasePresenter
import lanmevo.zozhcard.ui.global.StartupScreen

class AuthPresenter(
    private val userInteractor: UserInteractor,
    private val servicesInteractor: ServicesInteractor,
    private val profile: Profile,
    private val router: Router,
    private val metrics: AppMetrics,
    private val startupScreen: StartupScreen?
) :
    BasePresenter<AuthView>() {

    /**
     * Set only by the Firebase callback; stays null when retrieval fails or when a manual login
     * runs before the callback, and auth is then sent with null.
     */
    private var firebaseToken: String? = null

    override fun onFirstViewAttach() {
        metrics.updateProfileId()
        metrics.screenOpened(SCREEN_NAME)

        // Auto-login and weather loading start from this callback rather than here, so any token
        // is stored before the first auth request.
        retrieveFirebaseToken(::onFirebaseTokenRetrieved)
        if (profile.login?.isNotEmpty() == true) {
            viewState.setLogin(profile.login!!)
        }

        presenterScope.launch {
            servicesInteractor.resolveMainBottomBanners(viewState::showBanners)
        }
    }

    private fun onFirebaseTokenRetrieved(result: com.github.kittinunf.result.Result<String, Exception>) {
        if (result is Result.Success) {
            firebaseToken = result.value
        }

        // Runs whether or not token retrieval succeeded; canLogin already requires a non-empty
        // login and password, so the !! calls below hold.
        if (profile.canLogin) {
            auth(profile.login!!, profile.password!!)
        } else {
            loadWeather()
        }
    }

    fun onLoginClick(login: String, password: String) {
        metrics.actionInvoked("Валидация данных клиента", SCREEN_NAME)
        // validateForm has already shown its error, so returning here leaves the fields visible
        // and sends no request.
        if (!validateForm(login, password)) return
        metrics.buttonClicked("Вход", SCREEN_NAME)
        viewState.run {
            hideError()
            hideFields()
            showProgress()
            auth(login, password)
        }
    }

    fun onRegistrationClick() {
        metrics.buttonClicked("Регистрация", SCREEN_NAME)
        router.navigateTo(Screens.RegisterScreen())
    }

    fun onRestorePasswordClick() {
        metrics.buttonClicked("Восстановление пароля", SCREEN_NAME)
        router.navigateTo(Screens.RestorePasswordScreen())
    }

    fun onOpenDialerClick() {
        metrics.buttonClicked("[Соц.] Звонок", SCREEN_NAME)
        router.navigateTo(Screens.Dialer(profile.sharePhone))
    }

    fun onShareInstagramClick() {
        metrics.buttonClicked("[Соц.] Инстаграм", SCREEN_NAME)
        router.navigateTo(Screens.Browser(profile.shareInstagram))
    }

    fun onShareVkClick() {
        metrics.buttonClicked("[Соц.] Вконтакте", SCREEN_NAME)
        router.navigateTo(Screens.Browser(profile.shareVK))
    }

    fun onShareYoutubeClick() {
        metrics.buttonClicked("[Соц.] Ютуб", SCREEN_NAME)
        router.navigateTo(Screens.Browser(profile.shareYoutube))
    }

    fun onSosClick() {
        metrics.buttonClicked("SOS", SCREEN_NAME)
        router.navigateTo(Screens.Dialer(profile.sosPhone))
    }

    /**
     * The login and password are saved to the profile only after a successful response, so a later
     * launch with autoLogon can reuse them through canLogin.
     */
    private fun auth(login: String, password: String) = presenterScope.launch {
        userInteractor.auth(login, password, firebaseToken)
            .fold(
                success = {
                    profile.token = it.token
                    profile.clientId = it.clientId.toString()
                    profile.phone = it.phone
                    profile.login = login
                    profile.password = password
                    profile.authorized = true
                    profile.canAuthorized = true
                    profile.saveData()
                    viewState.onAuthorizationStatusChanged()
                    metrics.updateProfileId()
                    openNextScreen()
                },
                failure = { error ->
                    metrics.reportError("Ошибка авторизации", error)
                    viewState.run {
                        hideProgress()
                        showFields()
                        showLoginError((error as ApiException).getText())
                    }
                }
            )
    }

    /**
     * A weather failure is ignored on purpose of the flow: the form is shown either way, so login
     * never waits on weather data.
     */
    private fun loadWeather() = presenterScope.launch {
        servicesInteractor.getWeather()
            .fold(
                success = { profile.weather = it },
                failure = { }
            )

        viewState.run {
            hideProgress()
            hideError()
            showFields()
            onAuthorizationStatusChanged()
        }
    }

    private fun openNextScreen() {
        // A null startupScreen falls back to the accounts screen like MAIN; FOOD and FOOD_ORDERS
        // open the same screen and differ only by its flag.
        val screen = when (startupScreen) {
            StartupScreen.HISTORY -> Screens.HistoryScreen()
            StartupScreen.SERVICES -> Screens.ServicesScreen()
            StartupScreen.DEPOSIT -> Screens.ChargeScreen()
            StartupScreen.GIFTS -> Screens.ActionsListScreen()
            StartupScreen.BOOKING -> Screens.BookingRoomsScreen()
            StartupScreen.INSTRUCTORS -> Screens.InstructorsSearchScreen()
            StartupScreen.EZHEBUS -> Screens.EzhebusMainScreen()
            StartupScreen.FOOD -> Screens.FoodProductsScreen(false)
            StartupScreen.FOOD_ORDERS -> Screens.FoodProductsScreen(true)
            StartupScreen.CERTIFICATES -> Screens.CertificatesMainScreen()
            StartupScreen.CERTIFICATES_BUY -> Screens.CertificateOrderScreen()
            StartupScreen.PUSHES -> Screens.PushesHistoryScreen()
            null, StartupScreen.MAIN -> Screens.AccountsScreen()
        }

        // Replacing the root clears the back stack, so pressing back after login does not return
        // to this screen.
        router.newRootScreen(screen)
    }

    companion object {
        private const val SCREEN_NAME = "[User] Авторизация"

        /**
         * True only when autoLogon is set and both saved login and password are non-empty, e.g.
         * autoLogon with an empty password gives false and the weather path.
         */
        private val Profile.canLogin: Boolean
            get() = autoLogon && !login.isNullOrEmpty() && !password.isNullOrEmpty()
    }

    /**
     * Проверка лоигина и пароля
     */
    private fun validateForm(login: String, password: String): Boolean {
        // Only the first failing check is reported: a two-character login with a blank password
        // shows just the login error.
        var isOk = true

        when {
            login.length < 3 -> {
                viewState.showLoginError("Логин должен быть не короче 3х символов")
                isOk = false
            }
            password.isBlank() -> {
                viewState.showPasswordError("Укажите пароль")
                isOk = false
            }
        }

        return isOk
    }
}
