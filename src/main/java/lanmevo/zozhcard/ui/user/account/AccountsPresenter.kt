/*
 * Runs the main accounts screen. On first attach it logs the screen and shows any cached accounts
 * from Profile under the swipe indicator, or else a full progress indicator. It then reloads the
 * profile and fetches the bottom banners. Adding a card starts at onAddCardClick and goes through
 * QR, NFC or manual entry into a serial dialog. onRegisterCardClick checks the number and calls
 * changeCardOwner, which reloads the accounts on success. A 401 on reload, or a logout, clears the
 * profile and replaces the navigation stack with the auth screen.
 */
package lanmevo.zozhcard.ui.user.account

import android.content.Context

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router

import java.util.Locale

import kotlinx.coroutines.launch

import moxy.presenterScope

import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.ServicesInteractor
import lanmevo.zozhcard.model.UserInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.text
import lanmevo.zozhcard.ui.base.BasePresenter
import lanmevo.zozhcard.utils.NfcUtils

class AccountsPresenter(
    private val context: Context,
    private val servicesInteractor: ServicesInteractor,
    private val userInteractor: UserInteractor,
    private val metrics: AppMetrics,
    private val profile: Profile,
    private val router: Router,
) : BasePresenter<AccountsView>() {

    companion object {
        private const val SCREEN_NAME = "[Global] Главный экран"

        /**
         * Builds one card per profile account, using an empty login when profile.login is null,
         * with the same account image for every card.
         */
        private fun getAccountsCards(profile: Profile): List<AccountsFragment.ContentItem.Card> =
            profile.accounts.map { AccountsFragment.ContentItem.Card(profile.login ?: "", it, profile.glk.accountImage) }
    }

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)

        viewState.showTitle(profile.complexName)

        // Cached accounts are drawn at once under the lighter swipe indicator, so the reload below
        // refreshes them in place instead of blanking the screen.
        if (profile.hasAccounts) {
            viewState.showSwipeProgress()
            viewState.showContent(getAccountsCards(profile), profile)
            viewState.onAuthorizationStatusChanged()
        } else {
            viewState.showProgress()
        }

        // Runs whether or not cached accounts existed, and its success path hides the swipe
        // indicator shown above.
        getAccounts()

        // Banners load in their own coroutine, apart from the profile reload, and the callback
        // passes the resolved list to the view.
        presenterScope.launch {
            servicesInteractor.resolveMainBottomBanners { banners ->
                viewState.showBanners(banners)
            }
        }
    }

    fun onRefreshSwipe() {
        viewState.showSwipeProgress()
        getAccounts()
    }

    fun onRefreshClick() {
        viewState.showProgress()
        getAccounts()
    }

    fun onAddCardClick() {
        metrics.buttonClicked("Добавление карты", SCREEN_NAME)
        // When NFC is ready the user chooses between NFC and QR; otherwise the flow goes straight
        // to QR scanning.
        if (NfcUtils.checkIsReadyNFC(context)) {
            viewState.showSelectReaderDialog()
        } else {
            viewState.runQrCodeScan(profile.themeId)
        }
    }

    fun onSelectQrCodeScan() {
        metrics.buttonClicked("Добавление карты через QR-код", SCREEN_NAME)
        viewState.runQrCodeScan(profile.themeId)
    }

    fun onSelectNfcRead() {
        metrics.buttonClicked("Добавление карты через NFC", SCREEN_NAME)
        viewState.runNfcRead()
    }

    fun onInputCardUidManualClick() {
        metrics.buttonClicked("Добавление карты через ручной ввод", SCREEN_NAME)
        viewState.showInputCardUidDialog()
    }

    fun onCardUidFromQrCodeRetrieve(cardUid: String) {
        metrics.actionInvoked("Считан QR-код карты", SCREEN_NAME)
        viewState.showInputSerialDialog(cardUid)
    }

    fun onRfidFromNfcRetrieve(rfid: String) {
        metrics.actionInvoked("Считан NFC-код карты", SCREEN_NAME)
        // Reverse the byte order of the hex tag id
        val hex = rfid.trim().chunked(2).reversed().joinToString("")
        // For example, "0102030405060708" becomes "0807060504030201"; input that is not exactly 16
        // characters after trimming is rejected here.
        if (hex.length == 16) {
            viewState.showInputSerialDialog(hex)
        } else {
            viewState.showErrorDialog("Неверный код карты.")
        }
    }

    fun onCardUidFromManualInputRetrieve(string: String) {
        metrics.actionInvoked("Код карты введён вручную", SCREEN_NAME)
        val hex = string.toUpperCase(Locale.getDefault()).trim()
        // Trimming runs after uppercasing, so surrounding spaces don't count toward the 16
        // characters. Only hex digits pass.
        if (hex.length == 16 && hex.matches(Regex("^[0-9A-F]+$"))) {
            viewState.showInputSerialDialog(hex)
        } else {
            viewState.showErrorDialog("Номер карты должен состоять из 16 символов.")
        }
    }

    fun onRegisterCardClick(cardUid: String, cardNum: String) {
        // The number must be exactly six characters that parse as an Int, so "012345" passes and
        // "12a456" fails.
        if (cardNum.length == 6 && cardNum.toIntOrNull() != null) {
            changeCardOwner(cardUid, cardNum)
        } else {
            viewState.showErrorDialog("Номер карты должен состоять из 6 цифр.")
        }
    }

    fun onSosClick() {
        metrics.buttonClicked("SOS", SCREEN_NAME)
        router.navigateTo(Screens.Dialer(profile.sosPhone))
    }

    fun onServiceClick() {
        metrics.buttonClicked("Услуги", SCREEN_NAME)
        router.navigateTo(Screens.ServicesScreen())
    }

    fun onHistoryClick() {
        metrics.buttonClicked("История", SCREEN_NAME)
        router.navigateTo(Screens.HistoryScreen())
    }

    fun onGiftsClick() {
        metrics.buttonClicked("Акции (подарки)", SCREEN_NAME)
        router.navigateTo(Screens.ActionsListScreen())
    }

    fun onChargeClick() {
        metrics.buttonClicked("Пополнить", SCREEN_NAME)
        router.navigateTo(Screens.ChargeScreen())
    }

    fun onCardClick() {
        metrics.buttonClicked("Аккаунт", SCREEN_NAME)
        router.navigateTo(Screens.CardsScreen())
    }

    fun onLogoutClick() {
        metrics.buttonClicked("Выход из аккаунта", SCREEN_NAME)
        profile.exit()
        router.newRootScreen(Screens.AuthScreen(null))
    }

    fun onAccountSwitched(position: Int) {
        // Stores the pager position as the current account and calls saveData right after, on
        // every switch.
        profile.currentAccountIndex = position
        profile.saveData()
    }

    /**
     * Emptiness is judged from result.value, while the cards are built from profile.
     */
    private fun getAccounts() = presenterScope.launch {
        when (val result = userInteractor.loadProfile()) {
            is Result.Success -> {
                viewState.hideSwipeProgress()
                viewState.onAuthorizationStatusChanged()

                when {
                    result.value.accounts.isNotEmpty() -> viewState.showContent(getAccountsCards(profile), profile)
                    result.value.accounts.isEmpty() -> viewState.showEmpty()
                }

                val weather = result.value.weather
                if (weather != null) {
                    viewState.showWeather(weather)
                } else {
                    viewState.hideWeather()
                }
            }
            is Result.Failure -> when {
                (result.error as ApiException).code == 401 -> {
                    profile.exit()
                    router.newRootScreen(Screens.AuthScreen(null))
                }
                else -> {
                    metrics.reportError("Ошибка получения списка аккаунтов", result.error)

                    viewState.hideSwipeProgress()
                    viewState.showError((result.error as ApiException).text)
                }
            }
        }
    }

    private fun changeCardOwner(cardUid: String, cardNum: String) = presenterScope.launch {
        val result = userInteractor.changeCardOwner(cardUid, cardNum)

        when (result) {
            is Result.Success -> {
                // After a successful binding the list reloads under the full progress indicator,
                // and getAccounts then shows either content or the empty state.
                viewState.hideSwipeProgress()
                viewState.showProgress()
                getAccounts()
            }
            is Result.Failure -> {
                metrics.reportError("Ошибка привязки карты", result.error)
                viewState.showErrorDialog((result.error as ApiException).text)
            }
        }
    }
}
