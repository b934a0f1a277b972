/*
 * Fetches instructor data and pays for instructor sessions through the API. The dictionary and the
 * instructor list are held in memory and fetched through the cachedResponse chain, which is given
 * a needFresh flag. Work dates, search and payment always go to the network. Payment branches on
 * the buy method, and both payment paths read the token and client id from Profile, so these must
 * be set before paying.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.network.FuelUktusApi
import lanmevo.zozhcard.network.mappers.Instructor
import lanmevo.zozhcard.network.mappers.InstructorPeriods
import lanmevo.zozhcard.network.mappers.InstructorsDictionary
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.network.mappers.toInstructors
import lanmevo.zozhcard.network.mappers.toInstructorsDictionary
import lanmevo.zozhcard.network.mappers.toInstructorsPeriods
import lanmevo.zozhcard.network.mappers.toOrderUrl
import lanmevo.zozhcard.network.responses.BaseResponse
import lanmevo.zozhcard.network.responses.InstructorsDictionariesResponse
import lanmevo.zozhcard.network.responses.InstructorsListResponse
import lanmevo.zozhcard.network.responses.InstructorsPayBankCardResponse

class InstructorsRepository(private val profile: Profile,
                            private val api: FuelUktusApi) {

    /**
     * Stays null until the setter in getDictionary stores a mapped value; nothing else in this
     * class writes it.
     */
    private var instructorsDictionary: InstructorsDictionary? = null
    /**
     * Written only by the setter in getInstructors.
     */
    private var instructors: List<Instructor>? = null

    /**
     * Passes the cache helper the needFresh flag and the current field, then the dictionaries
     * endpoint, a mapper from the raw response, and the field's setter; get() produces the final
     * Result.
     */
    suspend fun getDictionary(needFresh: Boolean): Result<InstructorsDictionary, Exception> =
            cachedResponse<InstructorsDictionary, InstructorsDictionariesResponse>(needFresh, instructorsDictionary)
                    .fromNetwork(api::instructorsDictionaries)
                    .withMapper(InstructorsDictionariesResponse::toInstructorsDictionary)
                    .withSetter(this::instructorsDictionary::set)
                    .get()

    /**
     * Uses the same chain as getDictionary, applied to the instructor list field and its endpoint.
     */
    suspend fun getInstructors(needFresh: Boolean): Result<List<Instructor>, Exception> =
            cachedResponse<List<Instructor>, InstructorsListResponse>(needFresh, instructors)
                    .fromNetwork(api::instructorsList)
                    .withMapper(InstructorsListResponse::toInstructors)
                    .withSetter(this::instructors::set)
                    .get()

    /**
     * Not cached. A response with no instructor, or an instructor with no dates, becomes an empty
     * string rather than a failure, while network errors stay failures.
     */
    suspend fun getInstructorWorkDates(instructorId: Int): Result<String, Exception> {
        return api.instructorWorkDates(instructorId)
                .map { body ->
                    body.instructor?.dates ?: ""
                }
    }

    /**
     * searchTime and instructorId default to null and are passed to the API as given; results are
     * not cached.
     */
    suspend fun search(searchDay: String, eventType: Int, equipment: Int, category: Int, searchTime: String? = null, instructorId: Int? = null)
            : Result<List<InstructorPeriods>, Exception> =
            api.instructorsSearch(searchDay, eventType, equipment, category, searchTime, instructorId)
                    .map {
                        it.toInstructorsPeriods()
                    }

    /**
     * Only the zozh card branch uses orderSum and sessionId.
     */
    suspend fun pay(instructorBuy: InstructorBuy, orderSum: Int, buyMethod: BuyMethod, sessionId: String): Result<OrderUrl, Exception> {
        return when (buyMethod) {
            // paying with the zozh card yields no order url, so an empty one is returned
            is BuyMethod.ZozhCard -> payZozhCard(instructorBuy, orderSum, buyMethod, sessionId).map {
                OrderUrl()
            }

            is BuyMethod.BankCard -> payBankCard(instructorBuy, buyMethod).map {
                // Converts the bank card response into the returned OrderUrl.
                it.toOrderUrl()
            }
        }

    }

    /**
     * Pays from the account carried by the zozh card buy method. The !! on token and clientId
     * throws before any request is made if the profile lacks them, and clientId must parse as an
     * Int; these errors are thrown, not returned as a failed Result.
     */
    private suspend fun payZozhCard(instructorBuy: InstructorBuy, orderSum: Int, buyMethod: BuyMethod.ZozhCard, sessionId: String)
            : Result<BaseResponse, Exception> =
            api.instructorsPaySkiPass(
                    token = profile.token!!,
                    reserveClientId = profile.clientId!!.toInt(),
                    searchDay = instructorBuy.searchDay,
                    searchTime = instructorBuy.searchTime,
                    eventType = instructorBuy.eventType,
                    equipment = instructorBuy.equipment,
                    category = instructorBuy.category,
                    instructorId = instructorBuy.instructorId,
                    customerName = instructorBuy.customerName,
                    customerPhone = instructorBuy.customerPhone,
                    accountId = buyMethod.account.id,
                    sum = orderSum,
                    sessionId = sessionId,
                    bonus = buyMethod.bonus
            )

    /**
     * Unlike payZozhCard, this charges the profile's current account, not one from the buy method.
     * It sends no sum or session id, and it also throws if currentAccount is null.
     */
    private suspend fun payBankCard(instructorBuy: InstructorBuy, buyMethod: BuyMethod.BankCard)
            : Result<InstructorsPayBankCardResponse, Exception> =
            api.instructorsPayBankCard(
                    token = profile.token!!,
                    clientId = profile.clientId!!.toInt(),
                    searchDay = instructorBuy.searchDay,
                    searchTime = instructorBuy.searchTime,
                    eventType = instructorBuy.eventType,
                    equipment = instructorBuy.equipment,
                    category = instructorBuy.category,
                    instructorId = instructorBuy.instructorId,
                    customerName = instructorBuy.customerName,
                    customerPhone = instructorBuy.customerPhone,
                    accountId = profile.currentAccount!!.id,
                    ofdRecipientEmail = buyMethod.ofdRecipientEmail
            )

    /**
     * True once the setter in getDictionary has stored a value.
     */
    fun hasInstructorsDictionaryCache() = (instructorsDictionary != null)

    fun hasInstructorsCache() = (instructors != null)
}
