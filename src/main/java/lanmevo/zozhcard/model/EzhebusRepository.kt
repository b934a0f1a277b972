/*
 * Fetches bus trips and the user's bus order history from a remote API, and places bank-card bus
 * orders. It keeps the last mapped list of trips and of orders in memory. Both lists use the same
 * cachedResponse chain: the current cached value, a network call, a mapper to domain objects, and
 * a setter that writes the result back into the field. Order requests read the token, client id
 * and account from the shared Profile.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.network.FuelUktusApi
import lanmevo.zozhcard.network.mappers.BusTrip
import lanmevo.zozhcard.network.mappers.BusTripHistoryOrder
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.network.mappers.toBusTripHistoryOrders
import lanmevo.zozhcard.network.mappers.toBusTrips
import lanmevo.zozhcard.network.mappers.toOrderUrl
import lanmevo.zozhcard.network.responses.BusOrderResponse
import lanmevo.zozhcard.network.responses.BusOrdersHistoryResponse
import lanmevo.zozhcard.network.responses.BusTripsResponse

class EzhebusRepository(
    private val profile: Profile,
    private val api: FuelUktusApi,
) {
    /**
     * Each field is null until its setter stores a loaded list. hasTripsCache and hasOrdersCache
     * report whether that has happened.
     */
    private var ezhebusTrips: List<BusTrip>? = null
    private var ezhebusOrders: List<BusTripHistoryOrder>? = null
    suspend fun trips(needFresh: Boolean) =
        cachedResponse<List<BusTrip>, BusTripsResponse>(needFresh, ezhebusTrips)
            .fromNetwork(api::busTrips)
            .withMapper(BusTripsResponse::toBusTrips)
            .withSetter(::ezhebusTrips::set)
            .get()

    /**
     * Needs a non-null profile token and clientId, and clientId must parse as an Int. Otherwise it
     * throws before any request is sent.
     */
    suspend fun orders(needFresh: Boolean) =
        cachedResponse<List<BusTripHistoryOrder>, BusOrdersHistoryResponse>(needFresh, ezhebusOrders)
            .fromNetwork { api.busOrdersHistory(profile.token!!, profile.clientId!!.toInt()) }
            .withMapper(BusOrdersHistoryResponse::toBusTripHistoryOrders)
            .withSetter(::ezhebusOrders::set)
            .get()

    /**
     * Bank-card orders map the response to an OrderUrl inside Result, so a failed request comes
     * back as a failure rather than being thrown.
     */
    suspend fun buy(busBuy: BusBuy, buyMethod: BuyMethod, sessionId: String): Result<OrderUrl, Exception> {
        return when (buyMethod) {
            is BuyMethod.BankCard -> payBankCard(busBuy, buyMethod).map(BusOrderResponse::toOrderUrl)
            is BuyMethod.ZozhCard -> throw UnsupportedOperationException()
        }
    }

    /**
     * The current account must have at least one skipass; the first one is sent as the card
     * number.
     */
    private suspend fun payBankCard(
        busBuy: BusBuy,
        buyMethod: BuyMethod.BankCard
    ): Result<BusOrderResponse, Exception> =
        api.busOrder(
            token = profile.token!!,
            clientId = profile.clientId!!.toInt(),
            cardNumber = profile.currentAccount!!.skipasses.first(),
            fio = busBuy.fio,
            phone = busBuy.phone,
            tripId = busBuy.tripId,
            date = busBuy.travelDate,
            ofdRecipientEmail = buyMethod.ofdRecipientEmail,
        )


    fun hasTripsCache() = ezhebusTrips != null
    fun hasOrdersCache() = ezhebusOrders != null
}
