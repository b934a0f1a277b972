package lanmevo.zozhcard.network

import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import com.github.kittinunf.fuel.core.response
import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lanmevo.zozhcard.network.responses.BaseResponse
import lanmevo.zozhcard.network.responses.IikoGetOrderInfoResponse
import lanmevo.zozhcard.network.responses.IikoGetProductsResponse
import lanmevo.zozhcard.network.responses.IikoHistoryLiteResponse
import lanmevo.zozhcard.network.responses.IikoStopListResponse
import kotlin.text.Charsets

// The iiko endpoint calls: payment state, products, order info, stop list and
// history lite. Each call builds a request, awaits it off the main thread and
// parses the reply with ResponseParser. A reply that cannot be parsed is read
// as an empty <response />.
class FuelUktusApi : FuelApi() {

    /**
     * Yields handleSuccess or handleError applied to the parsed reply, or ConnectionError when
     * anything in the call throws.
     */
    suspend fun iikoPaymentState(accessToken: String, clientId: Int, orderRequestId: Int): Result<BaseResponse, Exception> {
        // The token and client id travel as headers, while order_request_id is passed as a
        // parameter.
        val request = get("iiko/payment-state", "order_request_id" to orderRequestId).header(
            "User-Access-Token" to accessToken,
            "User-Client-Id" to clientId
        )

        try {
            // The blocking request runs on the IO dispatcher. The caller resumes on its own
            // context afterwards.
            val (_, response, result) = withContext(Dispatchers.IO) {
                // Success bodies are decoded as UTF-8 whatever charset the server declares.
                request.response(StringDeserializer(Charsets.UTF_8))
            }

            return when (result) {
                is Result.Success -> {
                    val body = result.get()
                    val parsed = try {
                        ResponseParser.serializer.read(BaseResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        // The handlers never get null. An unreadable or empty body is replaced by
                        // the empty document. If even that cannot be read, the throw is caught
                        // below as ConnectionError.
                        ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    // A failure reply still carries a body. It is decoded using the first
                    // Content-Type value rather than the fixed UTF-8 of the success path, so the
                    // server's error payload reaches handleError.
                    val body = response.body().asString(response.get("Content-Type").firstOrNull())
                    val parsed = try {
                        ResponseParser.serializer.read(BaseResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }

        } catch (throwable: Throwable) {
            // Any throwable in this block ends here, not only network errors. A failure of the
            // <response /> fallback, or a throw from the handlers, is also reported as
            // ConnectionError.
            return Result.Failure(ApiException.ConnectionError) // return failure
        }
    }

    suspend fun iikoGetProducts(): Result<IikoGetProductsResponse, Exception> {
        // This call sends no user headers, unlike the payment, order and history calls.
        val request = get("iiko/get-products")

        try {
            val (_, response, result) = withContext(Dispatchers.IO) {
                request.response(StringDeserializer(Charsets.UTF_8))
            }

            return when (result) {
                is Result.Success -> {
                    val body = result.get()
                    val parsed = try {
                        ResponseParser.serializer.read(IikoGetProductsResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(IikoGetProductsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response.get("Content-Type").firstOrNull())
                    val parsed = try {
                        ResponseParser.serializer.read(IikoGetProductsResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(IikoGetProductsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }

        } catch (throwable: Throwable) {
            // Same catch-all as above: parse and handler throws also become ConnectionError.
            return Result.Failure(ApiException.ConnectionError) // return failure
        }
    }

    suspend fun iikoGetOrderInfo(accessToken: String, clientId: Int, orderId: String): Result<IikoGetOrderInfoResponse, Exception> {
        // This endpoint takes the key orderId in camel case, unlike order_request_id and new_only.
        val request = get("iiko/get-order-info", "orderId" to orderId).header(
            "User-Access-Token" to accessToken,
            "User-Client-Id" to clientId
        )

        try {
            val (_, response, result) = withContext(Dispatchers.IO) {
                request.response(StringDeserializer(Charsets.UTF_8))
            }

            return when (result) {
                is Result.Success -> {
                    val body = result.get()
                    val parsed = try {
                        ResponseParser.serializer.read(IikoGetOrderInfoResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(IikoGetOrderInfoResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response.get("Content-Type").firstOrNull())
                    val parsed = try {
                        ResponseParser.serializer.read(IikoGetOrderInfoResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(IikoGetOrderInfoResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }

        } catch (throwable: Throwable) {
            return Result.Failure(ApiException.ConnectionError) // return failure
        }
    }

    suspend fun iikoStopList(): Result<IikoStopListResponse, Exception> {
        // This call also sends no user headers.
        val request = get("iiko/stop-list")

        try {
            val (_, response, result) = withContext(Dispatchers.IO) {
                request.response(StringDeserializer(Charsets.UTF_8))
            }

            return when (result) {
                is Result.Success -> {
                    val body = result.get()
                    val parsed = try {
                        ResponseParser.serializer.read(IikoStopListResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(IikoStopListResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response.get("Content-Type").firstOrNull())
                    val parsed = try {
                        ResponseParser.serializer.read(IikoStopListResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(IikoStopListResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }

        } catch (throwable: Throwable) {
            return Result.Failure(ApiException.ConnectionError) // return failure
        }
    }

    suspend fun iikoHistoryLite(accessToken: String, clientId: Int, newOnly: Boolean = false): Result<IikoHistoryLiteResponse, Exception> {
        // new_only is always passed, as false by default, never left out.
        val request = get("iiko/history-lite", "new_only" to newOnly).header(
            "User-Access-Token" to accessToken,
            "User-Client-Id" to clientId
        )

        try {
            val (_, response, result) = withContext(Dispatchers.IO) {
                request.response(StringDeserializer(Charsets.UTF_8))
            }

            return when (result) {
                is Result.Success -> {
                    val body = result.get()
                    val parsed = try {
                        ResponseParser.serializer.read(IikoHistoryLiteResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(IikoHistoryLiteResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response.get("Content-Type").firstOrNull())
                    val parsed = try {
                        ResponseParser.serializer.read(IikoHistoryLiteResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(IikoHistoryLiteResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }

        } catch (throwable: Throwable) {
            return Result.Failure(ApiException.ConnectionError) // return failure
        }
    }

}
