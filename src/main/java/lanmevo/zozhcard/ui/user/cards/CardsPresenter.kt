/*
 * Runs the user's cards screen. On first attach it logs the screen and sends the current account's
 * skipass list to the view. A confirmed hide swaps the content for a progress indicator and calls
 * the interactor in a coroutine, which then either resets navigation to the accounts screen or
 * restores the content and shows the error text. Each user action is also reported to metrics
 * under a single screen name.
 */
package lanmevo.zozhcard.ui.user.cards

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.UserInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.ui.base.BasePresenter

class CardsPresenter(
    private val profile: Profile,
    private val userIntercator: UserInteractor,
    private val router: Router,
    private val metrics: AppMetrics
) : BasePresenter<CardsView>() {

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)
        // With no current account or no skipass list, the view gets an empty list.
        viewState.updateCards(profile.currentAccount?.skipasses ?: emptyList())
    }

    fun onHideAccountClick() {
        metrics.buttonClicked("Скрыть карту", SCREEN_NAME)
        // The count defaults to 1 when there is no account or list, so the dialog is plural only
        // for two or more cards: 2 cards gives true, while 1 card or none gives false.
        val multiAccount = (profile.currentAccount?.skipasses?.size ?: 1) > 1
        viewState.showHideAccountConfirmDialog(multiAccount)
    }

    fun onHideAccountConfirmed() {
        metrics.actionInvoked("Подтверждение скрытия карты", SCREEN_NAME)
        viewState.hideContent()
        viewState.showProgress()
        hideAccount()
    }

    fun onEditProfileClick() {
        metrics.buttonClicked("Изменить данные пользователя", SCREEN_NAME)
        router.navigateTo(Screens.EditProfileScreen())
    }

    private fun hideAccount(): Job = presenterScope.launch {
        userIntercator.hideAccount().fold(
            { router.newRootScreen(Screens.AccountsScreen()) },
            { error ->
                metrics.reportError("Ошибка скрытия карты", error)
                // Reverses the hideContent and showProgress calls made before the request, so the
                // screen is usable again.
                viewState.hideProgress()
                viewState.showContent()
                viewState.showError((error as ApiException).getText())
            }
        )
    }

    companion object {
        private const val SCREEN_NAME = "[User] Карты ЗОЖ"
    }
}
