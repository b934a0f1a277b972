/*
 * Provides hotel data and booking calls on top of the network API, keeping the hotel list in
 * memory between calls. The hotel list goes through a cachedResponse chain that combines a network
 * fetch, a mapper and a setter writing into the hotels field. Reservations go to the API on every
 * call. Booking dispatches on the buy method and turns the API response into an order URL.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map
import lanmevo.zozhcard.network.FuelUktusApi
import lanmevo.zozhcard.network.mappers.Hotel
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.network.mappers.Reservation
import lanmevo.zozhcard.network.mappers.toHotels
import lanmevo.zozhcard.network.mappers.toOrderUrl
import lanmevo.zozhcard.network.mappers.toReservations
import lanmevo.zozhcard.network.responses.EcviHotelsResponse
import lanmevo.zozhcard.network.responses.EcviMakeReservationResponse

class EcviRepository(
    private val api: FuelUktusApi,
    private val pictureUrl: String
) {
    /**
     * Stays null until the setter in getHotels stores a mapped list; hasHotelsCache reads it.
     */
    private var hotels: List<Hotel>? = null

    /**
     * Hands needFresh and the current hotels value to cachedResponse, supplying ecviHotels as the
     * fetch, toHotels as the mapper and a setter that overwrites the field.
     */
    suspend fun getHotels(needFresh: Boolean): Result<List<Hotel>, Exception> =
        cachedResponse<List<Hotel>, EcviHotelsResponse>(needFresh, hotels)
            .fromNetwork(api::ecviHotels)
            .withMapper(EcviHotelsResponse::toHotels)
            .withSetter { hotels = it }
            .get()

    /**
     * Goes to the API on every call; pictureUrl is handed to toReservations, and an error Result
     * passes through map unchanged.
     */
    suspend fun reservations(hotelId: Int, dateFrom: String, dateTo: String): Result<List<Reservation>, Exception> =
        api.ecviReservations(hotelId, dateFrom, dateTo).map { it.toReservations(pictureUrl) }

    /**
     * The when picks the API call, and Result.map turns only a successful response into an
     * OrderUrl, so errors reach the caller as they are.
     */
    suspend fun makeReservation(
        reservationBuy: ReservationBuy,
        orderSum: Int,
        buyMethod: BuyMethod
    ): Result<OrderUrl, Exception> =
        when (buyMethod) {
            is BuyMethod.BankCard -> makeReservationBankCard(reservationBuy, orderSum, buyMethod)
            is BuyMethod.ZozhCard -> throw UnsupportedOperationException()
        }.map { it.toOrderUrl() }

    /**
     * Returns true once getHotels has stored a list through its setter.
     */
    fun hasHotelsCache(): Boolean =
        hotels != null

    // Recipient phone and region flag are left at the API's defaults.
    private suspend fun makeReservationBankCard(
        reservationBuy: ReservationBuy,
        orderSum: Int,
        buyMethod: BuyMethod.BankCard,
    ): Result<EcviMakeReservationResponse, Exception> =
        api.ecviMakeReservation(
            hotelId = reservationBuy.hotelId,
            dateFrom = reservationBuy.dateFrom,
            dateTo = reservationBuy.dateTo,
            tariff = reservationBuy.reservation.tariff,
            roomType = reservationBuy.reservation.roomTypeId,
            guestsCount = reservationBuy.price.adultsCount,
            cost = orderSum,
            guestFirstName = reservationBuy.customerFirstName,
            guestLastName = reservationBuy.customerLastName,
            guestPhone = reservationBuy.customerPhone,
            guestEmail = reservationBuy.customerEmail,
            recipientEmail = buyMethod.ofdRecipientEmail
        )
}
