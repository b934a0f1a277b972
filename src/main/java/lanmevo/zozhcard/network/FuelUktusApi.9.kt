package lanmevo.zozhcard.network

import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lanmevo.zozhcard.network.responses.BusTripsResponse
import lanmevo.zozhcard.network.responses.SalesCreateOrderResponse
import lanmevo.zozhcard.network.responses.SalesGroupedProductListResponse
import lanmevo.zozhcard.network.responses.SalesProductListResponse

/**
 * Every call follows the same shape: transport errors and unreadable responses come back as
 * Result.Failure(ApiException.ConnectionError), and parsed bodies go to
 * ResponseParser.handleSuccess or handleError.
 */
class FuelUktusApi : FuelApi() {

    suspend fun salesProductList(): Result<SalesProductListResponse, Exception> {
        val request = get("sales/product-list")

        // res is (request, response, result). Only the response and result are used below.
        val res = try {
            withContext(Dispatchers.IO) {
                request.awaitStringResponseResult()
            }
        } catch (e: Throwable) {
            // Any throwable raised while awaiting is reported as ConnectionError. Error statuses
            // arrive as Result.Failure in res.third, not through this catch.
            return Result.Failure(ApiException.ConnectionError)
        }

        return try {
            val response = res.second
            when (val result = res.third) {
                is Result.Success -> {
                    // A body that cannot be parsed is read as an empty response element
                    val parsed: SalesProductListResponse = try {
                        ResponseParser.serializer.read(SalesProductListResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(SalesProductListResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    // The error result does not carry the body text, so it is decoded from the raw
                    // response using the first Content-Type value as the charset hint.
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    // The error body is parsed into the same response type so handleError can read
                    // whatever the server put in it. If that fails, an empty response element is
                    // used instead.
                    val parsed: SalesProductListResponse = try {
                        ResponseParser.serializer.read(SalesProductListResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(SalesProductListResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }
        } catch (e: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
    }

    suspend fun salesGroupedProductList(): Result<SalesGroupedProductListResponse, Exception> {
        // Same endpoint as salesProductList. Only the group=true parameter differs, and the body
        // is read into the grouped type.
        val request = get("sales/product-list", Pair("group", true))

        val res = try {
            withContext(Dispatchers.IO) {
                request.awaitStringResponseResult()
            }
        } catch (e: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }

        return try {
            val response = res.second
            when (val result = res.third) {
                is Result.Success -> {
                    // A body that cannot be parsed is read as an empty response element
                    val parsed: SalesGroupedProductListResponse = try {
                        ResponseParser.serializer.read(SalesGroupedProductListResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(SalesGroupedProductListResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    val parsed: SalesGroupedProductListResponse = try {
                        ResponseParser.serializer.read(SalesGroupedProductListResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(SalesGroupedProductListResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }
        } catch (e: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * comment may be null and is passed through as is. accountType and source default to 5 and 2
     * unless the caller overrides them.
     */
    suspend fun salesCreateOrder(
        accessToken: String, clientId: Int,
        accountId: Int, orderSum: Int, items: String, comment: String? = null,
        ofdRecipientEmail: String, accountType: Int = 5, source: Int = 2
    ): Result<SalesCreateOrderResponse, Exception> {
        // disable_auto_binding_card goes in the query string, while the order fields go in the
        // POST parameters.
        val request = post(
            "sales/create-order",
            "account" to accountId, "order_sum" to orderSum,
            "items" to items, "comment" to comment,
            "ofd_recipient" to ofdRecipientEmail,
            "account_type" to accountType, "source" to source
        ).appendQuery(
            "disable_auto_binding_card" to 1
        ).header("User-Access-Token" to accessToken, "User-Client-Id" to clientId)

        val res = try {
            withContext(Dispatchers.IO) {
                request.awaitStringResponseResult()
            }
        } catch (e: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }

        return try {
            val response = res.second
            when (val result = res.third) {
                is Result.Success -> {
                    // A body that cannot be parsed is read as an empty response element
                    val parsed: SalesCreateOrderResponse = try {
                        ResponseParser.serializer.read(SalesCreateOrderResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(SalesCreateOrderResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    // The error path mirrors the one in salesProductList: the body is decoded with
                    // the response charset, then parsed with an empty-element fallback.
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    val parsed: SalesCreateOrderResponse = try {
                        ResponseParser.serializer.read(SalesCreateOrderResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(SalesCreateOrderResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }
        } catch (e: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
    }

    suspend fun busTrips(): Result<BusTripsResponse, Exception> {
        val request = get("bus/trips")

        val res = try {
            withContext(Dispatchers.IO) {
                request.awaitStringResponseResult()
            }
        } catch (e: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }

        return try {
            val response = res.second
            when (val result = res.third) {
                is Result.Success -> {
                    // A body that cannot be parsed is read as an empty response element
                    val parsed: BusTripsResponse = try {
                        ResponseParser.serializer.read(BusTripsResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(BusTripsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    val parsed: BusTripsResponse = try {
                        ResponseParser.serializer.read(BusTripsResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(BusTripsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }
        } catch (e: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
    }

}
