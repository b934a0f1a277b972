package lanmevo.zozhcard.network

import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.result.Result
import lanmevo.zozhcard.network.responses.BaseResponse
import lanmevo.zozhcard.network.responses.GiftsResponse
import lanmevo.zozhcard.network.responses.PushMessagesResponse
import lanmevo.zozhcard.network.responses.UserEventsResponse
import lanmevo.zozhcard.network.responses.UserGetWeatherResponse

/**
 * Each call awaits the body as a string and parses it into its response type, falling back to an
 * empty <response /> element when parsing fails. It then passes the status to
 * ResponseParser.handleSuccess or handleError, and any throwable ends as
 * ApiException.ConnectionError.
 */
class FuelUktusApi : FuelApi() {


    suspend fun userGetEvents(
        accessToken: String,
        clientId: Int,
        accountId: Int,
        days: Int,
        accountType: Int,
        eventType: Int?
    ): Result<UserEventsResponse, Exception> {
        // eventType may be null and is passed as-is to get(), while every other parameter is
        // always present.
        val request = get(
            "user/get-events",
            "account" to accountId,
            "account_type" to accountType,
            "days" to days,
            "event_type" to eventType
        ).header("User-Access-Token" to accessToken, "User-Client-Id" to clientId,)
        return try {
            // The request part of the triple is not needed; only the response (status, headers)
            // and the body result are used.
            val (_, response, result) = request.awaitStringResponseResult()
            when (result) {
                is Result.Success -> {
                    // A body that can't be parsed falls back to an empty <response /> element
                    val body = try {
                        // A null result fails !! here, and that is caught below, so a null also
                        // takes the empty-element fallback.
                        ResponseParser.serializer.read(UserEventsResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(UserEventsResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, body)
                }
                is Result.Failure -> {
                    // On failure, the body is decoded with the charset from the first Content-Type
                    // value, and is still parsed so that handleError gets the server's fields.
                    // With no Content-Type header, null is passed.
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
            // This catch also takes exceptions from the parsers and the handlers below, not only
            // transport errors. A null from the fallback read, which fails its !!, likewise ends
            // here as ConnectionError.
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * bonus and cash default to 0, and account_type defaults to 5, whereas userGetEvents makes the
     * caller supply accountType. orderSum is sent as "sum" as given; nothing here checks it
     * against bonus or cash.
     */
    suspend fun userBuyTicket(accessToken: String, clientId: Int, accountId: Int, ticketId: Int, sessionId: String, orderSum: Int,bonus: Int = 0, cash: Int = 0, accountType: Int = 5): Result<BaseResponse, Exception> {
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
     * This is the only call here sent without the User-Access-Token and User-Client-Id headers.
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

    suspend fun userPushMessages(accessToken: String, clientId: Int, page: Int? = null, perPage: Int? = null): Result<PushMessagesResponse, Exception> {
        // The paging key is "per-page" with a hyphen, unlike the underscored keys elsewhere. Both
        // page and perPage default to null.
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

    suspend fun gifts(accessToken: String, clientId: Int, accountId: Int): Result<GiftsResponse, Exception> {
        // Unlike the other calls, this path is under bonus/ rather than user/. It takes the
        // account id but no account type.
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

}
