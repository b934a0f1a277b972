/*
 * Runs the top-up screen: on first attach it logs the screen, shows the profile's accounts at the
 * saved index and starts loading banners. Card picks are saved to the profile, typed amounts are
 * echoed scaled by 100, and a valid amount opens the purchase choice screen.
 */
package lanmevo.zozhcard.ui.user.charge

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.BuySettings
import lanmevo.zozhcard.model.BuyType
import lanmevo.zozhcard.model.ServicesInteractor
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.ui.base.BasePresenter

class ChargePresenter(private val profile: Profile,
                      private val servicesInteractor: ServicesInteractor,
                      private val router: Router,
                      private val metrics: AppMetrics) : BasePresenter<ChargeView>() {

    companion object {
        private const val SCREEN_NAME = "[Global] Пополнение"
    }

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)
        with(viewState) {
            showContent(profile.accounts, profile.currentAccountIndex)
        }
        receiveBanners()
    }

    fun onChangeCardSpinnerPosition(position: Int) {
        // Picking the card that is already current returns early, so the profile is not saved
        // again.
        if (position == profile.currentAccountIndex) {
            return
        }

        profile.currentAccountIndex = position
        profile.saveData()
    }

    fun onTextChanged(sum: Int?) {
        if (sum == null) {
            viewState.updateSumText(sum = 0, commission = 0, orderSum = 0)
        } else {
            // Rubles are scaled by 100 with no commission, so typing 250 shows a sum of 25000 and
            // an order of 25000. Empty input shows zeros.
            viewState.updateSumText(sum = sum * 100, commission = 0, orderSum = sum * 100)
        }
    }

    fun onBannerInfoClick(banner: CustomContent.TextualBanner) {
        metrics.buttonClicked("Баннер", SCREEN_NAME, mapOf("Баннер" to banner.shortText))
        router.navigateTo(Screens.MarkdownScreen("Детали акции", banner.detailedText))
    }

    fun onChargeClick(sum: Int) {
        metrics.buttonClicked("Пополнить", SCREEN_NAME)
        when {
            // Zero is checked first, so the second branch only catches negatives. For example, -5
            // gets the positivity message.
            sum == 0 -> viewState.showErrorMessage("Введите сумму в рублях")
            sum <= 0 -> viewState.showErrorMessage("Сумма должна быть положительной")
            else -> {
                // The order sum is scaled by 100, as in updateSumText, and the order is built with
                // useZozhCards off.
                router.navigateTo(Screens.BuyChoiceScreen(buyType = BuyType.Charge, buySettings = BuySettings(orderSum = sum * 100, useZozhCards = false)))
            }
        }
    }

    private fun receiveBanners() = presenterScope.launch {
        // With no cached custom content, saved charge banners are shown first if any exist, and
        // then fresh content is requested. Otherwise the cached content is requested.
        val result = if (!servicesInteractor.hasCustomContentCache()) {
            if (servicesInteractor.hasBannersCache()) viewState.showBanners(servicesInteractor.getSavedChargeTextualBanners())
            servicesInteractor.getCustomContent(needFresh = true)
        } else {
            servicesInteractor.getCustomContent(needFresh = false)
        }

        // On failure nothing more is shown, so any saved banners already displayed stay in place.
        if (result is Result.Success) {
            viewState.showBanners(result.value.banners.chargeTextual)
        }
    }

}
