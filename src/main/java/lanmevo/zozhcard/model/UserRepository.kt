/*
 * Wraps the user-account network API, filling in session credentials from the shared Profile and
 * mapping raw responses into result types. Most calls force-unwrap profile.token and
 * profile.clientId, and account-scoped ones also profile.currentAccount, so they throw rather than
 * return a failure when no session or account is selected; register, pinConfirm, auth and
 * restorePassword need none of these. Events and gifts go through cachedResponse, which is given a
 * cached value, a network call, a mapper and a setter that writes into per-account maps held here.
 */
package lanmevo.zozhcard.model

import android.os.Build
import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.extensions.mapUnit
import lanmevo.zozhcard.network.FuelUktusApi
import lanmevo.zozhcard.network.mappers.Gift
import lanmevo.zozhcard.network.mappers.RegistrationResult
import lanmevo.zozhcard.network.mappers.ResetPasswordResult
import lanmevo.zozhcard.network.mappers.UserAuthResult
import lanmevo.zozhcard.network.mappers.UserEvents
import lanmevo.zozhcard.network.mappers.UserProfile
import lanmevo.zozhcard.network.mappers.UserPushMessages
import lanmevo.zozhcard.network.mappers.toGifts
import lanmevo.zozhcard.network.mappers.toRegistrationResult
import lanmevo.zozhcard.network.mappers.toResetPasswordResult
import lanmevo.zozhcard.network.mappers.toUserAuthResult
import lanmevo.zozhcard.network.mappers.toUserEvents
import lanmevo.zozhcard.network.mappers.toUserProfile
import lanmevo.zozhcard.network.mappers.toUserPushMessages
import lanmevo.zozhcard.network.responses.GiftsResponse
import lanmevo.zozhcard.network.responses.UserEventsResponse

class UserRepository(val profile: Profile, private val api: FuelUktusApi) {
    /**
     * Event cache keyed by account id. Only loads made without a typeId filter are stored. It is
     * public and mutable, so code outside this class can also change it.
     */
    var userEvents = mutableMapOf<Int, UserEvents>()
    /**
     * Gift lists cached per account id, filled only by getGifts.
     */
    private var userGifts = mutableMapOf<Int, List<Gift>>()

    /**
     * osType defaults to 2, osVersion to the device's Android release and clientVersion to a fixed
     * string. Note that spam is passed last to the API, after the version fields, not in this
     * signature's order.
     */
    suspend fun register(
        login: String,
        password: String,
        phone: String,
        pushToken: String?,
        spam: Boolean,
        osType: Int = 2,
        osVersion: String = Build.VERSION.RELEASE,
        clientVersion: String = "1.7.1"
    ): Result<RegistrationResult, Exception> {
        return api.userRegister(
            login,
            password,
            phone,
            pushToken,
            osType,
            osVersion,
            clientVersion,
            spam
        ).map { it.toRegistrationResult() }
    }

    /**
     * Only success or failure is kept; the response body is dropped.
     */
    suspend fun pinConfirm(clientId: Int, pin: Int): Result<Unit, Exception> {
        return api.userPinConfirm(clientId, pin).mapUnit()
    }

    suspend fun auth(login: String, password: String, pushToken: String?): Result<UserAuthResult, Exception> {
        return api.userAuth(login, password, pushToken).map { it.toUserAuthResult() }
    }

    /**
     * Both login and phone are nullable and are handed to the API unchanged, with no check here.
     */
    suspend fun restorePassword(login: String?, phone: String?): Result<ResetPasswordResult, Exception> =
            api.userResetPassword(login, phone).map { it.toResetPasswordResult() }

    suspend fun loadProfile(): Result<UserProfile, Exception> {
        return api.userGetProfile(profile.token!!, profile.clientId!!.toInt()).map { it.toUserProfile() }
    }

    suspend fun editProfile(
        firstName: String? = null,
        lastName: String? = null,
        secondName: String? = null,
        birthday: String? = null,
        email: String? = null
    ): Result<Unit, Exception> {
        return api.userEditProfile(
            profile.token!!,
            profile.clientId!!.toInt(),
            profile.currentAccount!!.id,
            firstName,
            lastName,
            secondName,
            birthday,
            email
        ).mapUnit()
    }

    suspend fun changePassword(
        oldPassword: String,
        newPassword: String
    ): Result<Unit, Exception> {
        // newPassword is sent in both of the last two argument positions.
        return api.userChangePassword(
            profile.token!!,
            profile.clientId!!.toInt(),
            oldPassword,
            newPassword,
            newPassword
        ).mapUnit()
    }

    suspend fun changeCardOwner(cardUid: String, cardNum: String): Result<Unit, Exception> =
        api.userChangeCardOwner(
            profile.token!!,
            profile.clientId!!.toInt(),
            cardUid,
            cardNum
        ).mapUnit()


    suspend fun hideAccount(): Result<Unit, Exception> =
        api.userHideAccount(
            profile.token!!,
            profile.clientId!!.toInt(),
            profile.currentAccount!!.id
        ).mapUnit()


    suspend fun getEvents(
        needFresh: Boolean,
        days: Int,
        typeId: Int?
    ): Result<UserEvents, Exception> {
        val accountId = profile.currentAccount!!.id
        // A filtered request (typeId not null) passes no cached value. The cache key is only the
        // account id, so a stored entry does not record which days value produced it.
        return cachedResponse<UserEvents, UserEventsResponse>(
            needFresh,
            if (typeId == null) userEvents[profile.currentAccount!!.id] else null
        )
            .fromNetwork {
                api.userGetEvents(
                    profile.token!!,
                    profile.clientId!!.toInt(),
                    profile.currentAccount!!.id,
                    days,
                    typeId = typeId
                )
            }
            .withMapper(UserEventsResponse::toUserEvents)
            .withSetter {
                // Writes under the account that was current when the request started.
                if (typeId == null) userEvents[accountId] = it
            }.get()
    }

    suspend fun getGifts(needFresh: Boolean): Result<List<Gift>, Exception> {
        val accountId = profile.currentAccount!!.id
        // Gifts take no filter, so the cached list for the current account is always offered.
        return cachedResponse<List<Gift>, GiftsResponse>(needFresh, userGifts[profile.currentAccount!!.id])
            .fromNetwork {
                api.gifts(
                    profile.token!!,
                    profile.clientId!!.toInt(),
                    profile.currentAccount!!.id
                )
            }
            .withMapper(GiftsResponse::toGifts)
            .withSetter {
                // Uses accountId captured before the request, so a switch of current account while
                // it runs does not file the list under the new account.
                userGifts[accountId] = it
            }.get()
    }


    suspend fun activateGift(giftId: String): Result<Unit, Exception> =
        api.activateGift(
            profile.token!!,
            profile.clientId!!.toInt(),
            profile.currentAccount!!.id,
            giftId
        ).mapUnit()


    /**
     * Scoped to the client rather than an account, and not cached. Null page or perPage values are
     * forwarded as they are.
     */
    suspend fun getPushMessages(
        page: Int? = null,
        perPage: Int? = null
    ): Result<UserPushMessages, Exception> =
        api.userPushMessages(profile.token!!, profile.clientId!!.toInt(), page, perPage)
            .map { it.toUserPushMessages() }


    /**
     * True only after an unfiltered getEvents stored a value for the current account, or after
     * outside code wrote one into userEvents. Throws if no account is selected.
     */
    fun hasUserEventsCache(): Boolean = userEvents[profile.currentAccount!!.id] != null

    fun hasUserGiftsCache(): Boolean = userGifts[profile.currentAccount!!.id] != null

}
