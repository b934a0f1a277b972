/*
 * Turns the repository's bus trip templates into dated departures and passes order and purchase
 * calls through, running each fetch on the IO dispatcher. Trip data flows from the repository
 * through buildTripsForDays, which reads the shared dates window. A session token and the
 * customer's name and phone are held as mutable state that buy reads. Because of this,
 * customerPhone must be set before buy is called, and resetSelection replaces the token for later
 * purchases.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.temporal.ChronoUnit
import lanmevo.zozhcard.extensions.EKB_ZONE_ID
import lanmevo.zozhcard.extensions.YMD_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.generateRandomToken
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.network.mappers.BusTripHistoryOrder
import lanmevo.zozhcard.network.mappers.OrderUrl

class EzhebusInteractor(private val ezhebusRepository: EzhebusRepository) {

    companion object {

        /**
         * dates(DAYS) yields 14 midnights, so windowed(2) gives 13 day pairs, covering today
         * through twelve days ahead.
         */
        private const val DAYS = 13

        /**
         * Returns days + 1 consecutive midnights starting today in EKB_ZONE_ID; for example, days
         * = 2 gives today, tomorrow and the day after.
         */
        private fun dates(days: Int): List<ZonedDateTime> {
            val today = ZonedDateTime.now(EKB_ZONE_ID).truncatedTo(ChronoUnit.DAYS)

            val dates = mutableListOf(today)
            val daysAdded = (1..days).map { today.plusDays(it.toLong()) }
            dates.addAll(daysAdded)
            return dates
        }

        // Expands each trip into concrete departures for the upcoming days that are still ahead of now
        private fun buildTripsForDays(trips: List<BusTrip>): List<BusTrip> {
            val now = ZonedDateTime.now(EKB_ZONE_ID)
            val list = mutableListOf<BusTrip>()
            dates(DAYS).windowed(2)
                .forEach { (today, tomorrow) ->

                    val dayOfWeekInt = today.dayOfWeek.ordinal


                    // One-off trips skip the weekday check, but the date range test below still
                    // limits the days they appear on.
                    trips
                        .filter { it.isOnceOnly || it.weekDays.contains(dayOfWeekInt) }
                        .forEach { trip ->

                            val todayTime = today
                                .withHour(trip.timeTo.hour)
                                .withMinute(trip.timeTo.minute)

                            // The start and end dates take the departure clock time so the range
                            // check compares at the same hour and minute as todayTime.
                            val todayDateStart = trip.dateStart.withHour(trip.timeTo.hour)
                                .withMinute(trip.timeTo.minute)

                            val todayDateEnd =
                                trip.dateEnd.withHour(trip.timeTo.hour).withMinute(trip.timeTo.minute)

                            // A trip is kept for this day only if its date range overlaps today to
                            // tomorrow and today's departure has not yet passed; for example, an
                            // 08:00 trip is dropped for today once now is 08:01.
                            if (todayDateStart <= tomorrow && todayDateEnd >= today
                                && todayTime >= now
                            ) {

                                val backTime = today
                                    .withHour(trip.timeBack.hour)
                                    .withMinute(trip.timeBack.minute)

                                // Each kept trip becomes a separate copy per day, with both times
                                // moved onto that day.
                                list.add(trip.copy(timeTo = todayTime, timeBack = backTime))
                            }
                        }
                }
            return list
        }
    }

    /**
     * This token is sent with every buy call until resetSelection replaces it.
     */
    private var sessionId: String = generateRandomToken()
    public var customerFirstName: String? = null
    public var customerLastName: String? = null
    public var customerPhone: String? = null


    suspend fun trips(needFresh: Boolean): Result<List<BusTrip>, Exception> =
        withContext(Dispatchers.IO) {
            // Only a successful result is expanded into dated departures, while a failure keeps
            // its original error.
            when (val result = ezhebusRepository.trips(needFresh)) {
                is Result.Success -> Result.success(buildTripsForDays(result.value))
                is Result.Failure -> Result.Failure(result.error)
            }
        }

    suspend fun orders(needFresh: Boolean): Result<List<BusTripHistoryOrder>, Exception> =
        withContext(Dispatchers.IO) {
            ezhebusRepository.orders(needFresh)
        }

    suspend fun buy(tripId: Int, selectedDate: ZonedDateTime, buyMethod: BuyMethod): Result<OrderUrl, Exception> =
        withContext(Dispatchers.IO) {
            // The first and last name are joined with a space into one field, and customerPhone!!
            // throws if the phone was never set.
            ezhebusRepository.buy(
                BusBuy(
                    tripId,
                    selectedDate.format(YMD_DATETIME_FORMATTER),
                    listOf(customerFirstName, customerLastName).joinToString(" "),
                    customerPhone!!
                ), buyMethod, sessionId
            )
        }


    fun hasTripsCache() = ezhebusRepository.hasTripsCache()

    fun hasOrdersCache() = ezhebusRepository.hasOrdersCache()

    /**
     * After this call, later buy calls go out under a new session token.
     */
    fun resetSelection() {
        sessionId = generateRandomToken()
    }
}
