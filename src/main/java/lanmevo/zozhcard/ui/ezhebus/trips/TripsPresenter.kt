/*
 * Drives the bus trips list screen. It loads trips through the interactor, groups them into dated
 * list items, and sends taps either to the order screen or to an unauthorized error. Each load
 * runs as a coroutine in presenterScope and turns the result into progress, content, error or
 * snackbar calls on the view state. The hasContent flag, set by the last successful load, decides
 * whether a later failure only shows a snackbar or replaces the screen with an error.
 */
package lanmevo.zozhcard.ui.ezhebus.trips

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.launch
import moxy.presenterScope
import org.threeten.bp.ZoneId
import org.threeten.bp.temporal.ChronoUnit
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.extensions.HUMAN_DATETIME_FORMATTER
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.EzhebusInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.ui.base.BasePresenter
import lanmevo.zozhcard.ui.ezhebus.trips.TripsFragment.TripsItem

class TripsPresenter(
    private val profile: Profile,
    private val ezhebusInteractor: EzhebusInteractor,
    private val router: Router,
    private val metrics: AppMetrics
) : BasePresenter<TripsView>() {

    companion object {
        private const val SCREEN_NAME = "[Ezhebus] Список маршрутов"

        /**
         * Needs a non-empty list, because first() throws on an empty one; loadTrips checks
         * isNotEmpty before calling it. Only consecutive trips that share a local day are grouped.
         * For example, days A, A, B give Date(A), Trip, Trip, Divider, Date(B), Trip. A day that
         * comes back after a different day gets a new header.
         */
        private fun buildTripsItems(trips: List<BusTrip>): List<TripsItem> {
            val items = mutableListOf<TripsItem>()

            // timeTo is moved to the device zone before truncating, so a day starts at local
            // midnight.
            var lastTripDay = trips.first().timeTo.withZoneSameInstant(ZoneId.systemDefault())
                .truncatedTo(ChronoUnit.DAYS)

            items.add(TripsItem.DateItem(lastTripDay))
            items.add(TripsItem.TripItem(trips.first()))

            for (trip in trips.drop(1)) {
                val currentTripDay =
                    trip.timeTo.withZoneSameInstant(ZoneId.systemDefault())
                        .truncatedTo(ChronoUnit.DAYS)
                if (currentTripDay == lastTripDay) {
                    items.add(TripsItem.TripItem(trip))
                } else {
                    items.add(TripsItem.DividerItem)
                    items.add(TripsItem.DateItem(currentTripDay))
                    items.add(TripsItem.TripItem(trip))
                    lastTripDay = currentTripDay
                }
            }

            return items
        }
    }

    /**
     * Set to true after a non-empty load and to false after an empty one; a failure leaves it
     * unchanged.
     */
    private var hasContent = false

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)

        // The full-screen progress is shown only when no trips are cached, but the load still runs
        // either way.
        if (!ezhebusInteractor.hasTripsCache()) {
            viewState.showProgress()
        }

        loadTrips(false)
    }

    fun onRefreshSwipe() {
        // Only the swipe indicator is shown here; it is hidden again by every outcome of
        // loadTrips.
        viewState.showSwipeRefreshProgress()

        loadTrips(true)
    }

    fun onRefreshClick() {
        // A retry from the error state clears the error and shows the full-screen progress before
        // loading again.
        viewState.hideError()
        viewState.showProgress()

        loadTrips(true)
    }

    fun onTripClick(trip: BusTrip) {
        metrics.buttonClicked("Пункт маршрута", SCREEN_NAME) {
            put("Маршрут", trip.route.title)
            put("Дата", trip.timeTo.format(HUMAN_DATETIME_FORMATTER))
        }

        // Opening the order screen needs both an authorized or auto-authorizable profile and
        // accounts on it.
        if (profile.isAuthorizedOrCanAutoAuthorized() && profile.hasAccounts) {
            router.navigateTo(Screens.EzhebusTripOrderScreen(trip))
        } else {
            viewState.showUnauthorizedError()
        }
    }

    private fun loadTrips(needFresh: Boolean) =
        presenterScope.launch {
            when (val getTrips = ezhebusInteractor.trips(needFresh)) {
                is Result.Success -> if (getTrips.value.isNotEmpty()) {
                    viewState.hideSwipeRefreshProgress()
                    viewState.hideProgress()
                    viewState.hideError()
                    viewState.showContent(buildTripsItems(getTrips.value))
                    hasContent = true
                } else {
                    viewState.hideSwipeRefreshProgress()
                    viewState.hideProgress()
                    viewState.hideContent()
                    viewState.showError("Рейсов не найдено.")
                    hasContent = false
                }
                is Result.Failure -> if (hasContent) {
                    viewState.hideSwipeRefreshProgress()
                    viewState.showSnackbar((getTrips.error as ApiException).getText())
                } else {
                    viewState.hideSwipeRefreshProgress()
                    viewState.hideProgress()
                    viewState.showError((getTrips.error as ApiException).getText())
                }
            }
        }

}
