/*
 * Sends certificate activation and purchase requests through FuelUktusApi. Activation keeps only
 * success or failure of the call. A purchase is routed by BuyMethod: the bank card path copies
 * each CertificateData field, the order sum and the card's OFD email into api.newCertificate, and
 * maps a successful response to an OrderUrl. Any other purchase method throws before any network
 * call is made.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map
import lanmevo.zozhcard.extensions.mapUnit
import lanmevo.zozhcard.network.FuelUktusApi
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.network.mappers.toOrderUrl

/**
 * Holds no state of its own, so each call relies only on its arguments and the api.
 */
class CertificatesRepository(
    private val api: FuelUktusApi
) {
	/**
	 * mapUnit turns the api result into one that carries no value, so callers check only for
	 * failure.
	 */
	suspend fun activate(uid: String, skipassNum: String) = api.activateCertificate(uid, skipassNum).mapUnit()

	/**
	 * Buy a certificate; only [BuyMethod.BankCard] is supported, [BuyMethod.ZozhCard] throws.
	 */
	suspend fun buy(
		certificateData: CertificateData,
		orderSum: Int,
		buyMethod: BuyMethod
	): Result<OrderUrl, Exception> = when (buyMethod) {
		is BuyMethod.ZozhCard -> throw UnsupportedOperationException()
		is BuyMethod.BankCard -> buyBankCard(certificateData, orderSum, buyMethod).map { it.toOrderUrl() }
	}

	/**
	 * Buy a certificate using a bank card payment method.
	 */
	private suspend fun buyBankCard(certData: CertificateData, orderSumRub: Int, buyMethod: BuyMethod.BankCard) = api.newCertificate(
		recipientEmail = certData.recipientEmail,
		recipientPhone = certData.recipientPhone,
		recipientName = certData.recipientName,
		senderEmail = certData.senderEmail,
		senderPhone = certData.senderPhone,
		senderName = certData.senderName,
		congratulationText = certData.congratulationText,
		orderSumRub = orderSumRub,
		cardOfdEmail = buyMethod.ofdRecipientEmail
	)
}
