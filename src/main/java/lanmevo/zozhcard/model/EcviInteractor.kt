/*
 * Keeps the user's booking choices (hotel index, check-in and check-out Calendars, customer
 * contact fields) and turns them into EcviRepository calls on the IO dispatcher. getReservations
 * and makeReservation both re-read the hotel list without forcing a refresh. They pick the hotel
 * at selectedHotelIndex and format both dates with ymdhmFormatter. The index and customer fields
 * must therefore be set before these calls.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lanmevo.zozhcard.extensions.plusMillis
import lanmevo.zozhcard.extensions.ymdhmFormatter
import lanmevo.zozhcard.network.mappers.Hotel
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.network.mappers.Reservation
import java.util.Calendar

class EcviInteractor(
    private val ecviRepository: EcviRepository,
) {

    /**
     * Not bounds-checked. An index outside the hotel list throws IndexOutOfBoundsException instead
     * of returning a Failure.
     */
    var selectedHotelIndex = 0
    /**
     * Each getter call builds a new Calendar, so these defaults are fixed when the interactor is
     * created. 79,200,000 ms is 22 hours, so 14:00 today becomes 12:00 tomorrow.
     */
    var selectedDateFrom: Calendar = defaultDateFrom
    var selectedDateTo: Calendar = defaultDateTo

    /**
     * makeReservation asserts each of the four customer fields with !!, so a null one throws
     * NullPointerException.
     */
    var customerFirstName: String? = null
    var customerLastName: String? = null
    var customerPhone: String? = null
    var customerEmail: String? = null

    suspend fun getHotels(needFresh: Boolean): Result<List<Hotel>, Exception> = withContext(Dispatchers.IO) {
        // An empty successful list becomes Failure(ItemNotFoundException). Failures and non-empty
        // lists pass through unchanged.
        ecviRepository.getHotels(needFresh = needFresh).let { result ->
            if (result is Result.Success && result.value.isEmpty()) Result.Failure(ItemNotFoundException()) else result
        }
    }

    suspend fun getReservations(): Result<List<Reservation>, Exception> = withContext(Dispatchers.IO) {
        // If the hotel lookup fails, its error is returned at once and no reservations request is
        // sent.
        when (
            val hotelsListRes = ecviRepository.getHotels(needFresh = false)
        ) {
            is Result.Failure -> return@withContext Result.Failure(hotelsListRes.error)
            is Result.Success -> {
                // Each successful reservation passes through updatePrices before it is returned.
                when (
                    val reservationsRes = ecviRepository.reservations(
                        hotelId = hotelsListRes.value[selectedHotelIndex].id,
                        dateFrom = ymdhmFormatter.format(selectedDateFrom.time),
                        dateTo = ymdhmFormatter.format(selectedDateTo.time),
                    )
                ) {
                    is Result.Success -> Result.success(reservationsRes.value.map { it.updatePrices() })
                    is Result.Failure -> Result.Failure(reservationsRes.error)
                }
            }
        }
    }

    suspend fun makeReservation(
        reservation: Reservation,
        price: Reservation.Price,
        orderSum: Int,
        buyMethod: BuyMethod,
    ): Result<OrderUrl, Exception> = withContext(Dispatchers.IO) {
        when (
            val hotelsListRes = ecviRepository.getHotels(needFresh = false)
        ) {
            is Result.Failure -> Result.Failure(hotelsListRes.error)
            is Result.Success -> {
                // The repository's Result is returned as it is.
                ecviRepository.makeReservation(
                    reservationBuy = ReservationBuy(
                        hotelId = hotelsListRes.value[selectedHotelIndex].id,
                        reservation = reservation,
                        price = price,
                        dateFrom = ymdhmFormatter.format(selectedDateFrom.time),
                        dateTo = ymdhmFormatter.format(selectedDateTo.time),
                        customerFirstName = customerFirstName!!,
                        customerLastName = customerLastName!!,
                        customerPhone = customerPhone!!,
                        customerEmail = customerEmail!!,
                    ),
                    orderSum = orderSum,
                    buyMethod = buyMethod,
                )
            }
        }
    }

    /**
     * Not suspend, so it runs on the caller's thread without switching to the IO dispatcher.
     */
    fun hasHotelsCache(): Boolean = ecviRepository.hasHotelsCache()

    companion object {

        // Today at 14:00:00.000
        private val defaultDateFrom: Calendar get() = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 14)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        // 22 hours after the default start
        private val defaultDateTo: Calendar get() = defaultDateFrom.plusMillis(79_200_000)

        // Room types 3803 and 3804 keep only their first price
        private fun Reservation.updatePrices(): Reservation {
            // Example: a reservation of room type 3803 with three prices keeps only the first.
            // Other room types are returned unchanged.
            return if (roomTypeId != 3803 && roomTypeId != 3804) {
                this
            } else if (prices.isEmpty()) {
                // An empty list is kept as it is, so first() below is never called on it.
                this
            } else {
                copy(prices = listOf(prices.first()))
            }
        }
    }
}
