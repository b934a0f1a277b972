/*
 * Drives the certificates screen: it logs analytics for each user action, checks the profile's
 * authorization and accounts before activation, and routes to purchase or back to the main screen.
 * Activation runs from the click, to a QR scan run by the view, to onQrScanned, which asks the
 * user to choose an account or picks one itself, and ends in activateCertificate. All output goes
 * through viewState, so commands are queued when no view is attached. Choosing an account writes
 * and saves the profile's currentAccountIndex.
 */
package lanmevo.zozhcard.ui.certificates.main

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.CertificatesInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.text
import lanmevo.zozhcard.ui.base.BasePresenter

class CertificatesMainPresenter(
    private val profile: Profile,
    private val certificatesInteractor: CertificatesInteractor,
    private val router: Router,
    private val metrics: AppMetrics
) : BasePresenter<CertificatesMainView>() {

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)
    }

    fun onActivateCertificateClick() {
        metrics.buttonClicked("Активация сертификата", SCREEN_NAME)

        // The same two checks are repeated in onQrScanned after the scan returns.
        if (!profile.isAuthorizedOrCanAutoAuthorized()) {
            viewState.showUnauthorizedDialog()
        } else if (!profile.hasAccounts) {
            viewState.showZozhAccountsEmptyDialog()
        } else {
            viewState.runQrCodeScan(profile.themeId)
        }
    }

    fun onBuyCertificateClick() {
        metrics.buttonClicked("Покупка сертификата", SCREEN_NAME)
        router.navigateTo(Screens.CertificateOrderScreen())
    }

    fun onQrScanned(certificateUid: String) {
        metrics.actionInvoked("Отсканирован QR-код", SCREEN_NAME)

        // Accounts that have ski passes, paired with their index and first ski pass
        val accounts = profile.accounts.mapIndexedNotNull { index, account ->
            if (account.skipasses.isEmpty()) {
                null
            } else {
                index to account.skipasses.first()
            }
        }

        if (!profile.isAuthorizedOrCanAutoAuthorized()) {
            viewState.showUnauthorizedDialog()
        } else if (!profile.hasAccounts) {
            viewState.showZozhAccountsEmptyDialog()
        } else if (accounts.size > 1) {
            viewState.showSelectZozhAccountDialog(accounts, certificateUid)
        } else if (accounts.size == 1) {
            onZozhAccountSelected(accounts.first().first, certificateUid)
        } else {
            // Accounts exist but none has a ski pass, so activation runs without changing
            // currentAccountIndex.
            activateCertificate(certificateUid)
        }
    }

    fun onUnauthorizedDialogClick() {
        router.newRootScreen(Screens.MainScreen(profile))
    }

    fun onZozhAccountSelected(accountIndex: Int, certificateUid: String) {
        // The index is set and saved before activation starts, so the choice persists whether
        // activation succeeds or not.
        profile.currentAccountIndex = accountIndex
        profile.saveData()
        activateCertificate(certificateUid)
    }

    /**
     * Runs in presenterScope, so the request is cancelled when the presenter is destroyed.
     */
    private fun activateCertificate(certificateUid: String): Job = presenterScope.launch {
        viewState.hideContent()
        viewState.showProgress()

        when (val result = certificatesInteractor.activate(certificateUid)) {
            is Result.Success -> {
                metrics.actionInvoked("Активирован сертификат", SCREEN_NAME)
                viewState.showToast("Сертификат успешно активирован")
                // Progress is not hidden here because the stack is replaced by the main screen.
                router.newRootScreen(Screens.MainScreen(profile))
            }
            is Result.Failure -> {
                metrics.reportError("Ошибка активации сертификата", result.error)
                viewState.hideProgress()
                viewState.showContent()
                viewState.showErrorDialog((result.error as ApiException).text)
            }
        }
    }

    companion object {
        private const val SCREEN_NAME = "[Certificates] Сертификаты"
    }
}
