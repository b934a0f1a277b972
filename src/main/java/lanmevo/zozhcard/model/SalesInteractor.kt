/*
 * Runs sales and instructors repository calls as suspend functions on the IO dispatcher and keeps
 * a random session token that only createOrder sends. Holidays are read from the instructors
 * dictionary, and resetSession replaces the token.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import lanmevo.zozhcard.extensions.generateRandomToken
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.network.mappers.SalesProductList

class SalesInteractor(private val salesRepository: SalesRepository,
                      private val instructorsRepository: InstructorsRepository) {

    /**
     * Generated once per interactor, then the same value goes with every createOrder call until
     * resetSession runs.
     */
    private var sessionId = generateRandomToken()

    suspend fun getProductList(needFresh: Boolean): Result<SalesProductList, Exception> {
        return withContext(Dispatchers.IO) {
            salesRepository.getProductList(needFresh)
        }
    }

    suspend fun getHolidays(): Result<String, Exception> {
        return withContext(Dispatchers.IO) {
            // Passes false to getDictionary and keeps only the holidays field, and a failure is
            // rewrapped with the same error.
            when (val result = instructorsRepository.getDictionary(false)) {
                is Result.Success -> Result.success(result.value.holidays)
                is Result.Failure -> Result.Failure(result.error)
            }
        }
    }

    suspend fun createOrder(ticketId: Int, orderSum: Int, buyMethod: BuyMethod): Result<OrderUrl, Exception> {
        return withContext(Dispatchers.IO) {
            salesRepository.createOrder(ticketId, orderSum, buyMethod, sessionId)
        }
    }

    suspend fun topUpBalance(orderSum: Int, buyMethod: BuyMethod): Result<OrderUrl, Exception> {
        return withContext(Dispatchers.IO) {
            salesRepository.topUpBalance(orderSum, buyMethod)
        }
    }

    fun hasProductListCache(): Boolean {
        return salesRepository.hasProductListCache()
    }

    fun hasHolidaysCache(): Boolean {
        // Holidays come from the instructors dictionary, so that dictionary's cache decides the
        // answer.
        return instructorsRepository.hasInstructorsDictionaryCache()
    }

    fun resetSession() {
        sessionId = generateRandomToken()
    }
}
