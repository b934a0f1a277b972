/*
 * Turns several order and payment responses into an OrderUrl. Each wrapper unwraps its nested url
 * object, delegates to one conversion, and throws if that object is missing.
 */
package lanmevo.zozhcard.network.mappers

import lanmevo.zozhcard.network.responses.BusOrderResponse
import lanmevo.zozhcard.network.responses.CertificateNewResponse
import lanmevo.zozhcard.network.responses.EcviMakeReservationResponse
import lanmevo.zozhcard.network.responses.InstructorsPayBankCardResponse
import lanmevo.zozhcard.network.responses.OrderUrlResponse
import lanmevo.zozhcard.network.responses.SalesCreateOrderResponse

/**
 * A missing googlePay flag defaults to false, and the other fields pass through unchanged and may
 * stay null.
 */
fun OrderUrlResponse.toOrderUrl() =
        OrderUrl(
                googlePay ?: false, url, successUrl, failUrl, acsUrl, paReq, termUrl, md)

fun CertificateNewResponse.toOrderUrl() = url!!.toOrderUrl()
fun InstructorsPayBankCardResponse.toOrderUrl() = url!!.toOrderUrl()
/**
 * Here the url sits one level deeper, under reservation, and both levels must be non-null.
 */
fun EcviMakeReservationResponse.toOrderUrl() = reservation!!.url!!.toOrderUrl()
fun SalesCreateOrderResponse.toOrderUrl() = url!!.toOrderUrl()
fun BusOrderResponse.toOrderUrl() = url!!.toOrderUrl()
