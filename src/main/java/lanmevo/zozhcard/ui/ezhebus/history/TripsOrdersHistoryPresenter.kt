/*
 * Drives the trip order history screen. After an authorization check, it loads orders through the
 * interactor, keeps only the paid ones, and sends progress, content, error or snackbar commands to
 * the view state. The first load does not demand fresh data, while swipe and retry do. The
 * hasContent flag is set by each load result and decides whether a later failure replaces the list
 * or only shows a snackbar.
 */
package lanmevo.zozhcard.ui.ezhebus.history

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.EzhebusInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.network.mappers.BusTripHistoryOrder
import lanmevo.zozhcard.ui.base.BasePresenter

class TripsOrdersHistoryPresenter(
    private val profile: Profile,
    private val ezhebusInteractor: EzhebusInteractor,
    private val router: Router,
    private val metrics: AppMetrics
) : BasePresenter<TripsOrdersHistoryView>() {

    companion object {
        private const val SCREEN_NAME = "[Ezhebus] История покупок"
    }

    /**
     * Starts false, so a failure before any successful load shows the full-screen error.
     */
    private var hasContent = false

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)

        // Unauthorized users get only the error, and no load starts.
        if (!profile.isAuthorizedOrCanAutoAuthorized()) {
            viewState.showUnauthorizedError()

        } else {
            if (!ezhebusInteractor.hasOrdersCache()) {
                viewState.showProgress()
            }

            loadOrders(false)
        }
    }

    fun onRefreshSwipe() {
        viewState.showSwipeRefreshProgress()
        loadOrders(true)
    }

    fun onRefreshClick() {
        viewState.hideError()
        viewState.showProgress()
        loadOrders(true)
    }

    fun onOrderClick(order: BusTripHistoryOrder) {
        metrics.buttonClicked("Купленный билет", SCREEN_NAME)
        router.navigateTo(Screens.EzhebusTripHistoryOrderDetailScreen(order))
    }

    /**
     * Earlier loads are not cancelled, so when calls overlap, the last one to finish sets the view
     * state.
     */
    fun loadOrders(needFresh: Boolean): Job = presenterScope.launch {
        when (val result = ezhebusInteractor.orders(needFresh)) {
            is Result.Success -> {
                val items = result.value

                // An empty list and a list with no paid order both fall to the empty-history
                // branch.
                if (items.any { it.isPaid }) {
                    hasContent = true

                    viewState.hideSwipeRefreshProgress()
                    viewState.hideProgress()
                    viewState.hideError()
                    // Paid orders are reversed, so [A paid, B unpaid, C paid] shows as [C, A].
                    viewState.showContent(items.filter { it.isPaid }.reversed())

                } else {
                    hasContent = false

                    viewState.hideSwipeRefreshProgress()
                    viewState.hideProgress()
                    viewState.hideContent()
                    viewState.showError("История покупок пуста.")
                }
            }

            is Result.Failure -> {
                metrics.reportError("Ошибка загрузки истории покупок Ежебаса", result.error)
                handleError((result.error as ApiException).getText())
            }
        }
    }

    /**
     * Hides the progress indicators and reports the error by whether content is on screen.
     */
    private fun handleError(text: String) {
        // The list stays on screen, so only the swipe indicator is hidden and the failure goes to
        // a one-time snackbar.
        if (hasContent) {
            viewState.hideSwipeRefreshProgress()
            viewState.showSnackbar(text)

        } else {
            viewState.hideSwipeRefreshProgress()
            viewState.hideProgress()
            viewState.showError(text)
        }
    }
}
