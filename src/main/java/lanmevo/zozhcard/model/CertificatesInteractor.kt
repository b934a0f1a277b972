/*
 * Runs certificate activation and purchase on the IO dispatcher through the repository. Callers
 * set the recipient and sender fields first, and buy packs them into a CertificateData.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.network.mappers.OrderUrl

class CertificatesInteractor(private val profile: Profile, private val certificatesRepository: CertificatesRepository) {


    var congratulationText: String? = null
    var recipientEmail: String? = null
    var recipientName: String? = null
    var recipientPhone: String? = null
    var senderEmail: String? = null
    var senderName: String? = null
    var senderPhone: String? = null

    suspend fun activate(uid: String): Result<Unit, Exception> =
        withContext(Dispatchers.IO) {
            // Uses the current account's first skipass; with no account or an empty list it
            // returns a Failure without calling the repository.
            certificatesRepository.activate(uid, profile.currentAccount?.skipasses?.firstOrNull() ?: return@withContext Result.Failure(Exception("Отсутствуют ЗОЖ карты")))
        }

    suspend fun buy(orderSum: Int, buyMethod: BuyMethod) : Result<OrderUrl, Exception> =
        withContext(Dispatchers.IO) {
            // If recipientEmail or recipientPhone is still null, !! throws instead of returning a
            // Failure.
            certificatesRepository.buy(CertificateData(recipientEmail!!, recipientPhone!!, recipientName, senderEmail, senderPhone, senderName, congratulationText), orderSum, buyMethod)
        }
}
