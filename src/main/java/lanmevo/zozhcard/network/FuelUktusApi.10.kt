package lanmevo.zozhcard.network

import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.result.Result
import lanmevo.zozhcard.extensions.toBase64
import lanmevo.zozhcard.extensions.toSha256
import lanmevo.zozhcard.network.responses.BaseResponse
import lanmevo.zozhcard.network.responses.BusOrderResponse
import lanmevo.zozhcard.network.responses.BusOrdersHistoryResponse
import java.io.IOException
import java.net.URI

@Suppress("BlockingMethodInNonBlockingContext")
class FuelUktusApi : FuelApi() {

    companion object {
        /**
         * Passes each request on unchanged.
         */
        private fun authRequestInterceptor(): ((Request) -> Request) -> ((Request) -> Request) = { next ->
            { request -> next(request) }
        }

        // Adds the given parameters to the query string already present in the request url
        private fun appendQuery(request: Request, vararg parameters: Pair<String, Any?>) : Request {
            val originalUri = request.url.toURI()
            val parametersString = FuelApi.filterParameters(parameters.toList())
                .joinToString(separator = "&") {
                    "${it.first}=${it.second}"
                }

            // The multi-argument URI constructor quotes characters that are illegal in a query,
            // since the pairs above are joined without encoding. For example, an existing query
            // "a=1" becomes "a=1&disable_auto_binding_card=1".
            val newUri = URI(originalUri.scheme,
                originalUri.authority,
                originalUri.path,
                if (originalUri.query == null) parametersString else "${originalUri.query}&$parametersString",originalUri.fragment)
            request.url = newUri.toURL()
            return request
        }

        // Falls back to an empty response body when the server reply can't be parsed;
        // any transport failure is reported as a connection error
        private suspend inline fun <reified T: BaseResponse> Request.await() : Result<T, Exception> {
            return try {
                val (_,response,result) = awaitStringResponseResult()
                val parser = ResponseParser
                when (result) {
                    is Result.Success -> {
                        val serializationResult: T = try {
                            parser.serializer.read(T::class.java, result.get(), false)!!
                        } catch (exception: Exception) {
                            parser.serializer.read(T::class.java, "<response />", false)!!
                        }
                        parser.handleSuccess(response, serializationResult)
                    }
                    is Result.Failure -> {
                        // The error body is decoded using the reply's Content-Type, so it can
                        // still be parsed into T.
                        val body = response.body().asString(response["Content-Type"].firstOrNull())
                        val parsedObject: T = try {
                            parser.serializer.read(T::class.java, body, false)!!
                        } catch (exception: Exception) {
                            parser.serializer.read(T::class.java, "<response />", false)!!
                        }
                        parser.handleError(response, parsedObject)
                    }
                }
            } catch (ex: Throwable) {
                Result.Failure(ApiException.ConnectionError)
            }
        }

        @Throws(IOException::class)
        internal fun getToken(parameters: List<Pair<String,String>>) : String {
            // Only the values enter the token, ordered by their keys' names and joined with
            // nothing between them, then the fixed suffix is added. For example,
            // [("b","2"),("a","1")] hashes "12" plus the suffix. The hash is Base64-encoded and a
            // trailing colon is added.
            val tokenIncludeParameters = parameters
                .asSequence()
                .sortedBy { it.first }
                .joinToString(separator = "",postfix = "TOKEN_SALT_PLACEHOLDER") {
                    "${it.second}"
                }

            return "${tokenIncludeParameters.toSha256().toBase64()}:"
        }

        /**
         * Only the first two pieces are kept. "k" gives ("k", ""), and "a=b=c" gives ("a", "b").
         */
        internal fun extractParameter(par: String)  = par.split("=").let { Pair(it[0],it.getOrElse(1) { "" }) }

    }

    suspend fun busOrder(
        accessToken: String,
        clientId: Int,
        accountId: String,
        fio: String,
        phone: String,
        tripId: Int,
        travelDate: String,
        ofdRecipientEmail: String,
        accountType: Int,
        source: Int
    ): Result<BusOrderResponse, Exception> =
        appendQuery(post(
        "bus/create-order",
            "account" to accountId,
            "fio" to fio,
            "phone" to phone,
            "trip_id" to tripId,
            "travel_date" to travelDate,
            "ofd_recipient" to ofdRecipientEmail,
            "account_type" to accountType,
            "source" to source
        ), "disable_auto_binding_card" to 1
    ).header(
        "User-Access-Token" to accessToken,
        "User-Client-Id" to clientId
    ).await()


    suspend fun busOrdersHistory(
        accessToken: String,
        clientId: Int
    ): Result<BusOrdersHistoryResponse, Exception> = get(
        "bus/orders"
    ).header(
        "User-Access-Token" to accessToken,
        "User-Client-Id" to clientId
    ).await()
}
