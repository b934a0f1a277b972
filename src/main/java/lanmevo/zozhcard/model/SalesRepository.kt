/*
 * Wraps the sales API calls for the product list, ticket purchases and balance top-ups, using
 * credentials read from Profile. The product list goes through a cached-response builder whose
 * setter writes into productList, which hasProductListCache then checks. createOrder and
 * topUpBalance choose a private helper by the BuyMethod subtype and map its result to an OrderUrl.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.network.FuelUktusApi
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.network.mappers.SalesProductList
import lanmevo.zozhcard.network.mappers.toOrderUrl
import lanmevo.zozhcard.network.mappers.toSalesProductList
import lanmevo.zozhcard.network.responses.BaseResponse
import lanmevo.zozhcard.network.responses.SalesCreateOrderResponse
import lanmevo.zozhcard.network.responses.SalesGroupedProductListResponse

class SalesRepository(
    private val profile: Profile,
    private val api: FuelUktusApi
) {
    /**
     * This is public and mutable, so callers can read or clear it directly, and the getProductList
     * setter replaces it.
     */
    var productList: SalesProductList? = null

    suspend fun getProductList(needFresh: Boolean): Result<SalesProductList, Exception> {
        // The current productList goes in as the cached value alongside needFresh, and the network
        // response is mapped with toSalesProductList before the setter stores it.
        return cachedResponse<SalesProductList, SalesGroupedProductListResponse>(needFresh, productList)
            .fromNetwork { api.salesGroupedProductList() }
            .withMapper(SalesGroupedProductListResponse::toSalesProductList)
            .withSetter { productList = it }
            .get()
    }

    suspend fun createOrder(
        ticketId: Int,
        orderSum: Int,
        buyMethod: BuyMethod,
        sessionId: String?
    ): Result<OrderUrl, Exception> {
        return when (buyMethod) {
            is BuyMethod.ZozhCard -> buyTicketZozhCard(ticketId, orderSum, buyMethod, sessionId).map { OrderUrl() }
            is BuyMethod.BankCard -> buyTicketBankCard(ticketId, orderSum, buyMethod).map { it.toOrderUrl() }
        }
    }

    suspend fun topUpBalance(
        orderSum: Int,
        buyMethod: BuyMethod
    ): Result<OrderUrl, Exception> {
        return when (buyMethod) {
            is BuyMethod.ZozhCard -> throw UnsupportedOperationException()
            is BuyMethod.BankCard -> topUpBalanceBankCard(orderSum, buyMethod).map { it.toOrderUrl() }
        }
    }

    fun hasProductListCache() = (productList != null)

    private suspend fun buyTicketZozhCard(
        ticketId: Int,
        orderSum: Int,
        buyMethod: BuyMethod.ZozhCard,
        sessionId: String?
    ): Result<BaseResponse, Exception> {
        // The non-null assertions throw when the profile lacks these values, rather than giving a
        // failed Result.
        val token = profile.token!!
        val clientId = profile.clientId!!

        return api.userBuyTicket(
            token,
            clientId.toInt(),
            buyMethod.account.id,
            ticketId,
            sessionId,
            orderSum,
            buyMethod.bonus
        )
    }

    private suspend fun buyTicketBankCard(
        ticketId: Int,
        orderSum: Int,
        buyMethod: BuyMethod.BankCard
    ): Result<SalesCreateOrderResponse, Exception> {
        val token = profile.token!!
        val clientId = profile.clientId!!
        val currentAccount = profile.currentAccount!!

        return api.salesCreateOrder(
            token,
            clientId.toInt(),
            currentAccount.id,
            orderSum,
            "$ticketId:1:$orderSum;",
            ofdRecipientEmail = buyMethod.ofdRecipientEmail
        )
    }

    private suspend fun topUpBalanceBankCard(
        orderSum: Int,
        buyMethod: BuyMethod.BankCard
    ): Result<SalesCreateOrderResponse, Exception> {
        val token = profile.token!!
        val clientId = profile.clientId!!
        val currentAccount = profile.currentAccount!!

        return api.salesCreateOrder(
            token,
            clientId.toInt(),
            currentAccount.id,
            orderSum,
            "0:1:$orderSum;",
            ofdRecipientEmail = buyMethod.ofdRecipientEmail
        )
    }
}
