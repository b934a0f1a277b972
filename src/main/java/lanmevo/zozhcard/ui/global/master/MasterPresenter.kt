/*
 * Drives the global main menu: on first attach it shows saved service states at once, if there are
 * any, and refreshes them in the background; otherwise it shows progress and waits for the
 * network. Each menu click logs a button metric under this screen's name, then replaces the root
 * screen, resets the chain or pushes a screen through the Cicerone router. Once service states are
 * shown, openNextScreen sends the user either to the startup screen given here or to
 * authorization. A successful fetch also starts a background preload of the product list and
 * holidays.
 */
package lanmevo.zozhcard.ui.global.master

import android.util.Log
import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.model.SalesInteractor
import lanmevo.zozhcard.model.ServicesInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.ui.base.BasePresenter
import lanmevo.zozhcard.ui.global.StartupScreen

/**
 * startupScreen may be null; openNextScreen treats null like MAIN and opens the accounts screen.
 */
class MasterPresenter(
    private val profile: Profile,
    private val servicesInteractor: ServicesInteractor,
    private val salesInteractor: SalesInteractor,
    private val router: Router,
    private val metrics: AppMetrics,
    private val startupScreen: StartupScreen?
) : BasePresenter<MasterView>() {

    companion object {
        /**
         * Passed as the second argument of every metrics.buttonClicked call here, so all click
         * events from this menu are grouped under one screen name.
         */
        private const val SCREEN_NAME = "[Global] Главное меню"
    }

    /**
     * Moxy calls this once for the presenter, not on each reattach, so services are resolved and
     * the startup screen opened only once.
     */
    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)

        resolveServicesState()
    }

    /**
     * Retry path after an error: the error is hidden and progress shown first, because
     * updateServicesState(true) hides progress and shows either content or a new error. A
     * successful retry also runs openNextScreen, so it navigates away from the menu.
     */
    fun onRefreshClick() {
        viewState.hideError()
        viewState.showProgress()

        updateServicesState(true)
    }

    fun onProfileClick() {
        metrics.buttonClicked(
            "Главный экран",
            SCREEN_NAME
        )

        router.newRootScreen(Screens.MainScreen(profile))
    }

    fun onInstructorsClick() {
        metrics.buttonClicked(
            "Инструкторы",
            SCREEN_NAME
        )

        router.newRootScreen(Screens.InstructorsSearchScreen())
    }

    fun onBookingClick() {
        metrics.buttonClicked(
            "Жильё",
            SCREEN_NAME
        )

        router.newRootScreen(Screens.BookingRoomsScreen())
    }

    fun onFoodClick() {
        metrics.buttonClicked(
            "Еда",
            SCREEN_NAME
        )

        router.newRootScreen(Screens.FoodProductsScreen(false))
    }

    fun onEzhebusClick() {
        metrics.buttonClicked(
            "Ежебас",
            SCREEN_NAME
        )

        router.newRootScreen(Screens.EzhebusMainScreen())
    }

    fun onContactsClick() {
        metrics.buttonClicked(
            "О комплексе",
            SCREEN_NAME
        )

        // newRootChain makes the given screen the new chain root, while newRootScreen above
        // replaces the root screen; both drop the menu from the back stack.
        router.newRootChain(Screens.ContactsScreen(profile.glk))
    }

    fun onRouteClick() {
        metrics.buttonClicked(
            "Как добраться",
            SCREEN_NAME
        )

        router.newRootChain(Screens.RouteScreen())
    }

    fun onFeedbackClick() {
        metrics.buttonClicked(
            "Обратная связь",
            SCREEN_NAME
        )

        router.newRootChain(Screens.FeedbackScreen())
    }

    fun onComplexMapClick() {
        metrics.buttonClicked(
            "Карта комплекса",
            SCREEN_NAME
        )

        // navigateTo pushes the map on top of the menu, so going back returns here, unlike the
        // root-replacing clicks.
        router.navigateTo(Screens.ComplexMapScreen())
    }

    fun onCertificatesClick() {
        metrics.buttonClicked(
            "Сертификаты",
            SCREEN_NAME
        )

        router.newRootChain(Screens.CertificatesMainScreen())
    }

    fun onStockClick() {
        metrics.buttonClicked(
            "Акции (сайт)",
            SCREEN_NAME
        )

        router.newRootChain(Screens.EventsScreen(profile.actionsUrl, "Акции"))
    }

    fun onEventsClick() {
        metrics.buttonClicked(
            "Мероприятия (сайт)",
            SCREEN_NAME
        )

        router.newRootChain(Screens.EventsScreen(profile.eventsUrl, "Мероприятия"))
    }

    fun onGoEzhClick() {
        metrics.buttonClicked(
            "Переход на Ежовую",
            SCREEN_NAME
        )

        router.newRootScreen(Screens.GlkScreen(GLK.EZH))
    }

    fun onGoUktusClick() {
        metrics.buttonClicked(
            "Переход на Уктус",
            SCREEN_NAME
        )

        router.newRootScreen(Screens.GlkScreen(GLK.UKTUS))
    }

    fun onWebCamerasClick() {
        metrics.buttonClicked(
            "Веб-камеры",
            SCREEN_NAME
        )

        router.newRootChain(Screens.WebCamsScreen())
    }

    fun onTelegramChannelClick() {
        metrics.buttonClicked(
            "Телеграм-канал",
            SCREEN_NAME
        )

        router.navigateTo(Screens.Browser(profile.telegramChannel))
    }

    fun onSettingsClick() {
        metrics.buttonClicked(
            "Настройки",
            SCREEN_NAME
        )

        router.newRootChain(Screens.SettingsScreen())
    }

    fun onPushMessagesClick() {
        metrics.buttonClicked(
            "Уведомления (история push-сообщений)",
            SCREEN_NAME
        )

        router.newRootChain(Screens.PushesHistoryScreen())
    }

    /**
     * A notification for another GLK goes through GlkStartupScreen with that GLK. For the current GLK
     * the startup screen opens directly.
     */
    fun onIntentNotification(glk: GLK, startupScreen: StartupScreen) {
        if (glk != profile.glk) {
            router.navigateTo(Screens.GlkStartupScreen(glk, startupScreen))
        } else {
            openNextScreen(startupScreen)
        }
    }

    /**
     * Runs in presenterScope, so the check and any later view calls are cancelled when the
     * presenter is destroyed.
     */
    private fun resolveServicesState() = presenterScope.launch {
        if (servicesInteractor.hasSavedServicesState()) {
            val state = servicesInteractor.getSavedServicesState()

            viewState.updateMenuItems(state)
            viewState.showContent()

            // Navigation uses the cached state and does not wait for the network; the refresh that
            // follows is passed false so it does not navigate a second time.
            openNextScreen(startupScreen)

            // With false, a failure is only reported and logged, and a success only updates the
            // menu items and preloads data.
            updateServicesState(false)
        } else {
            viewState.hideContent()
            viewState.showProgress()

            updateServicesState(true)
        }
    }

    private fun updateServicesState(needShowContent: Boolean) = presenterScope.launch {
        val result = servicesInteractor.getServicesState()
        when (result) {
            is Result.Success -> {
                if (needShowContent) {
                    viewState.hideProgress()
                    viewState.showContent()

                    // The next screen is requested before updateMenuItems, so the menu items are
                    // refreshed after navigation has already started.
                    openNextScreen(startupScreen)

                    viewState.updateMenuItems(result.value)

                    preloadData()
                } else {
                    viewState.updateMenuItems(result.value)

                    preloadData()
                }
            }

            is Result.Failure -> {
                // Failures are always reported and logged, including in the silent background
                // refresh where the user sees nothing.
                metrics.reportError("Ошибка получения состояний сервисов", result.error)

                Log.e("updateServicesState", "result.error: ${result.error}")

                if (needShowContent) {
                    viewState.hideProgress()
                    viewState.showError(getText(result.error as ApiException))
                }
            }
        }
    }

    /**
     * Uses a new CoroutineScope on the IO dispatcher instead of presenterScope, so the preload is
     * not cancelled with the presenter. The results are discarded here; only the calls themselves
     * are made.
     */
    private fun preloadData() = CoroutineScope(Dispatchers.IO).launch {
        salesInteractor.getProductList(false)

        salesInteractor.getHolidays()
    }

    private fun openNextScreen(startupScreen: StartupScreen?) {
        // Both branches update the profile id in metrics before navigating, so it is updated
        // whether or not the user is authorized.
        if (profile.isAuthorizedOrCanAutoAuthorized()) {
            metrics.updateProfileId()

            // Maps each startup value to a screen. For example, DEPOSIT opens ChargeScreen, and
            // FOOD and FOOD_ORDERS both open FoodProductsScreen, with false and true respectively.
            val screen = when (startupScreen) {
                StartupScreen.HISTORY        -> Screens.HistoryScreen()
                StartupScreen.SERVICES       -> Screens.ServicesScreen()
                StartupScreen.DEPOSIT        -> Screens.ChargeScreen()
                StartupScreen.GIFTS          -> Screens.ActionsListScreen()
                StartupScreen.BOOKING        -> Screens.BookingRoomsScreen()
                StartupScreen.INSTRUCTORS    -> Screens.InstructorsSearchScreen()
                StartupScreen.EZHEBUS        -> Screens.EzhebusMainScreen()
                StartupScreen.FOOD           -> Screens.FoodProductsScreen(false)
                StartupScreen.FOOD_ORDERS    -> Screens.FoodProductsScreen(true)
                StartupScreen.CERTIFICATES   -> Screens.CertificatesMainScreen()
                StartupScreen.CERTIFICATES_BUY -> Screens.CertificateOrderScreen()
                StartupScreen.PUSHES         -> Screens.PushesHistoryScreen()

                StartupScreen.MAIN,
                null                         -> Screens.AccountsScreen()
            }

            router.newRootScreen(screen)
        } else {
            metrics.updateProfileId()

            // An unauthorized user gets the auth screen, which is handed the requested
            // startupScreen, including null.
            router.newRootScreen(Screens.AuthScreen(startupScreen))
        }
    }

}
