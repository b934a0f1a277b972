package lanmevo.zozhcard.network

import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.result.Result
import lanmevo.zozhcard.network.responses.BaseResponse
import lanmevo.zozhcard.network.responses.InstructorWorkDatesResponse
import lanmevo.zozhcard.network.responses.InstructorsPayBankCardResponse
import lanmevo.zozhcard.network.responses.InstructorsSearchResponse

class FuelUktusApi: FuelApi() {

    suspend fun instructorWorkDates(instructorId: Int): Result<InstructorWorkDatesResponse, Exception> {
        // This is the only call here with its own timeout, 5000 ms (5 seconds). The other calls
        // keep Fuel's default.
        val request = get("instructors/instructor-work-dates", "said" to instructorId).timeout(5000)
        return try {
            val (_, response, result) = request.awaitStringResponseResult()
            val parser = ResponseParser
            when (result) {
                is Result.Success -> {
                    val body = result.get()
                    val parsed = try {
                        // The !! turns a null result into an exception, so the catch below also
                        // handles a null result.
                        parser.serializer.read(InstructorWorkDatesResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        // An unreadable body is parsed as an empty response
                        parser.serializer.read(InstructorWorkDatesResponse::class.java, "<response />", false)!!
                    }
                    // Both branches pass the raw response with the parsed body, so the handler can
                    // use the status and headers as well.
                    parser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    // result.get() would throw on a failure, so the error body is read from the
                    // response itself. The charset is the first Content-Type value, or null when
                    // the header is absent.
                    val body = response.body().asString(response["Content-Type"].firstOrNull())
                    val parsed = try {
                        parser.serializer.read(InstructorWorkDatesResponse::class.java, body, false)!!
                    } catch (e: Exception) {
                        // The fallback parse means handleError always receives a parsed object,
                        // even when the error body is empty or not XML.
                        parser.serializer.read(InstructorWorkDatesResponse::class.java, "<response />", false)!!
                    }
                    parser.handleError(response, parsed)
                }
            }
        } catch (e: Throwable) {
            // Any Throwable ends here as ConnectionError, including one thrown by the fallback
            // parse or by handleSuccess or handleError, so this result does not always mean a
            // network fault.
            Result.Failure(ApiException.ConnectionError)
        }
    }

    suspend fun instructorsSearch(
        searchDay: String,
        eventType: Int,
        equipment: Int,
        category: Int,
        searchTime: String? = null,
        instructorId: Int? = null
    ): Result<InstructorsSearchResponse, Exception> {
        // searchTime and instructorId default to null and are still passed as pairs, so Fuel
        // decides how a null value is sent.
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
                    // As in instructorWorkDates, the error body is read from the response, and an
                    // unreadable body falls back to an empty response.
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

    suspend fun instructorsPayBankCard(
        accessToken: String,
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
        ofdRecipientEmail: String,
        accountType: Int = 5,
        source: Int = 2
    ): Result<InstructorsPayBankCardResponse, Exception> {
        // For a POST, Fuel sends these pairs as the form body. The appendQuery flag goes in the
        // URL instead.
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
                "User-Access-Token" to accessToken,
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
                    // Same failure handling as instructorWorkDates, parsed as
                    // InstructorsPayBankCardResponse.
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
     * bonus is sent as 0 unless the caller passes a value. accountType and source keep the same
     * defaults as instructorsPayBankCard.
     */
    suspend fun instructorsPaySkiPass(
        accessToken: String,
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
        orderSum: Int,
        sessionId: String,
        bonus: Int = 0,
        accountType: Int = 5,
        source: Int = 2
    ): Result<BaseResponse, Exception> {
        // Unlike pay-bank-card, this request sends sum, bonus and session_id, and has no
        // ofd_recipient and no disable_auto_binding_card flag.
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
            "sum" to orderSum,
            "bonus" to bonus,
            "account_type" to accountType,
            "order_source" to source,
            "session_id" to sessionId
        ).header(
            "User-Access-Token" to accessToken,
            "User-Client-Id" to clientId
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
                    // Same failure handling as the other calls, parsed as BaseResponse.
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
}
