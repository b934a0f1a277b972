package lanmevo.zozhcard.network

import android.os.Build
import android.util.Log
import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.result.Result
import lanmevo.zozhcard.network.responses.CustomContentResponse
import lanmevo.zozhcard.network.responses.FeedbackResponse
import lanmevo.zozhcard.network.responses.ServicesStateResponse
import lanmevo.zozhcard.network.responses.UserAuthResponse

/**
 * Client for the zozhcard endpoints. Each call returns a Result and is meant not to throw: parse
 * errors fall back to an empty response, and other errors map to ApiException.ConnectionError.
 */
class FuelUktusApi(baseUrl : String) : FuelApi(baseUrl) {

    companion object {
        private const val CONTENT_TYPE = "application/x-www-form-urlencoded"
    }

    init {
        with(fuelManager) {
            // Added in init, so every request built through this fuelManager passes through the
            // auth interceptor.
            addRequestInterceptor(authRequestInterceptor())
            // Forwards each request/response pair to the next handler unchanged.
            addResponseInterceptor { next -> { request, response -> next(request, response) } }
            // Assigning replaces any base headers already set on fuelManager; these two then go
            // with every request it sends.
            this.baseHeaders = mapOf(
                    "Client" to "android",
                    "Client-Api-Version" to "3.1.2"
            )
        }
    }

    suspend fun servicesState(): Result<ServicesStateResponse, Exception> {
        var result : Result<ServicesStateResponse, Exception>

        val request = get("services/state")
        Log.e("servicesState", "result get: " + request)

        // The result is assigned from the try expression, so it is always either the parsed
        // outcome or a ConnectionError failure.
        result = try {
            request
                    .awaitStringResponseResult()
                    .let { (_, response, data) ->
                        when (data) {
                            is Result.Success -> ResponseParser.handleSuccess(response, try {
                                ResponseParser.serializer.read(ServicesStateResponse::class.java, data.get(), false)!!
                            } catch (e: Exception) {
                                // If the body can't be parsed, an empty "<response />" document is
                                // parsed instead, so handleSuccess still gets a non-null object
                                // rather than an exception. The same fallback is used in every
                                // method here.
                                ResponseParser.serializer.read(ServicesStateResponse::class.java, "<response />", false)!!
                            })
                            is Result.Failure -> ResponseParser.handleError(response, try {
                                // On failure the error body is decoded using the first
                                // Content-Type header value. If there is none, null is passed, and
                                // the same "<response />" fallback applies if parsing fails.
                                ResponseParser.serializer.read(ServicesStateResponse::class.java, response.body().asString(response.get("Content-Type").firstOrNull()), false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(ServicesStateResponse::class.java, "<response />", false)!!
                            })
                        }
                    }
        } catch (e: Throwable) {
            // Any Throwable thrown while awaiting or parsing becomes ConnectionError, so callers
            // can't tell a network fault from a parse fault.
            Result.Failure(ApiException.ConnectionError)
        }

        Log.e("servicesState", "result: " + result)

        return result
    }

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
     * Sends no codes parameter at all, unlike the overload above.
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

    suspend fun feedback(accessToken: String?, clientId: Int?, fio: String?, phone: String?, email: String?, text: String?, technicalData: String?): Result<FeedbackResponse, Exception> {
        val request = post("user/feedback",
                "fio" to fio,
                "phone" to phone,
                "email" to email,
                "text" to text,
                "technical_data" to technicalData
        ).also {
            // Both auth headers are sent only when token and client id are both present. Otherwise
            // the feedback is posted without any user identity headers.
            if (accessToken != null && clientId != null) {
                it.header(
                        "User-Access-Token" to accessToken,
                        "User-Client-Id" to clientId)
            }
        }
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

    suspend fun userAuth(login: String?,
                         password: String?,
                         pushToken: String? = null,
                         osType: Int = 2,
                         osVersion: String = Build.VERSION.RELEASE,
                         clientVersion: String = "1.7.1"
    ): Result<UserAuthResponse, Exception> {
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

}
