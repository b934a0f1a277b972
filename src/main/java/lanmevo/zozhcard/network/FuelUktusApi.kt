/*
 * Wraps a remote HTTP API as suspend functions that each return a Result holding either a parsed
 * response model or an Exception. Every call builds a Fuel Request through get or post from
 * FuelApi, giving a route and name-value pairs. Calls made for a signed-in user add the
 * User-Access-Token and User-Client-Id headers, and the payment calls add
 * disable_auto_binding_card=1 to the URL through appendQuery. The reply text is read into the
 * model class by ResponseParser.serializer, falling back to an empty <response /> element, and
 * then goes to ResponseParser.handleSuccess or handleError depending on whether Fuel reported
 * success. Any Throwable inside those guarded steps becomes ApiException.ConnectionError, and the
 * init block sets the request interceptor and base headers on the shared fuelManager when an
 * instance is built.
 */
package lanmevo.zozhcard.network

import android.os.Build
import android.util.Log
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.core.deserializers.StringDeserializer
import com.github.kittinunf.fuel.core.response
import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lanmevo.zozhcard.extensions.toBase64
import lanmevo.zozhcard.extensions.toSha256
import lanmevo.zozhcard.network.responses.BaseResponse
import lanmevo.zozhcard.network.responses.BusOrderResponse
import lanmevo.zozhcard.network.responses.BusOrdersHistoryResponse
import lanmevo.zozhcard.network.responses.BusTripsResponse
import lanmevo.zozhcard.network.responses.CertificateNewResponse
import lanmevo.zozhcard.network.responses.CustomContentResponse
import lanmevo.zozhcard.network.responses.EcviHotelsResponse
import lanmevo.zozhcard.network.responses.EcviMakeReservationResponse
import lanmevo.zozhcard.network.responses.EcviReservationsResponse
import lanmevo.zozhcard.network.responses.FeedbackResponse
import lanmevo.zozhcard.network.responses.GiftsResponse
import lanmevo.zozhcard.network.responses.IIkoAddOrderResponse
import lanmevo.zozhcard.network.responses.IikoGetOrderInfoResponse
import lanmevo.zozhcard.network.responses.IikoGetProductsResponse
import lanmevo.zozhcard.network.responses.IikoHistoryLiteResponse
import lanmevo.zozhcard.network.responses.IikoStopListResponse
import lanmevo.zozhcard.network.responses.InstructorWorkDatesResponse
import lanmevo.zozhcard.network.responses.InstructorsDictionariesResponse
import lanmevo.zozhcard.network.responses.InstructorsListResponse
import lanmevo.zozhcard.network.responses.InstructorsPayBankCardResponse
import lanmevo.zozhcard.network.responses.InstructorsSearchResponse
import lanmevo.zozhcard.network.responses.PushMessagesResponse
import lanmevo.zozhcard.network.responses.SalesCreateOrderResponse
import lanmevo.zozhcard.network.responses.SalesGroupedProductListResponse
import lanmevo.zozhcard.network.responses.SalesProductListResponse
import lanmevo.zozhcard.network.responses.ServicesStateResponse
import lanmevo.zozhcard.network.responses.UserAuthResponse
import lanmevo.zozhcard.network.responses.UserEventsResponse
import lanmevo.zozhcard.network.responses.UserGetWeatherResponse
import lanmevo.zozhcard.network.responses.UserPinConfirmResponse
import lanmevo.zozhcard.network.responses.UserProfileResponse
import lanmevo.zozhcard.network.responses.UserRegisterResponse
import lanmevo.zozhcard.network.responses.UserResetPasswordResponse
import java.io.IOException
import java.net.URI
import kotlin.text.Charsets

/**
 * The suppression silences the IDE inspection for blocking calls inside suspend code; the iiko
 * methods call Fuel's synchronous response() and wrap it in withContext(Dispatchers.IO), so the
 * thread that blocks is an IO worker and not the caller's.
 */
@Suppress("BlockingMethodInNonBlockingContext")
class FuelUktusApi(baseUrl : String) : FuelApi(baseUrl) {

    /**
     * Private helpers shared by all instances (the interceptor factory used in init, the URL query
     * appender used by the payment calls, and the generic await used by the bus calls), plus two
     * internal helpers for building a token and splitting a name=value string that code elsewhere
     * in the module can reach.
     */
    companion object {
        private const val CONTENT_TYPE = "application/x-www-form-urlencoded"

        /**
         * Signs each request through AuthorizingRequestHandler before passing it on.
         */
        private fun authRequestInterceptor(): ((Request) -> Request) -> ((Request) -> Request) = AuthorizingInterceptor

        // Adds the given parameters to the query string already present in the request url
        private fun Request.appendQuery(vararg parameters: Pair<String, Any?>) : Request {
            // Works on java.net.URI rather than string concatenation so the scheme, authority,
            // path and fragment carry over as they are and only the query is rebuilt. url.toURI()
            // throws URISyntaxException for a URL that is not a valid URI, and since appendQuery
            // runs while the request is being built, before the callers' try blocks, such an
            // exception leaves the calling method directly instead of becoming ConnectionError.
            val originalUri = url.toURI()
            // The pairs first pass through filterParameters, and whatever remains is written as
            // name=value joined by ampersands, with each value rendered by a string template. For
            // example, ("disable_auto_binding_card" to 1) gives disable_auto_binding_card=1.
            // Nothing is percent-encoded at this step; the multi-argument URI constructor below
            // quotes characters that are not legal in a query.
            val parametersString = parameters.toList().filterParameters()
                .joinToString(separator = "&") {
                    "${it.first}=${it.second}"
                }

            // The new query is joined onto any existing one. A URL ending in /p with no query
            // becomes /p?disable_auto_binding_card=1, while /p?a=b becomes
            // /p?a=b&disable_auto_binding_card=1. If filtering leaves no pairs, an existing query
            // gains a trailing ampersand, and a URL without a query gains an empty one.
            val newUri = URI(originalUri.scheme,
                originalUri.authority,
                originalUri.path,
                if (originalUri.query == null) parametersString else "${originalUri.query}&$parametersString",originalUri.fragment)
            // Writes the rebuilt URL back onto this same Request and returns it, so the call
            // chains like Fuel's own builders, as in post(...).appendQuery(...).header(...), and
            // headers added afterwards land on the same object.
            url = newUri.toURL()
            return this
        }

        // Falls back to an empty response body when the server reply can't be parsed;
        // any transport failure is reported as a connection error
        private suspend inline fun <reified T: BaseResponse> Request.await() : Result<T, Exception> {
            // The helper is inline with a reified T so that T::class.java can name the concrete
            // response class at each call site; this gives busOrder and busOrdersHistory the same
            // parse-then-handle flow the other methods write out by hand. The try wraps the await,
            // both parses and the handler call, so anything thrown there comes back as
            // ConnectionError, including a NullPointerException from the fallback read's !!.
            return try {
                // Fuel's awaitStringResponseResult suspends until the exchange ends and yields a
                // triple of the request, the response, and a Result of the body text or a
                // FuelError; the request is not needed afterwards, so it is discarded.
                val (_,response,result) = awaitStringResponseResult()
                val parser = ResponseParser
                when (result) {
                    is Result.Success -> {
                        // A body that fails to parse, or that reads as null (the !! turns null
                        // into an exception), is caught by the inner try, and the model is rebuilt
                        // from the empty <response /> element instead. This means handleSuccess is
                        // never handed null.
                        val serializationResult: T = try {
                            parser.serializer.read(T::class.java, result.get(), false)!!
                        } catch (exception: Exception) {
                            parser.serializer.read(T::class.java, "<response />", false)!!
                        }
                        // handleSuccess receives the raw Response together with the parsed model,
                        // and whatever Result it returns becomes this function's result unchanged.
                        parser.handleSuccess(response, serializationResult)
                    }
                    is Result.Failure -> {
                        // On failure the text is taken from the raw response body rather than from
                        // the FuelError. It is decoded with the first Content-Type header value,
                        // or with null when there is none, so a structured error reply from the
                        // server can still be read into T.
                        val body = response.body().asString(response["Content-Type"].firstOrNull())
                        val parsedObject: T = try {
                            parser.serializer.read(T::class.java, body, false)!!
                        } catch (exception: Exception) {
                            parser.serializer.read(T::class.java, "<response />", false)!!
                        }
                        // handleError gets the same Response and model pair on the failure path,
                        // and its Result is returned as is.
                        parser.handleError(response, parsedObject)
                    }
                }
            } catch (ex: Throwable) {
                // The cause is dropped, so callers see only ConnectionError whether the network,
                // the fallback parse or a handler threw. Because Throwable is caught, a
                // CancellationException raised while suspended is also turned into this Failure
                // value.
                Result.Failure(ApiException.ConnectionError)
            }
        }

        /**
         * Builds a token from request parameters. The pairs are sorted by name, only their values
         * are concatenated with no separator, a fixed suffix is appended, and the text goes
         * through toSha256 and then toBase64, with a colon added at the end. For example,
         * [("b","2"),("a","1")] sorts to a then b and hashes "12" plus the suffix. Names never
         * enter the text, so ("a","12") alone and the pair ("a","1"),("b","2") produce the same
         * input.
         */
        @Throws(IOException::class)
        internal fun getToken(parameters: List<Pair<String,String>>) : String {
            // sortedBy is a stable sort, so two pairs with the same name keep their input order,
            // and that order changes the concatenated text and therefore the token.
            val tokenIncludeParameters = parameters
                .asSequence()
                .sortedBy { it.first }
                .joinToString(separator = "",postfix = "TOKEN_SALT_PLACEHOLDER") {
                    "${it.second}"
                }

            // The colon follows the encoded digest directly, so the returned string always ends
            // with ':'. With an empty list, only the suffix itself is hashed.
            return "${tokenIncludeParameters.toSha256().toBase64()}:"
        }

        /**
         * Splits on every '=' and keeps the first two pieces. "a=b" gives ("a","b"), "a" and "a="
         * both give ("a",""), "a=b=c" gives ("a","b") and drops the rest, and "" gives ("","").
         */
        internal fun extractParameter(par: String)  = par.split("=").let { Pair(it[0],it.getOrElse(1) { "" }) }

    }

    /**
     * Runs once per instance against the fuelManager inherited from FuelApi, so the interceptor
     * and headers are in place before any method below is called on this object. The response
     * interceptor added here passes each request and response straight to the next handler and
     * changes nothing.
     */
    init {
        with(fuelManager) {
            addRequestInterceptor(authRequestInterceptor())
            addResponseInterceptor { next -> { request, response -> next(request, response) } }
            // Assigning baseHeaders replaces the whole map rather than adding to it, so any base
            // headers set earlier on this manager are dropped. Client and Client-Api-Version then
            // go out with requests made through it, next to each call's own headers.
            this.baseHeaders = mapOf(
                    "Client" to "android",
                    "Client-Api-Version" to "3.1.2"
            )
        }
    }

    /**
     * Fetches services/state without user headers and logs both the request object and the final
     * Result at error level under the servicesState tag, on every call, successful or not.
     */
    suspend fun servicesState(): Result<ServicesStateResponse, Exception> {
        var result : Result<ServicesStateResponse, Exception>

        // The request is built outside the try, so only the exchange and the parsing are guarded;
        // the same split holds in every method below.
        val request = get("services/state")
        Log.e("servicesState", "result get: " + request)

        // The await-and-parse chain is one expression inside let. It destructures Fuel's triple
        // into the response and the body result, and the when on that result picks handleSuccess
        // or handleError.
        result = try {
            request
                    .awaitStringResponseResult()
                    .let { (_, response, data) ->
                        when (data) {
                            is Result.Success -> ResponseParser.handleSuccess(response, try {
                                // On the Success branch, data.get() returns the body text already
                                // decoded by Fuel, so it can be handed straight to the serializer.
                                ResponseParser.serializer.read(ServicesStateResponse::class.java, data.get(), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(ServicesStateResponse::class.java, "<response />", false)!!
                            })
                            is Result.Failure -> ResponseParser.handleError(response, try {
                                // response.get("Content-Type") is the same header lookup that
                                // later methods write as response["Content-Type"]. It returns
                                // every value of the header, and only the first, or null, decides
                                // how the body bytes become text.
                                ResponseParser.serializer.read(ServicesStateResponse::class.java, response.body().asString(response.get("Content-Type").firstOrNull()), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(ServicesStateResponse::class.java, "<response />", false)!!
                            })
                        }
                    }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }

        // The log call sits after the try, so a ConnectionError Failure is logged as well as a
        // parsed reply.
        Log.e("servicesState", "result: " + result)

        return result
    }

    /**
     * The codes are joined with commas into a single codes parameter: listOf("a","b") sends "a,b",
     * and an empty list passes an empty string as the value.
     */
    suspend fun customContent(codes: List<String>): Result<CustomContentResponse, Exception> {
        val request = get("custom-content/get",
                "codes" to codes.joinToString(","))
        return try {
            request
                    .awaitStringResponseResult()
                    .let { (_, response, data) ->
                        when (data) {
                            is Result.Success -> ResponseParser.handleSuccess(response, try {
                                ResponseParser.serializer.read(CustomContentResponse::class.java, data.get(), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(CustomContentResponse::class.java, "<response />", false)!!
                            })
                            is Result.Failure -> ResponseParser.handleError(response, try {
                                ResponseParser.serializer.read(CustomContentResponse::class.java, response.body().asString(response.get("Content-Type").firstOrNull()), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(CustomContentResponse::class.java, "<response />", false)!!
                            })
                        }
                    }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * Uses the same route as the overload above but sends no codes parameter at all; the parsing
     * and the error mapping are identical.
     */
    suspend fun customContent(): Result<CustomContentResponse, Exception> {
        val request = get("custom-content/get")
        return try {
            request
                    .awaitStringResponseResult()
                    .let { (_, response, data) ->
                        when (data) {
                            is Result.Success -> ResponseParser.handleSuccess(response, try {
                                ResponseParser.serializer.read(CustomContentResponse::class.java, data.get(), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(CustomContentResponse::class.java, "<response />", false)!!
                            })
                            is Result.Failure -> ResponseParser.handleError(response, try {
                                ResponseParser.serializer.read(CustomContentResponse::class.java, response.body().asString(response.get("Content-Type").firstOrNull()), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(CustomContentResponse::class.java, "<response />", false)!!
                            })
                        }
                    }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * All five form fields are passed to post as given, and any that are null reach post as null,
     * so how they are encoded is up to post.
     */
    suspend fun feedback(accessToken: String?, clientId: Int?, fio: String?, phone: String?, email: String?, text: String?, technicalData: String?): Result<FeedbackResponse, Exception> {
        val request = post("user/feedback",
                "fio" to fio,
                "phone" to phone,
                "email" to email,
                "text" to text,
                "technical_data" to technicalData
        ).also {
            // Both credentials must be non-null for either header to be added. A token without a
            // client id, or the reverse, sends the request with neither header.
            if (accessToken != null && clientId != null) {
                it.header(
                        "User-Access-Token" to accessToken,
                        "User-Client-Id" to clientId)
            }
        }
        // also returns the same Request it was given, so request holds the builder with or without
        // the two headers.
        return try {
            request
                    .awaitStringResponseResult()
                    .let { (_, response, data) ->
                        when (data) {
                            is Result.Success -> ResponseParser.handleSuccess(response, try {
                                ResponseParser.serializer.read(FeedbackResponse::class.java, data.get(), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(FeedbackResponse::class.java, "<response />", false)!!
                            })
                            is Result.Failure -> ResponseParser.handleError(response, try {
                                ResponseParser.serializer.read(FeedbackResponse::class.java, response.body().asString(response.get("Content-Type").firstOrNull()), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(FeedbackResponse::class.java, "<response />", false)!!
                            })
                        }
                    }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * Kotlin evaluates default arguments at each call, so osVersion reads Build.VERSION.RELEASE
     * every time. osType defaults to 2, clientVersion to a fixed string, and pushToken to null.
     */
    suspend fun userAuth(login: String?,
                         password: String?,
                         pushToken: String? = null,
                         osType: Int = 2,
                         osVersion: String = Build.VERSION.RELEASE,
                         clientVersion: String = "1.7.1"
    ): Result<UserAuthResponse, Exception> {
        // The credentials go into the POST parameters with no user headers, since this call is
        // what produces the session data later calls send.
        val request = post("user/auth",
                "login" to login,
                "password" to password,
                "push_token" to pushToken,
                "os_type" to osType,
                "os_version" to osVersion,
                "client_version" to clientVersion
        )
        return try {
            request
                    .awaitStringResponseResult()
                    .let { (_, response, data) ->
                        when (data) {
                            is Result.Success -> ResponseParser.handleSuccess(response, try {
                                ResponseParser.serializer.read(UserAuthResponse::class.java, data.get(), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(UserAuthResponse::class.java, "<response />", false)!!
                            })
                            is Result.Failure -> ResponseParser.handleError(response, try {
                                ResponseParser.serializer.read(UserAuthResponse::class.java, response.body().asString(response.get("Content-Type").firstOrNull()), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(UserAuthResponse::class.java, "<response />", false)!!
                            })
                        }
                    }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    // Each request parses the reply body, falling back to an empty <response /> when the body
    // can't be read; any failure while awaiting or parsing is reported as a connection error.

    suspend fun userRegister(
        login: String, password: String,
        phone: String, pushToken: String? = null,
        osType: Int = 2, osVersion: String = Build.VERSION.RELEASE,
        clientVersion: String = "1.7.1",
        spam: Boolean = true
    ): Result<UserRegisterResponse, Exception> {
        // Registration sends the same six login and device keys as userAuth, plus phone and spam.
        // spam is a Boolean defaulting to true, and its text form is decided by post.
        val request = post(
            "user/register",
            "login" to login,
            "password" to password,
            "phone" to phone,
            "push_token" to pushToken,
            "os_type" to osType,
            "os_version" to osVersion,
            "client_version" to clientVersion,
            "spam" to spam
        )
        return try {
            // The explicit type arguments on let fix the lambda's input as Fuel's (Request,
            // Response, Result<String, FuelError>) triple and its output as this method's return
            // type, so both when branches are checked against Result<UserRegisterResponse,
            // Exception>.
            request
                .awaitStringResponseResult()
                .let<
                        Triple<Request, Response, Result<String, FuelError>>,
                        Result<UserRegisterResponse, Exception>
                        > { (_, response, result) ->
                    when (result) {
                        is Result.Success -> {
                            val model = try {
                                ResponseParser.serializer.read(UserRegisterResponse::class.java, result.get(), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(UserRegisterResponse::class.java, "<response />", false)!!
                            }
                            ResponseParser.handleSuccess(response, model)
                        }
                        is Result.Failure -> {
                            val body = response.body().asString(response["Content-Type"].firstOrNull())
                            val model = try {
                                ResponseParser.serializer.read(UserRegisterResponse::class.java, body, false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(UserRegisterResponse::class.java, "<response />", false)!!
                            }
                            ResponseParser.handleError(response, model)
                        }
                    }
                }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * Both the client id and the pin are Ints sent as POST parameters, with no user headers
     * attached.
     */
    suspend fun userPinConfirm(
        clientId: Int,
        pin: Int
    ): Result<UserPinConfirmResponse, Exception> {
        val request = post(
            "user/pin-confirm",
            "client_id" to clientId,
            "pin" to pin
        )
        return try {
            request
                .awaitStringResponseResult()
                .let<
                        Triple<Request, Response, Result<String, FuelError>>,
                        Result<UserPinConfirmResponse, Exception>
                        > { (_, response, result) ->
                    when (result) {
                        is Result.Success -> {
                            val model = try {
                                ResponseParser.serializer.read(UserPinConfirmResponse::class.java, result.get(), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(UserPinConfirmResponse::class.java, "<response />", false)!!
                            }
                            ResponseParser.handleSuccess(response, model)
                        }
                        is Result.Failure -> {
                            val body = response.body().asString(response["Content-Type"].firstOrNull())
                            val model = try {
                                ResponseParser.serializer.read(UserPinConfirmResponse::class.java, body, false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(UserPinConfirmResponse::class.java, "<response />", false)!!
                            }
                            ResponseParser.handleError(response, model)
                        }
                    }
                }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * A GET whose only inputs are the two user headers; userEditProfile writes to the same route
     * with a POST.
     */
    suspend fun userGetProfile(
        accessToken: String,
        clientId: Int
    ): Result<UserProfileResponse, Exception> {
        val request = get("user/profile")
            .header(
                "User-Access-Token" to accessToken,
                "User-Client-Id" to clientId
            )
        return try {
            request
                .awaitStringResponseResult()
                .let<
                        Triple<Request, Response, Result<String, FuelError>>,
                        Result<UserProfileResponse, Exception>
                        > { (_, response, result) ->
                    when (result) {
                        is Result.Success -> {
                            val model = try {
                                ResponseParser.serializer.read(UserProfileResponse::class.java, result.get(), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(UserProfileResponse::class.java, "<response />", false)!!
                            }
                            ResponseParser.handleSuccess(response, model)
                        }
                        is Result.Failure -> {
                            val body = response.body().asString(response["Content-Type"].firstOrNull())
                            val model = try {
                                ResponseParser.serializer.read(UserProfileResponse::class.java, body, false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(UserProfileResponse::class.java, "<response />", false)!!
                            }
                            ResponseParser.handleError(response, model)
                        }
                    }
                }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * Only accountId is required. Each name, birthday or email field left at its null default is
     * still passed to post, so what the server receives for it depends on how post treats null
     * values.
     */
    suspend fun userEditProfile(
        accessToken: String,
        clientId: Int,
        accountId: Int,
        firstName: String? = null,
        lastName: String? = null,
        secondName: String? = null,
        birthday: String? = null,
        email: String? = null
    ): Result<BaseResponse, Exception> {
        val request = post(
            "user/profile",
            "account" to accountId,
            "firstname" to firstName,
            "lastname" to lastName,
            "secondname" to secondName,
            "birthday" to birthday,
            "email" to email
        )
            .header(
                "User-Access-Token" to accessToken,
                "User-Client-Id" to clientId
            )
        // The reply is read as plain BaseResponse, the type that bounds T in the companion's
        // await, so no endpoint-specific fields are parsed here.
        return try {
            request
                .awaitStringResponseResult()
                .let<
                        Triple<Request, Response, Result<String, FuelError>>,
                        Result<BaseResponse, Exception>
                        > { (_, response, result) ->
                    when (result) {
                        is Result.Success -> {
                            val model = try {
                                ResponseParser.serializer.read(BaseResponse::class.java, result.get(), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                            }
                            ResponseParser.handleSuccess(response, model)
                        }
                        is Result.Failure -> {
                            val body = response.body().asString(response["Content-Type"].firstOrNull())
                            val model = try {
                                ResponseParser.serializer.read(BaseResponse::class.java, body, false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                            }
                            ResponseParser.handleError(response, model)
                        }
                    }
                }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * Either login or phone may be null; nothing here requires one of them to be present, and no
     * user headers are sent.
     */
    suspend fun userResetPassword(
        login: String?,
        phone: String?
    ): Result<UserResetPasswordResponse, Exception> {
        val request = post(
            "user/reset-password",
            "login" to login,
            "phone" to phone
        )
        return try {
            request
                .awaitStringResponseResult()
                .let<
                        Triple<Request, Response, Result<String, FuelError>>,
                        Result<UserResetPasswordResponse, Exception>
                        > { (_, response, result) ->
                    when (result) {
                        is Result.Success -> {
                            val model = try {
                                ResponseParser.serializer.read(UserResetPasswordResponse::class.java, result.get(), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(UserResetPasswordResponse::class.java, "<response />", false)!!
                            }
                            ResponseParser.handleSuccess(response, model)
                        }
                        is Result.Failure -> {
                            val body = response.body().asString(response["Content-Type"].firstOrNull())
                            val model = try {
                                ResponseParser.serializer.read(UserResetPasswordResponse::class.java, body, false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(UserResetPasswordResponse::class.java, "<response />", false)!!
                            }
                            ResponseParser.handleError(response, model)
                        }
                    }
                }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }


    /**
     * All three passwords are sent as given. Nothing here compares newPassword with
     * newPasswordRepeat; both go into the parameters for the server to check.
     */
    suspend fun userChangePassword(accessToken: String, clientId: Int, password: String, newPassword: String,
                                   newPasswordRepeat: String): Result<BaseResponse, Exception> {
        val request = post("user/change-password",
            "password" to password,
            "new_password" to newPassword,
            "new_password_repeat" to newPasswordRepeat
        ).header("User-Access-Token" to accessToken, "User-Client-Id" to clientId)
        // This statement-form try, with a return in each when branch and in the catch, behaves the
        // same as the expression-form try used in the methods above.
        try {
            val (_, response, result) = request.awaitStringResponseResult()

            // No else branch is needed because Fuel's Result is sealed with exactly Success and
            // Failure, which makes this when exhaustive.
            return when (result) {
                is Result.Success -> {
                    var resp: BaseResponse
                    try {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, resp)
                }
                is Result.Failure -> {
                    val content = response.body().asString(response["Content-Type"].firstOrNull())
                    var resp: BaseResponse
                    try {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, content, false)!!
                    } catch (e: Exception) {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, resp)
                }
            }
        } catch (e: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }

    }

    /**
     * Sends both identifiers of the card, card_uid and card_num, together with the user headers,
     * and reads only a BaseResponse back.
     */
    suspend fun userChangeCardOwner(accessToken: String, clientId: Int, cardUid: String, cardNum: String): Result<BaseResponse, Exception> {
        val request = post("user/change-card-owner",
            "card_uid" to cardUid,
            "card_num" to cardNum
        ).header("User-Access-Token" to accessToken, "User-Client-Id" to clientId)
        try {
            val (_, response, result) = request.awaitStringResponseResult()

            return when (result) {
                is Result.Success -> {
                    var resp: BaseResponse
                    try {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, resp)
                }
                is Result.Failure -> {
                    val content = response.body().asString(response["Content-Type"].firstOrNull())
                    var resp: BaseResponse
                    try {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, content, false)!!
                    } catch (e: Exception) {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, resp)
                }
            }
        } catch (e: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * Only the card number is sent as a parameter; the user headers go with it.
     */
    suspend fun userUnlinkCard(accessToken: String, clientId: Int, cardNum: String): Result<BaseResponse, Exception> {
        val request = post("user/unlink-card",
                "card_num" to cardNum
        ).header("User-Access-Token" to accessToken, "User-Client-Id" to clientId)
        try {
            val (_, response, result) = request.awaitStringResponseResult()

            return when (result) {
                is Result.Success -> {
                    var resp: BaseResponse
                    try {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, resp)
                }
                is Result.Failure -> {
                    val content = response.body().asString(response["Content-Type"].firstOrNull())
                    var resp: BaseResponse
                    try {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, content, false)!!
                    } catch (e: Exception) {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, resp)
                }
            }
        } catch (e: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * A single parameter, the account id, is posted alongside the user headers.
     */
    suspend fun userHideAccount(accessToken: String, clientId: Int, accountId: Int): Result<BaseResponse, Exception> {
        val request = post("user/hide-account",
                "account" to accountId
        ).header("User-Access-Token" to accessToken, "User-Client-Id" to clientId)
        try {
            val (_, response, result) = request.awaitStringResponseResult()

            return when (result) {
                is Result.Success -> {
                    var resp: BaseResponse
                    try {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, resp)
                }
                is Result.Failure -> {
                    val content = response.body().asString(response["Content-Type"].firstOrNull())
                    var resp: BaseResponse
                    try {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, content, false)!!
                    } catch (e: Exception) {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, resp)
                }
            }
        } catch (e: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * The only POST here with no parameters at all: the route and the user headers make up the
     * whole request.
     */
    suspend fun userUnsubscribe(accessToken: String, clientId: Int): Result<BaseResponse, Exception> {
        val request = post("user/unsubscribe"
        ).header("User-Access-Token" to accessToken, "User-Client-Id" to clientId)
        try {
            val (_, response, result) = request.awaitStringResponseResult()

            return when (result) {
                is Result.Success -> {
                    var resp: BaseResponse
                    try {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, resp)
                }
                is Result.Failure -> {
                    val content = response.body().asString(response["Content-Type"].firstOrNull())
                    var resp: BaseResponse
                    try {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, content, false)!!
                    } catch (e: Exception) {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, resp)
                }
            }
        } catch (e: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
    }


    suspend fun userGetEvents(
        accessToken: String,
        clientId: Int,
        accountId: Int,
        days: Int,
        accountType: Int = 5,
        typeId: Int?
    ): Result<UserEventsResponse, Exception> {
        // typeId may be null and is passed as-is to get(), while every other parameter is
        // always present.
        val request = get(
            "user/get-events",
            "account" to accountId,
            "account_type" to accountType,
            "days" to days,
            "event_type" to typeId
        ).header("User-Access-Token" to accessToken, "User-Client-Id" to clientId,)
        // Here the triple is destructured directly inside the try instead of through let;
        // otherwise the flow matches the methods above.
        return try {
            val (_, response, result) = request.awaitStringResponseResult()
            when (result) {
                is Result.Success -> {
                    // A body that can't be parsed falls back to an empty <response /> element
                    val body = try {
                        ResponseParser.serializer.read(UserEventsResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(UserEventsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, body)
                }
                is Result.Failure -> {
                    val text = response.body().asString(response["Content-Type"].firstOrNull())
                    val body = try {
                        ResponseParser.serializer.read(UserEventsResponse::class.java, text, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(UserEventsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, body)
                }
            }
        } catch (cause: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * bonus and cash default to 0, and account_type defaults to 5, as in userGetEvents.
     * orderSum is sent as "sum" as given; nothing here checks it
     * against bonus or cash.
     */
    suspend fun userBuyTicket(accessToken: String, clientId: Int, accountId: Int, ticketId: Int, sessionId: String?, orderSum: Int,bonus: Int = 0, cash: Int = 0, accountType: Int = 5): Result<BaseResponse, Exception> {
        // Worked case: orderSum 1500 with bonus 500 and cash left at its default sends sum=1500,
        // bonus=500 and cash=0. sessionId may be null and reaches post as null.
        val request = post(
            "user/buy-ticket",
            "account" to accountId,
            "ticket_id" to ticketId,
            "session_id" to sessionId,
            "sum" to orderSum,
            "bonus" to bonus,
            "cash" to cash,
            "account_type" to accountType,
        ).header("User-Access-Token" to accessToken, "User-Client-Id" to clientId,)
        return try {
            val (_, response, result) = request.awaitStringResponseResult()
            when (result) {
                is Result.Success -> {
                    val body = try {
                        ResponseParser.serializer.read(BaseResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, body)
                }
                is Result.Failure -> {
                    val text = response.body().asString(response["Content-Type"].firstOrNull())
                    val body = try {
                        ResponseParser.serializer.read(BaseResponse::class.java, text, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, body)
                }
            }
        } catch (cause: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * The trailing comma after the route leaves get with no parameters, and no user headers are
     * attached.
     */
    suspend fun userGetWeather(): Result<UserGetWeatherResponse, Exception> {
        val request = get(
            "user/get-weather",
        )
        return try {
            val (_, response, result) = request.awaitStringResponseResult()
            when (result) {
                is Result.Success -> {
                    val body = try {
                        ResponseParser.serializer.read(UserGetWeatherResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(UserGetWeatherResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, body)
                }
                is Result.Failure -> {
                    val text = response.body().asString(response["Content-Type"].firstOrNull())
                    val body = try {
                        ResponseParser.serializer.read(UserGetWeatherResponse::class.java, text, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(UserGetWeatherResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, body)
                }
            }
        } catch (cause: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * page and perPage default to null and reach get as null. The key per-page uses a hyphen,
     * unlike the underscore keys elsewhere, so renaming it to match the others would change what
     * the server receives.
     */
    suspend fun userPushMessages(accessToken: String, clientId: Int, page: Int? = null, perPage: Int? = null): Result<PushMessagesResponse, Exception> {
        val request = get("user/push-messages", "page" to page, "per-page" to perPage).header("User-Access-Token" to accessToken, "User-Client-Id" to clientId)
        return try {
            val (_, response, result) = request.awaitStringResponseResult()
            when (result) {
                is Result.Success -> {
                    val body = try {
                        ResponseParser.serializer.read(PushMessagesResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(PushMessagesResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, body)
                }
                is Result.Failure -> {
                    val text = response.body().asString(response["Content-Type"].firstOrNull())
                    val body = try {
                        ResponseParser.serializer.read(PushMessagesResponse::class.java, text, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(PushMessagesResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, body)
                }
            }
        } catch (cause: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * Reads bonus/available for one account with a GET carrying the account id and the user
     * headers.
     */
    suspend fun gifts(accessToken: String, clientId: Int, accountId: Int): Result<GiftsResponse, Exception> {
        val request = get("bonus/available", "account" to accountId).header("User-Access-Token" to accessToken, "User-Client-Id" to clientId)
        return try {
            val (_, response, result) = request.awaitStringResponseResult()
            when (result) {
                is Result.Success -> {
                    val body = try {
                        ResponseParser.serializer.read(GiftsResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(GiftsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, body)
                }
                is Result.Failure -> {
                    val text = response.body().asString(response["Content-Type"].firstOrNull())
                    val body = try {
                        ResponseParser.serializer.read(GiftsResponse::class.java, text, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(GiftsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, body)
                }
            }
        } catch (cause: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    // The suspend request methods for
    // gift activation, certificate creation and activation, and iiko order submission.

    suspend fun activateGift(
        accessToken: String,
        clientId: Int,
        accountId: Int,
        giftId: String
    ): Result<BaseResponse, Exception> {
        // giftId is a String while accountId is an Int; both go into the POST parameters together
        // with the user headers.
        val request = post(
            "bonus/activate",
            "account" to accountId,
            "gift_id" to giftId
        )
            .header(
                "User-Access-Token" to accessToken,
                "User-Client-Id" to clientId
            )
        return try {
            val (_, response, result) = request.awaitStringResponseResult()
            when (result) {
                is Result.Success -> {
                    // An unparsable body falls back to an empty <response /> document
                    val parsed = try {
                        ResponseParser.serializer.read(BaseResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    val parsed = try {
                        ResponseParser.serializer.read(BaseResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }
        } catch (err: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * Posts a new certificate order without user headers. orderSumRub goes out unchanged as
     * order_sum.
     */
    suspend fun newCertificate(
        recipientEmail: String,
        recipientPhone: String,
        recipientName: String?,
        senderEmail: String?,
        senderPhone: String?,
        senderName: String?,
        congratulationText: String?,
        orderSumRub: Int,
        cardOfdEmail: String?
    ): Result<CertificateNewResponse, Exception> {
        // Nine fields are posted. The recipient email and phone are required Strings; the
        // recipient name, all sender fields and the greeting text are nullable. cardOfdEmail goes
        // out as ofd_recipient, the key the other order calls use for their receipt email.
        val request = post(
            "certificate/new",
            "recipient_email" to recipientEmail,
            "recipient_phone" to recipientPhone,
            "recipient_name" to recipientName,
            "sender_email" to senderEmail,
            "sender_phone" to senderPhone,
            "sender_name" to senderName,
            "congratulation_text" to congratulationText,
            "order_sum" to orderSumRub,
            "ofd_recipient" to cardOfdEmail
        )
        return try {
            val (_, response, result) = request.awaitStringResponseResult()
            when (result) {
                is Result.Success -> {
                    val parsed = try {
                        ResponseParser.serializer.read(CertificateNewResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(CertificateNewResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    val parsed = try {
                        ResponseParser.serializer.read(CertificateNewResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(CertificateNewResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }
        } catch (err: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * The certificate is addressed by uid alone, and skipassNum is sent under the key
     * skipass_bort_num; no user headers are attached.
     */
    suspend fun activateCertificate(
        uid: String,
        skipassNum: String
    ): Result<BaseResponse, Exception> {
        val request = post(
            "certificate/activate-by-uid",
            "uid" to uid,
            "skipass_bort_num" to skipassNum
        )
        return try {
            val (_, response, result) = request.awaitStringResponseResult()
            when (result) {
                is Result.Success -> {
                    val parsed = try {
                        ResponseParser.serializer.read(BaseResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    val parsed = try {
                        ResponseParser.serializer.read(BaseResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }
        } catch (err: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * snils decides the payment mode; sessionId may be null; useBonuses defaults to 0.
     */
    suspend fun iikoAddOrder(
        token: String,
        clientId: Int,
        snils: Int? = null,
        fullName: String,
        phone: String,
        sessionId: String? = null,
        orderSum: Int,
        orders: Map<String, Int>,
        useBonuses: Int = 0,
        ofdRecipientEmail: String?
    ): Result<IIkoAddOrderResponse, Exception> {
        // pay[type] is 1 and pay[account_type] is 5 only when snils is given; otherwise they
        // are 0 and null. phone is sent twice, as customer and order phone. Item entries
        // follow the fixed fields: mapOf("A" to 2) adds "order[items][A]" to 2.
        val item = listOf(
            "pay[type]" to if (snils != null) 1 else 0,
            "pay[account]" to snils,
            "pay[account_type]" to if (snils != null) 5 else null,
            "pay[bonus]" to useBonuses,
            "customer[name]" to fullName,
            "customer[phone]" to phone,
            "customer[client_id]" to clientId,
            "order[guid]" to sessionId,
            "order[phone]" to phone,
            "order[comment]" to "",
            "order[full_sum]" to orderSum,
            "ofd_recipient" to ofdRecipientEmail) + orders.map { "order[items][${it.key}]" to it.value }
        // The list of pairs is spread into post's vararg with *toTypedArray(). The flag goes into
        // the URL through appendQuery rather than into the parameters, and the headers use token
        // as the access token. Item pairs follow the iteration order of orders, which for a map
        // from mapOf is insertion order.
        val request = post("iiko/add-order", *item.toTypedArray())
            .appendQuery("disable_auto_binding_card" to 1)
            .header(
                "User-Access-Token" to token,
                "User-Client-Id" to clientId
            )
        return try {
            val (_, response, result) = request.awaitStringResponseResult()
            when (result) {
                is Result.Success -> {
                    val parsed = try {
                        ResponseParser.serializer.read(IIkoAddOrderResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(IIkoAddOrderResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    val parsed = try {
                        ResponseParser.serializer.read(IIkoAddOrderResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(IIkoAddOrderResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }
        } catch (err: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    // The iiko endpoint calls: payment state, products, order info, stop list and
    // history lite. Each call builds a request, awaits it off the main thread and
    // parses the reply with ResponseParser. A reply that cannot be parsed is read
    // as an empty <response />.

    suspend fun iikoPaymentState(accessToken: String, clientId: Int, orderRequestId: Int): Result<BaseResponse, Exception> {
        val request = get("iiko/payment-state", "order_request_id" to orderRequestId).header(
            "User-Access-Token" to accessToken,
            "User-Client-Id" to clientId
        )

        try {
            // These iiko calls block in Fuel's synchronous response() on Dispatchers.IO instead of
            // suspending in awaitStringResponseResult. The success body is decoded by
            // StringDeserializer as UTF-8 whatever the Content-Type says, while the failure body
            // below is decoded using the Content-Type header, so the two branches can read the
            // same bytes differently.
            val (_, response, result) = withContext(Dispatchers.IO) {
                request.response(StringDeserializer(Charsets.UTF_8))
            }

            return when (result) {
                is Result.Success -> {
                    // result.get() on the Success branch returns the decoded text; it throws only
                    // for a Failure, which this branch rules out.
                    val body = result.get()
                    val parsed = try {
                        ResponseParser.serializer.read(BaseResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    // This branch reads the bytes again from the Response, because the Failure
                    // result carries a FuelError rather than the body text.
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
            return Result.Failure(ApiException.ConnectionError) // return failure
        }
    }

    /**
     * A GET with no parameters and no user headers that asks for the whole product list in one
     * reply.
     */
    suspend fun iikoGetProducts(): Result<IikoGetProductsResponse, Exception> {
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
            return Result.Failure(ApiException.ConnectionError) // return failure
        }
    }

    /**
     * The parameter key is orderId in camel case, unlike the snake_case keys of the other iiko
     * routes, and it is passed to get exactly as written.
     */
    suspend fun iikoGetOrderInfo(accessToken: String, clientId: Int, orderId: String): Result<IikoGetOrderInfoResponse, Exception> {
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

    /**
     * A parameterless GET with no user headers, following the same blocking-on-IO flow as
     * iikoGetProducts.
     */
    suspend fun iikoStopList(): Result<IikoStopListResponse, Exception> {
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

    /**
     * new_only is sent as false unless the caller passes true; how the Boolean is written out is
     * decided by get.
     */
    suspend fun iikoHistoryLite(accessToken: String, clientId: Int, newOnly: Boolean = false): Result<IikoHistoryLiteResponse, Exception> {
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


    /**
     * The ecvi methods split the work into two tries. The first wraps only the await and returns
     * ConnectionError straight from its catch, so the destructured response and result exist only
     * when the exchange finished. The second wraps parsing and the handler calls and maps their
     * failures to the same ConnectionError.
     */
    suspend fun ecviHotels(): Result<EcviHotelsResponse, Exception> {
        // The local named get shadows the inherited get function only from the next line on; the
        // right-hand side here still calls the function.
        val get = get("ecvi/hotels")
        // The catch returns from the function and so has type Nothing, which means the
        // destructuring on this line only ever receives a real Fuel triple.
        val (_, response, result) = try {
            get.awaitStringResponseResult()
        } catch (throwable: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
        return try {
            when (result) {
                is Result.Success -> {
                    val data = result.get()
                    // An unparsable body falls back to an empty response
                    val baseResponse = try {
                        ResponseParser.serializer.read(EcviHotelsResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(EcviHotelsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, baseResponse)
                }
                is Result.Failure -> {
                    val data = response.body().asString(response.get("Content-Type").firstOrNull())
                    val baseResponse = try {
                        ResponseParser.serializer.read(EcviHotelsResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(EcviHotelsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, baseResponse)
                }
            }
        } catch (throwable: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * The dates are Strings passed through unchanged, so their format is whatever the caller
     * supplies. The hotel id and both dates are the only parameters, and no user headers are sent.
     */
    suspend fun ecviReservations(hotelId: Int, dateFrom: String, dateTo: String): Result<EcviReservationsResponse, Exception> {
        val post = post(
            route = "ecvi/reservations",
            "hotel_id" to hotelId,
            "date_from" to dateFrom,
            "date_to" to dateTo,
        )
        // Same two-stage pattern as ecviHotels, with the local post shadowing the post function
        // only after its own declaration.
        val (_, response, result) = try {
            post.awaitStringResponseResult()
        } catch (throwable: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
        return try {
            when (result) {
                is Result.Success -> {
                    val data = result.get()
                    // An unparsable body falls back to an empty response
                    val baseResponse = try {
                        ResponseParser.serializer.read(EcviReservationsResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(EcviReservationsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, baseResponse)
                }
                is Result.Failure -> {
                    val data = response.body().asString(response.get("Content-Type").firstOrNull())
                    val baseResponse = try {
                        ResponseParser.serializer.read(EcviReservationsResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(EcviReservationsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, baseResponse)
                }
            }
        } catch (throwable: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * Several names differ from their parameter keys: guestsCount is sent as adults_count, cost as
     * amount, and recipientEmail as ofd_recipient. diet defaults to null and source to 2. No user
     * headers are attached, but disable_auto_binding_card=1 is added to the URL.
     */
    suspend fun ecviMakeReservation(
        hotelId: Int,
        dateFrom: String,
        dateTo: String,
        tariff: Int,
        roomType: Int,
        guestsCount: Int,
        cost: Int,
        guestFirstName: String,
        guestLastName: String,
        guestPhone: String,
        guestEmail: String,
        diet: Int? = null,
        recipientEmail: String?,
        source: Int = 2
    ): Result<EcviMakeReservationResponse, Exception> {
        val post = post(
            route = "ecvi/make-reservation", "hotel_id" to hotelId,
            "date_from" to dateFrom,
            "date_to" to dateTo,
            "tariff" to tariff,
            "room_type" to roomType,
            "adults_count" to guestsCount,
            "amount" to cost,
            "first_name" to guestFirstName,
            "last_name" to guestLastName,
            "phone" to guestPhone,
            "email" to guestEmail,
            "diet" to diet,
            "ofd_recipient" to recipientEmail,
            "source" to source,
        ).appendQuery(
            "disable_auto_binding_card" to 1,
        )
        val (_, response, result) = try {
            post.awaitStringResponseResult()
        } catch (throwable: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
        return try {
            when (result) {
                is Result.Success -> {
                    val data = result.get()
                    // An unparsable body falls back to an empty response
                    val baseResponse = try {
                        ResponseParser.serializer.read(EcviMakeReservationResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(EcviMakeReservationResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, baseResponse)
                }
                is Result.Failure -> {
                    val data = response.body().asString(response.get("Content-Type").firstOrNull())
                    val baseResponse = try {
                        ResponseParser.serializer.read(EcviMakeReservationResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(EcviMakeReservationResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, baseResponse)
                }
            }
        } catch (throwable: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }
    /**
     * A parameterless GET handled with the same two-stage try as the ecvi calls.
     */
    suspend fun instructorsDictionaries(): Result<InstructorsDictionariesResponse, Exception> {
        val get = get(route = "instructors/dictionaries")
        val (_, response, result) = try {
            get.awaitStringResponseResult()
        } catch (throwable: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
        return try {
            when (result) {
                is Result.Success -> {
                    val data = result.get()
                    // An unparsable body falls back to an empty response
                    val baseResponse = try {
                        ResponseParser.serializer.read(InstructorsDictionariesResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(InstructorsDictionariesResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, baseResponse)
                }
                is Result.Failure -> {
                    val data = response.body().asString(response.get("Content-Type").firstOrNull())
                    val baseResponse = try {
                        ResponseParser.serializer.read(InstructorsDictionariesResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(InstructorsDictionariesResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, baseResponse)
                }
            }
        } catch (throwable: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }
    /**
     * Same flow as instructorsDictionaries for the instructors/list route, read into
     * InstructorsListResponse.
     */
    suspend fun instructorsList(): Result<InstructorsListResponse, Exception> {
        val get = get(route = "instructors/list")
        val (_, response, result) = try {
            get.awaitStringResponseResult()
        } catch (throwable: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }
        return try {
            when (result) {
                is Result.Success -> {
                    val data = result.get()
                    // An unparsable body falls back to an empty response
                    val baseResponse = try {
                        ResponseParser.serializer.read(InstructorsListResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(InstructorsListResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, baseResponse)
                }
                is Result.Failure -> {
                    val data = response.body().asString(response.get("Content-Type").firstOrNull())
                    val baseResponse = try {
                        ResponseParser.serializer.read(InstructorsListResponse::class.java, data, false)!!
                    } catch (throwable: Exception) {
                        ResponseParser.serializer.read(InstructorsListResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, baseResponse)
                }
            }
        } catch (throwable: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * The instructor id is sent under the key said. timeout(5000) sets Fuel's timeout for this one
     * request to 5000 milliseconds; none of the other calls here set one.
     */
    suspend fun instructorWorkDates(instructorId: Int): Result<InstructorWorkDatesResponse, Exception> {
        val request = get("instructors/instructor-work-dates", "said" to instructorId).timeout(5000)
        return try {
            // Unlike the ecvi methods, a single try covers both the await and the parsing, so a
            // failed exchange and a failed parse end in the same catch.
            val (_, response, result) = request.awaitStringResponseResult()
            // parser is just a short local name for the ResponseParser object; its serializer and
            // handlers are used through it in both branches.
            val parser = ResponseParser
            when (result) {
                is Result.Success -> {
                    val body = result.get()
                    val parsed = try {
                        parser.serializer.read(InstructorWorkDatesResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        // An unreadable body is parsed as an empty response
                        parser.serializer.read(InstructorWorkDatesResponse::class.java, "<response />", false)!!
                    }
                    parser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    val parsed = try {
                        parser.serializer.read(InstructorWorkDatesResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        parser.serializer.read(InstructorWorkDatesResponse::class.java, "<response />", false)!!
                    }
                    parser.handleError(response, parsed)
                }
            }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * searchTime and instructorId default to null, so a search may be sent without a time or an
     * instructor. The day is a String and the other three filters are Ints, and no user headers
     * are attached.
     */
    suspend fun instructorsSearch(
        searchDay: String,
        eventType: Int,
        equipment: Int,
        category: Int,
        searchTime: String? = null,
        instructorId: Int? = null
    ): Result<InstructorsSearchResponse, Exception> {
        val request = post(
            "instructors/search",
            "search_day" to searchDay,
            "event_type" to eventType,
            "equipment" to equipment,
            "category" to category,
            "search_time" to searchTime,
            "said" to instructorId
        )
        return try {
            val (_, response, result) = request.awaitStringResponseResult()
            val parser = ResponseParser
            when (result) {
                is Result.Success -> {
                    val body = result.get()
                    val parsed = try {
                        parser.serializer.read(InstructorsSearchResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        // An unreadable body is parsed as an empty response
                        parser.serializer.read(InstructorsSearchResponse::class.java, "<response />", false)!!
                    }
                    parser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    val parsed = try {
                        parser.serializer.read(InstructorsSearchResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        parser.serializer.read(InstructorsSearchResponse::class.java, "<response />", false)!!
                    }
                    parser.handleError(response, parsed)
                }
            }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * Sends the instructorsSearch fields, with time and instructor now required, plus the customer
     * name and phone as fio and phone and the account id. source goes out as order_source here,
     * while the sales, bus and ecvi orders use the key source. accountType defaults to 5, and
     * disable_auto_binding_card=1 is added to the URL.
     */
    suspend fun instructorsPayBankCard(
        token: String,
        clientId: Int,
        searchDay: String,
        searchTime: String,
        eventType: Int,
        equipment: Int,
        category: Int,
        instructorId: Int,
        customerName: String,
        customerPhone: String,
        accountId: Int,
        ofdRecipientEmail: String?,
        accountType: Int = 5,
        source: Int = 2
    ): Result<InstructorsPayBankCardResponse, Exception> {
        val request = post(
            "instructors/pay-bank-card",
            "search_day" to searchDay,
            "search_time" to searchTime,
            "event_type" to eventType,
            "equipment" to equipment,
            "category" to category,
            "said" to instructorId,
            "fio" to customerName,
            "phone" to customerPhone,
            "account" to accountId,
            "ofd_recipient" to ofdRecipientEmail,
            "account_type" to accountType,
            "order_source" to source
        ).appendQuery("disable_auto_binding_card" to 1)
            .header(
                "User-Access-Token" to token,
                "User-Client-Id" to clientId
            )
        return try {
            val (_, response, result) = request.awaitStringResponseResult()
            val parser = ResponseParser
            when (result) {
                is Result.Success -> {
                    val body = result.get()
                    val parsed = try {
                        parser.serializer.read(InstructorsPayBankCardResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        // An unreadable body is parsed as an empty response
                        parser.serializer.read(InstructorsPayBankCardResponse::class.java, "<response />", false)!!
                    }
                    parser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    val parsed = try {
                        parser.serializer.read(InstructorsPayBankCardResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        parser.serializer.read(InstructorsPayBankCardResponse::class.java, "<response />", false)!!
                    }
                    parser.handleError(response, parsed)
                }
            }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * Shares most fields with instructorsPayBankCard, but also sends sum, bonus (default 0) and a
     * required sessionId, leaves out ofd_recipient, and adds no disable_auto_binding_card flag.
     * The value placed in the User-Client-Id header is reserveClientId.
     */
    suspend fun instructorsPaySkiPass(
        token: String,
        reserveClientId: Int,
        searchDay: String,
        searchTime: String,
        eventType: Int,
        equipment: Int,
        category: Int,
        instructorId: Int,
        customerName: String,
        customerPhone: String,
        accountId: Int,
        sum: Int,
        sessionId: String,
        bonus: Int = 0,
        accountType: Int = 5,
        source: Int = 2
    ): Result<BaseResponse, Exception> {
        val request = post(
            "instructors/pay-ski-pass",
            "search_day" to searchDay,
            "search_time" to searchTime,
            "event_type" to eventType,
            "equipment" to equipment,
            "category" to category,
            "said" to instructorId,
            "fio" to customerName,
            "phone" to customerPhone,
            "account" to accountId,
            "sum" to sum,
            "bonus" to bonus,
            "account_type" to accountType,
            "order_source" to source,
            "session_id" to sessionId
        ).header(
            "User-Access-Token" to token,
            "User-Client-Id" to reserveClientId
        )
        return try {
            val (_, response, result) = request.awaitStringResponseResult()
            val parser = ResponseParser
            when (result) {
                is Result.Success -> {
                    val body = result.get()
                    val parsed = try {
                        parser.serializer.read(BaseResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        // An unreadable body is parsed as an empty response
                        parser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    parser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    val parsed = try {
                        parser.serializer.read(BaseResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        parser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    parser.handleError(response, parsed)
                }
            }
        } catch (e: Throwable) {
            Result.Failure(ApiException.ConnectionError)
        }
    }


    /**
     * The sales and bus methods run awaitStringResponseResult inside withContext(Dispatchers.IO)
     * and, like the ecvi methods, return ConnectionError straight from this first catch. res holds
     * Fuel's triple, with second as the Response and third as the body Result.
     */
    suspend fun salesProductList(): Result<SalesProductListResponse, Exception> {
        val request = get("sales/product-list")

        val res = try {
            withContext(Dispatchers.IO) {
                request.awaitStringResponseResult()
            }
        } catch (e: Throwable) {
            return Result.Failure(ApiException.ConnectionError)
        }

        return try {
            val response = res.second
            // Binding result in the when subject scopes it to the when and enables the smart casts
            // to Success or Failure inside each branch.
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
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    val parsed: SalesProductListResponse = try {
                        ResponseParser.serializer.read(SalesProductListResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(SalesProductListResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, parsed)
                }
            }
        } catch (e: Throwable) {
            // Failures while parsing or in the handlers end here; the await failures were already
            // answered by the first catch.
            return Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * Uses the same route as salesProductList with group=true added, and reads the reply into the
     * grouped response class instead. Neither call sends user headers.
     */
    suspend fun salesGroupedProductList(): Result<SalesGroupedProductListResponse, Exception> {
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
     * items arrives as one String prepared by the caller and is sent as a single parameter.
     * comment defaults to null, accountType to 5 and source to 2, and the URL gets
     * disable_auto_binding_card=1 before the user headers are added.
     */
    suspend fun salesCreateOrder(
        accessToken: String, clientId: Int,
        accountId: Int, orderSum: Int, items: String, comment: String? = null,
        ofdRecipientEmail: String?, accountType: Int = 5, source: Int = 2
    ): Result<SalesCreateOrderResponse, Exception> {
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
            // Only the await runs inside the dispatcher switch; parsing and the handler calls run
            // on the caller's dispatcher after withContext returns.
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

    /**
     * A parameterless GET with no user headers, using the same two-stage error handling as the
     * sales calls.
     */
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

    /**
     * An expression body over the companion's await helper, so parsing, fallback and error mapping
     * come from there, with T inferred as BusOrderResponse from the declared return type.
     * cardNumber is sent under the key account and date as travel_date, and the URL flag and user
     * headers are added as in the other payment calls.
     */
    suspend fun busOrder(
        token: String,
        clientId: Int,
        cardNumber: String,
        fio: String,
        phone: String,
        tripId: Int,
        date: String,
        ofdRecipientEmail: String?,
        accountType: Int = 5,
        source: Int = 2
    ): Result<BusOrderResponse, Exception> =
        post(
        "bus/create-order",
            "account" to cardNumber,
            "fio" to fio,
            "phone" to phone,
            "trip_id" to tripId,
            "travel_date" to date,
            "ofd_recipient" to ofdRecipientEmail,
            "account_type" to accountType,
            "source" to source
        ).appendQuery("disable_auto_binding_card" to 1
    ).header(
        "User-Access-Token" to token,
        "User-Client-Id" to clientId
    ).await()


    /**
     * A GET of bus/orders carrying only the user headers, parsed through await with T inferred as
     * BusOrdersHistoryResponse.
     */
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
