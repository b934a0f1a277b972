package lanmevo.zozhcard.network

import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.result.Result
import lanmevo.zozhcard.network.responses.BaseResponse

/**
 * Every call posts a form to a relative path, with the access token and client id as headers. Each
 * outcome becomes a Result: a handled success, a handled error, or ConnectionError.
 */
class FuelUktusApi : FuelApi() {

    /**
     * Both copies of the new password go to the server as given; nothing here checks that they
     * match.
     */
    suspend fun userChangePassword(accessToken: String, clientId: Int, password: String, newPassword: String,
                                   newPasswordRepeat: String): Result<BaseResponse, Exception> {
        // The Int client id is passed straight in as a header value, alongside the token.
        val request = post("user/change-password",
            "password" to password,
            "new_password" to newPassword,
            "new_password_repeat" to newPasswordRepeat
        ).header("User-Access-Token" to accessToken, "User-Client-Id" to clientId)
        try {
            val (_, response, result) = request.awaitStringResponseResult()

            return when (result) {
                is Result.Success -> {
                    var resp: BaseResponse
                    try {
                        // If the body fails to parse, or parses to null so that !! throws, the
                        // catch below takes over.
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        // An empty response element stands in for the unreadable body, so
                        // handleSuccess always receives a BaseResponse.
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, resp)
                }
                is Result.Failure -> {
                    // A Failure result carries the error, not the body, so the text is read from
                    // the response itself. The charset comes from the first Content-Type value, or
                    // null when that header is absent.
                    val content = response.body().asString(response["Content-Type"].firstOrNull())
                    var resp: BaseResponse
                    try {
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, content, false)!!
                    } catch (e: Exception) {
                        // An error body that is empty or unreadable is replaced by an empty
                        // response element, so handleError still gets the HTTP response plus a
                        // BaseResponse.
                        resp = ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleError(response, resp)
                }
            }
        } catch (e: Throwable) {
            // Anything thrown inside the try becomes ConnectionError rather than propagating. That
            // includes a failed parse of the fallback body and exceptions from handleSuccess or
            // handleError.
            return Result.Failure(ApiException.ConnectionError)
        }

    }

    /**
     * Both the card UID and the card number are sent; neither is checked for emptiness first.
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
     * Only the card number identifies the card here, unlike userChangeCardOwner, which also sends
     * the UID.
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

    suspend fun userHideAccount(accessToken: String, clientId: Int, accountId: Int): Result<BaseResponse, Exception> {
        // The account id goes out as the integer form field "account".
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

    suspend fun userUnsubscribe(accessToken: String, clientId: Int): Result<BaseResponse, Exception> {
        // The request has no form fields; the user is identified only by the two headers.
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
}
