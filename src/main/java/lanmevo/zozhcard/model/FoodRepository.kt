/*
 * Loads the food menu and two order-history lists through the API, keeps each last mapped result
 * in memory, and places food orders. Each getter hands cachedResponse its needFresh flag and its
 * current cached field, together with a network call, a mapper for the raw response and a setter
 * that writes the mapped value back into that field. addOrder chooses one of two private request
 * builders by payment method and maps the raw response to a FoodOrder. Profile supplies the token,
 * client id, name and phone for every request.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.extensions.getFullName
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.network.FuelUktusApi
import lanmevo.zozhcard.network.mappers.FoodHistoryOrder
import lanmevo.zozhcard.network.mappers.FoodMenu
import lanmevo.zozhcard.network.mappers.FoodOrder
import lanmevo.zozhcard.network.mappers.toFoodHistoryOrders
import lanmevo.zozhcard.network.mappers.toFoodMenu
import lanmevo.zozhcard.network.mappers.toFoodOrder
import lanmevo.zozhcard.network.responses.IIkoAddOrderResponse
import lanmevo.zozhcard.network.responses.IikoGetProductsResponse
import lanmevo.zozhcard.network.responses.IikoHistoryLiteResponse

class FoodRepository(
    private val profile: Profile,
    private val api: FuelUktusApi
) {

    /**
     * Each cache field stays null until its getter's setter stores a mapped result; the matching
     * has...Cache method reports exactly that.
     */
    private var menu: FoodMenu? = null
    private var historyOrders: List<FoodHistoryOrder>? = null
    private var newHistoryOrders: List<FoodHistoryOrder>? = null

    suspend fun getMenu(needFresh: Boolean): Result<FoodMenu, Exception> {
        return cachedResponse<FoodMenu, IikoGetProductsResponse>(needFresh, menu)
            .fromNetwork {
                api.iikoGetProducts()
            }
            .withMapper {
                it.toFoodMenu()
            }
            .withSetter {
                menu = it
            }.get()
    }

    suspend fun getOrdersHistory(needFresh: Boolean): Result<List<FoodHistoryOrder>, Exception> {
        return cachedResponse<List<FoodHistoryOrder>, IikoHistoryLiteResponse>(needFresh, historyOrders)
            .fromNetwork {
                // profile.token and profile.clientId must be non-null here or !! throws; clientId
                // is converted with toInt() before the call.
                api.iikoHistoryLite(profile.token!!, profile.clientId!!.toInt(), false)
            }
            .withMapper {
                it.toFoodHistoryOrders()
            }
            .withSetter {
                historyOrders = it
            }.get()
    }

    /**
     * Uses the same endpoint as getOrdersHistory with the flag set to true, and caches into a
     * separate field, so refreshing one list leaves the other unchanged.
     */
    suspend fun getNewOrdersHistory(needFresh: Boolean): Result<List<FoodHistoryOrder>, Exception> {
        return cachedResponse<List<FoodHistoryOrder>, IikoHistoryLiteResponse>(needFresh, newHistoryOrders)
            .fromNetwork {
                api.iikoHistoryLite(profile.token!!, profile.clientId!!.toInt(), true)
            }
            .withMapper {
                it.toFoodHistoryOrders()
            }
            .withSetter {
                newHistoryOrders = it
            }.get()
    }

    suspend fun addOrder(
        orderSum: Int,
        orders: Map<String, Int>,
        sessionId: String,
        buyMethod: BuyMethod
    ): Result<FoodOrder, Exception> {

        val result = when (buyMethod) {
            is BuyMethod.ZozhCard -> addOrderZozhCard(orderSum, orders, sessionId, buyMethod)
            is BuyMethod.BankCard -> addOrderBankCard(orderSum, orders, buyMethod)
        }

        // The try covers only mapping the success value with toFoodOrder, turning an exception
        // there into a Failure; anything thrown while building the request above propagates to the
        // caller.
        return try {
            when (result) {
                is Result.Success -> {
                    val orderResponse = result.value.toFoodOrder()
                    Result.Success(orderResponse)
                }
                is Result.Failure -> Result.Failure(result.error)
            }
        } catch (exception: Exception) {
            Result.error(exception)
        }
    }

    fun hasMenuCache() = menu != null
    fun hasHistoryOrdersCache() = historyOrders != null
    fun hasNewHistoryOrdersCache() = newHistoryOrders != null

    /**
     * Card-account payment sends the account id as snils, the session id and the bonus choice,
     * with no receipt email.
     */
    private suspend fun addOrderZozhCard(
        orderSum: Int,
        orders: Map<String, Int>,
        sessionId: String,
        buyMethod: BuyMethod.ZozhCard
    ): Result<IIkoAddOrderResponse, Exception> {
        return api.iikoAddOrder(
            token = profile.token!!,
            clientId = profile.clientId!!.toInt(),
            snils = buyMethod.account.id,
            fullName = profile.currentAccount?.getFullName() ?: profile.login ?: "",
            phone = profile.currentAccount?.phone?.takeIfNotBlank() ?: profile.phone!!,
            sessionId = sessionId,
            orderSum = orderSum,
            orders = orders,
            useBonuses = buyMethod.bonus,
            ofdRecipientEmail = null
        )
    }

    /**
     * Bank-card payment omits snils, session id and bonus use, leaving them to iikoAddOrder's
     * defaults, and passes the receipt email from the buy method.
     */
    private suspend fun addOrderBankCard(
        orderSum: Int,
        orders: Map<String, Int>,
        buyMethod: BuyMethod.BankCard
    ): Result<IIkoAddOrderResponse, Exception> {
        return api.iikoAddOrder(
            token = profile.token!!,
            clientId = profile.clientId!!.toInt(),
            fullName = profile.currentAccount?.getFullName() ?: profile.login ?: "",
            phone = profile.currentAccount?.phone?.takeIfNotBlank() ?: profile.phone!!,
            orderSum = orderSum,
            orders = orders,
            ofdRecipientEmail = buyMethod.ofdRecipientEmail
        )
    }

}
