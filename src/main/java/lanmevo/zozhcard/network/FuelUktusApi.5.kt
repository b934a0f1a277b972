package lanmevo.zozhcard.network

import com.github.kittinunf.fuel.coroutines.awaitStringResponseResult
import com.github.kittinunf.result.Result
import lanmevo.zozhcard.network.responses.BaseResponse
import lanmevo.zozhcard.network.responses.CertificateNewResponse
import lanmevo.zozhcard.network.responses.IIkoAddOrderResponse

// This file shows one part of the FuelUktusApi class: the suspend request methods for
// gift activation, certificate creation and activation, and iiko order submission.
// It relies on these members declared elsewhere in the class:
//   companion object
class FuelUktusApi : FuelApi() {

    /**
     * Posts a gift activation for one account and returns the parsed BaseResponse or an error.
     */
    suspend fun activateGift(
        accessToken: String,
        clientId: Int,
        accountId: Int,
        giftId: String
    ): Result<BaseResponse, Exception> {
        // Carries the user's token and client id headers; newCertificate and activateCertificate
        // send neither.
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
                        // A null from read throws inside this try, so it also takes the
                        // empty-document fallback.
                        ResponseParser.serializer.read(BaseResponse::class.java, result.get(), false)!!
                    } catch (e: Exception) {
                        ResponseParser.serializer.read(BaseResponse::class.java, "<response />", false)!!
                    }
                    ResponseParser.handleSuccess(response, parsed)
                }
                is Result.Failure -> {
                    // The error body is decoded with the charset named in the response's
                    // Content-Type, when there is one. It is parsed with the same empty-document
                    // fallback, so handleError always gets an object.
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
            // Any Throwable from sending, awaiting, parsing or the handlers ends here as
            // ConnectionError, so callers never see the underlying cause. This includes a null
            // from a fallback read.
            Result.Failure(ApiException.ConnectionError)
        }
    }

    /**
     * Posts a new certificate order without user headers. orderSum goes out unchanged as
     * order_sum.
     */
    suspend fun newCertificate(
        recipientEmail: String,
        recipientPhone: String,
        recipientName: String,
        senderEmail: String,
        senderPhone: String,
        senderName: String,
        congratulationText: String,
        orderSum: Int,
        ofdRecipientEmail: String
    ): Result<CertificateNewResponse, Exception> {
        val request = post(
            "certificate/new",
            "recipient_email" to recipientEmail,
            "recipient_phone" to recipientPhone,
            "recipient_name" to recipientName,
            "sender_email" to senderEmail,
            "sender_phone" to senderPhone,
            "sender_name" to senderName,
            "congratulation_text" to congratulationText,
            "order_sum" to orderSum,
            "ofd_recipient" to ofdRecipientEmail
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
     * Activates a certificate by uid against a skipass number, sent as skipass_bort_num.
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
     * accountId decides the payment mode; orderGuid may be null; bonus defaults to 0.
     */
    suspend fun iikoAddOrder(
        accessToken: String,
        clientId: Int,
        accountId: Int? = null,
        customerName: String,
        customerPhone: String,
        orderGuid: String? = null,
        orderSum: Int,
        orders: Map<String, Int>,
        bonus: Int = 0,
        ofdRecipientEmail: String
    ): Result<IIkoAddOrderResponse, Exception> {
        // pay[type] is 1 and pay[account_type] is 5 only when accountId is given; otherwise they
        // are 0 and null. customerPhone is sent twice, as customer and order phone. Item entries
        // follow the fixed fields: mapOf("A" to 2) adds "order[items][A]" to 2.
        val item = listOf(
            "pay[type]" to if (accountId != null) 1 else 0,
            "pay[account]" to accountId,
            "pay[account_type]" to if (accountId != null) 5 else null,
            "pay[bonus]" to bonus,
            "customer[name]" to customerName,
            "customer[phone]" to customerPhone,
            "customer[client_id]" to clientId,
            "order[guid]" to orderGuid,
            "order[phone]" to customerPhone,
            "order[comment]" to "",
            "order[full_sum]" to orderSum,
            "ofd_recipient" to ofdRecipientEmail) + orders.map { "order[items][${it.key}]" to it.value }
        // The spread passes the list as post's vararg parameters. disable_auto_binding_card is
        // appended to the URL query, not to the posted parameters.
        val request = post("iiko/add-order", *item.toTypedArray())
            .appendQuery("disable_auto_binding_card" to 1)
            .header(
                "User-Access-Token" to accessToken,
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

}
