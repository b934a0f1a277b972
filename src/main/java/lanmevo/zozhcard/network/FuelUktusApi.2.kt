package lanmevo.zozhcard.network

import android.os.Build
import com.github.kittinunf.fuel.core.FuelError
import com.github.kittinunf.fuel.core.Request
import com.github.kittinunf.fuel.core.Response
import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.result.Result
import lanmevo.zozhcard.network.responses.BaseResponse
import lanmevo.zozhcard.network.responses.UserPinConfirmResponse
import lanmevo.zozhcard.network.responses.UserProfileResponse
import lanmevo.zozhcard.network.responses.UserRegisterResponse
import lanmevo.zozhcard.network.responses.UserResetPasswordResponse

// Each request parses the reply body, falling back to an empty <response /> when the body
// can't be read; any failure while awaiting or parsing is reported as a connection error.
class FuelUktusApi : FuelApi() {

    /**
     * The optional fields use defaults from the running device and a fixed client version. A
     * passed-in pushToken of null is still handed to post as a "push_token" pair.
     */
    suspend fun userRegister(
        login: String, password: String,
        phone: String, pushToken: String? = null,
        osType: Int = 2, osVersion: String = Build.VERSION.RELEASE,
        clientVersion: String = "1.7.1",
        spam: Boolean = true
    ): Result<UserRegisterResponse, Exception> {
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
        // Any Throwable from awaiting, decoding or either parse becomes
        // ApiException.ConnectionError, so these methods return a Failure instead of throwing.
        return try {
            request
                .awaitStringResponseResult()
                .let<
                        Triple<Request, Response, Result<String, FuelError>>,
                        Result<UserRegisterResponse, Exception>
                        > { (_, response, result) ->
                    when (result) {
                        is Result.Success -> {
                            val model = try {
                                // A body that cannot be read as UserRegisterResponse does not fail
                                // the call. It falls back to the empty model below, and
                                // handleSuccess still decides the result from the response.
                                ResponseParser.serializer.read(UserRegisterResponse::class.java, result.get(), false)!!
                            } catch (e: Exception) {
                                // The fallback parses an empty <response /> so a model always
                                // exists even when the body is unreadable. If this fallback read
                                // also throws, the outer catch reports a connection error.
                                ResponseParser.serializer.read(UserRegisterResponse::class.java, "<response />", false)!!
                            }
                            ResponseParser.handleSuccess(response, model)
                        }
                        is Result.Failure -> {
                            // A failed result can still carry a server reply, so the body is
                            // decoded with the charset from the first Content-Type value. A parsed
                            // error model then reaches handleError alongside the response.
                            val body = response.body().asString(response["Content-Type"].firstOrNull())
                            val model = try {
                                ResponseParser.serializer.read(UserRegisterResponse::class.java, body, false)!!
                            } catch (e: Exception) {
                                ResponseParser.serializer.read(UserRegisterResponse::class.java, "<response />", false)!!
                            }
                            // The error path uses the same empty-model fallback as the success
                            // path, so handleError never gets a null model.
                            ResponseParser.handleError(response, model)
                        }
                    }
                }
        } catch (e: Throwable) {
            // Callers see one error value here whatever the cause, so the original exception is
            // not passed on.
            Result.Failure(ApiException.ConnectionError)
        }
    }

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

    suspend fun userGetProfile(
        accessToken: String,
        clientId: Int
    ): Result<UserProfileResponse, Exception> {
        // GET sends no form fields, so the token and client id go only in the User-Access-Token
        // and User-Client-Id headers.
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
        // This posts to the same "user/profile" path that userGetProfile reads with GET. Every
        // optional field defaults to null and is passed to post as a pair either way.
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
        return try {
            request
                .awaitStringResponseResult()
                .let<
                        Triple<Request, Response, Result<String, FuelError>>,
                        Result<BaseResponse, Exception>
                        > { (_, response, result) ->
                    when (result) {
                        is Result.Success -> {
                            // BaseResponse is the only model here, so an edit reply carries no
                            // profile data back.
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
     * Only login and phone are sent. No access token is needed to ask for a reset.
     */
    suspend fun userResetPassword(
        login: String,
        phone: String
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

}
