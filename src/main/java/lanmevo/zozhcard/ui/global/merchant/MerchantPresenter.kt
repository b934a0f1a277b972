/*
 * Drives the payment screen. On first view attach it logs the screen opening with the buy type's
 * target name and asks the view to open the order URL. After a successful payment it clears
 * per-type session data, shows the type's success message and restarts navigation from the next
 * screens for the profile.
 */
package lanmevo.zozhcard.ui.global.merchant

import com.github.terrakok.cicerone.Router

import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.FoodInteractor
import lanmevo.zozhcard.model.MerchantBuyType
import lanmevo.zozhcard.model.successBuyMessage
import lanmevo.zozhcard.model.targetName
import lanmevo.zozhcard.model.nextScreen
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.ui.base.BasePresenter

class MerchantPresenter(
    private val profile: Profile,
    private val router: Router,
    private val metrics: AppMetrics,
    private val foodInteractor: FoodInteractor,
    private val buyType: MerchantBuyType,
    private val orderUrl: OrderUrl,
): BasePresenter<MerchantView>() {

    companion object {

        // common
        private const val SCREEN_NAME = "[Global] Мерчант"

    }

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME, mapOf(
            "Цель" to buyType.targetName,
        ))

        viewState.openUrl(orderUrl)
    }

    fun onSuccessPay() {
        resetSession(buyType)

        viewState.showToast(buyType.successBuyMessage)

        val nextScreen = buyType.nextScreen(profile)
        // In Cicerone, newRootChain clears the back stack and opens the given screens in order, so
        // the user cannot navigate back to the payment page.
        router.newRootChain(*nextScreen)
    }

    private fun resetSession(targetType: MerchantBuyType) {
        when (targetType) {
            // Only food purchases clear saved state; other buy types leave everything untouched.
            MerchantBuyType.FOOD -> foodInteractor.resetSelection()
            else -> {}
        }
    }

}
