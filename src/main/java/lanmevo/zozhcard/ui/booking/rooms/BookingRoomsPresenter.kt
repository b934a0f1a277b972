/*
 * Drives the room-booking search screen: it loads hotels, keeps the chosen hotel and
 * check-in/check-out dates in EcviInteractor, and runs reservation searches. Hotels load on first
 * attach or on refresh. A successful load shows the content and calls invalidateHeaderState, which
 * redraws the header and starts a search. Every hotel or date change goes through
 * invalidateHeaderState too, so the interactor's selection is the state shared by the picker
 * callbacks and the searches. Searches run in presenterScope, and user actions are reported to
 * AppMetrics under SCREEN_NAME.
 */
package lanmevo.zozhcard.ui.booking.rooms

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import java.util.Calendar
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenterScope
import org.threeten.bp.Instant
import org.threeten.bp.ZonedDateTime
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.extensions.DMY_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.EKB_ZONE_ID
import lanmevo.zozhcard.extensions.copy
import lanmevo.zozhcard.extensions.plusMillis
import lanmevo.zozhcard.extensions.plusYears
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.EcviInteractor
import lanmevo.zozhcard.model.ItemNotFoundException
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.mappers.Reservation
import lanmevo.zozhcard.network.text
import lanmevo.zozhcard.ui.base.BasePresenter

class BookingRoomsPresenter(
    private val profile: Profile,
    private val ecviInteractor: EcviInteractor,
    private val router: Router,
    private val metrics: AppMetrics,
) : BasePresenter<BookingRoomsView>() {

    companion object {
        private const val SCREEN_NAME = "[Booking] Список номеров"

        /**
         * Formats the calendar's instant in EKB_ZONE_ID rather than the calendar's own time zone,
         * so logged dates all use one zone.
         */
        private fun toDmyString(calendar: Calendar): String {
            val instant = Instant.ofEpochMilli(calendar.time.time)
            val zonedDateTime = ZonedDateTime.ofInstant(instant, EKB_ZONE_ID)

            return zonedDateTime.format(DMY_DATETIME_FORMATTER)
        }
    }

    /**
     * Holds the running reservation search so the next search can cancel it.
     */
    private var searchJob: Job? = null

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)

        // The spinner replaces the content only when no hotels are cached; with a cache, the
        // current content stays visible while getHotels reloads.
        if (!ecviInteractor.hasHotelsCache()) {
            viewState.hideContent()
            viewState.showProgress()
        }

        getHotels(false)
    }

    fun onRefreshClick() {
        viewState.hideError()
        viewState.showProgress()
        getHotels(false)
    }

    fun onChangeHotelSpinnerPosition(position: Int) {
        // Ignoring an unchanged position avoids a header redraw and a repeated search when the
        // spinner reports the position it already has.
        if (ecviInteractor.selectedHotelIndex == position) return

        ecviInteractor.selectedHotelIndex = position

        invalidateHeaderState()
    }

    fun onDateFromPickClick() {
        viewState.showDateFromPickedDialog(
            minDate = Calendar.getInstance(),
            maxDate = Calendar.getInstance().plusYears(1),
            selected = ecviInteractor.selectedDateFrom,
        )
    }

    fun onDateToPickClick() {
        // Check-out must be at least 22 hours after check-in. Its upper bound is one day past the
        // one-year limit used for check-in.
        viewState.showDateToPickedDialog(
            minDate = ecviInteractor.selectedDateFrom.copy().plusMillis(22 * 1000 * 60 * 60),
            maxDate = Calendar.getInstance().plusYears(1).plusMillis(1000 * 60 * 60 * 24),
            selected = ecviInteractor.selectedDateTo,
        )
    }

    fun onDateFromPicked(calendar: Calendar) {
        metrics.actionInvoked(
            name = "Выбрана дата заселения",
            place = SCREEN_NAME,
            additionParameters = mapOf("Дата" to toDmyString(calendar)),
        )

        // Re-picking the same date is still logged but starts no search.
        if (ecviInteractor.selectedDateFrom == calendar) return

        ecviInteractor.selectedDateFrom = calendar

        // Keep the check-out date at least 22 hours after the check-in date
        val dateTo = ecviInteractor.selectedDateTo
        val dateFrom = ecviInteractor.selectedDateFrom
        // Example: check-in on day 1 at 10:00 and check-out on day 1 at 20:00 give delta = 10 h −
        // 22 h = −12 h, so check-out moves to day 2 at 08:00. A later check-out is left unchanged.
        val delta = dateTo.timeInMillis - dateFrom.timeInMillis - 22 * 1000 * 60 * 60
        if (delta < 0) {
            val newTo = dateFrom.copy().plusMillis(22 * 1000 * 60 * 60)
            ecviInteractor.selectedDateTo = newTo
        }

        invalidateHeaderState()
    }

    fun onDateToPicked(calendar: Calendar) {
        metrics.actionInvoked(
            name = "Выбрана дата выезда",
            place = SCREEN_NAME,
            additionParameters = mapOf("Дата" to toDmyString(calendar)),
        )

        // Unlike check-in, check-out needs no adjustment here, because the picker's minDate
        // already enforces the 22-hour gap.
        if (ecviInteractor.selectedDateTo == calendar) return

        ecviInteractor.selectedDateTo = calendar

        invalidateHeaderState()
    }

    fun onHotelInfoClick(@Suppress("UNUSED_PARAMETER") hotelId: Int) {
        router.navigateTo(Screens.EventsScreen(profile.hotelUrl, "Информация"))
    }

    fun onReservationInfoClick(reservation: Reservation) {
        metrics.buttonClicked(
            name = "Детали номера",
            place = SCREEN_NAME,
            additionParameters = mapOf("Номер" to reservation.roomTypeName),
        )

        router.navigateTo(Screens.BookingRoomDetailScreen(reservation))
    }

    fun onSearchClick() {
        metrics.buttonClicked(
            name = "Поиск",
            place = SCREEN_NAME,
        ) {
            put("Дата заселения", toDmyString(ecviInteractor.selectedDateFrom))
            put("Дата выезда", toDmyString(ecviInteractor.selectedDateTo))
        }
        search()
    }

    /**
     * Shared end point of every selection change and of a successful hotel load: the header is
     * redrawn from the interactor's current values, then a new search starts.
     */
    private fun invalidateHeaderState() {
        viewState.invalidateHeader(
            selectedHotelPosition = ecviInteractor.selectedHotelIndex,
            selectedDateFrom = ecviInteractor.selectedDateFrom,
            selectedDateTo = ecviInteractor.selectedDateTo,
        )
        search()
    }

    private fun search() {
        viewState.hideSearchResult()
        viewState.hideSearchEmpty()
        viewState.hideSearchError()
        viewState.showSearchProgress()

        // Each search cancels the one before, so results from an older query can't overwrite those
        // for the current selection. Success and failure both hide the progress; an empty list
        // shows the empty state instead of results.
        searchJob?.cancel()
        searchJob = presenterScope.launch {
            ecviInteractor.getReservations()
                .fold(
                    success = { reservations ->
                        viewState.hideSearchProgress()

                        if (reservations.isEmpty()) viewState.showSearchEmpty()
                        else viewState.showSearchResult(reservations)
                    },
                    failure = { error ->
                        metrics.reportError("Ошибка поиска номеров отелей", error)

                        viewState.hideSearchProgress()
                        viewState.showSearchError((error as ApiException).text)
                    },
                )
        }
    }

    /**
     * A successful load shows the hotels and then searches for the current selection. An
     * ItemNotFoundException means no hotels are available; it shows a fixed message and is not
     * reported to metrics.
     */
    private fun getHotels(needFresh: Boolean): Job =
        presenterScope.launch {
            ecviInteractor.getHotels(needFresh)
                .fold(
                    success = {
                        viewState.hideProgress()
                        viewState.showContent(it)
                        invalidateHeaderState()
                    },
                    failure = { error ->
                        if (error is ItemNotFoundException) {
                            viewState.hideProgress()
                            viewState.showError("В данный момент нет доступных отелей.")

                        } else {
                            // Other failures are reported to metrics and shown with the error's
                            // text.
                            metrics.reportError("Ошибка загрузки отелей", error)

                            viewState.hideProgress()
                            viewState.showError((error as ApiException).text)
                        }
                    },
                )
        }
}
