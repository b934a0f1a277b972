/*
 * Each suspend method here runs a UserRepository call on the IO dispatcher and returns its Result
 * to the caller. Passwords go through toSha256 before they reach the repository. loadProfile also
 * copies a successful profile into the shared Profile and saves it. getEvents turns an empty event
 * list into a failure, and the two cache checks run directly on the caller's thread.
 */
package lanmevo.zozhcard.model

import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.extensions.toSha256
import lanmevo.zozhcard.network.mappers.Gift
import lanmevo.zozhcard.network.mappers.RegistrationResult
import lanmevo.zozhcard.network.mappers.ResetPasswordResult
import lanmevo.zozhcard.network.mappers.UserAuthResult
import lanmevo.zozhcard.network.mappers.UserEvents
import lanmevo.zozhcard.network.mappers.UserProfile
import lanmevo.zozhcard.network.mappers.UserPushMessages

class UserInteractor(private val profile: Profile, private val userRepository: UserRepository) {

    suspend fun register(
        login: String,
        password: String,
        phone: String,
        pushToken: String?,
        spam: Boolean
    ) = withContext(Dispatchers.IO) {
        // Only the toSha256 form of the password is passed on, the same form that auth and
        // changePassword send.
        userRepository.register(login, password.toSha256(), phone, pushToken, spam)
    }

    suspend fun pinConfirm(clientId: Int, pin: Int) = withContext(Dispatchers.IO) {
        userRepository.pinConfirm(clientId, pin)
    }

    suspend fun auth(
        login: String,
        password: String,
        pushToken: String?
    ) = withContext(Dispatchers.IO) {
        userRepository.auth(login, password.toSha256(), pushToken)
    }

    suspend fun restorePassword(
        login: String?,
        phone: String?
    ) = withContext(Dispatchers.IO) {
        userRepository.restorePassword(login, phone)
    }

    suspend fun loadProfile() = withContext(Dispatchers.IO) {
        // apply hands back the repository Result unchanged, so callers still see failures, and on
        // failure Profile is left untouched.
        userRepository.loadProfile().apply {
            if (this is Result.Success) {
                profile.accounts = this.value.accounts
                // This resets an index that points past the new account list: if index 3 was
                // selected and only 2 accounts come back, 3 >= 2, so selection returns to 0. An
                // empty list also gives 0.
                if (profile.currentAccountIndex >= this.value.accounts.size) {
                    profile.currentAccountIndex = 0
                }
                profile.weather = this.value.weather
                profile.authorized = true
                // saveData is called after accounts, index, weather and authorized are all set, so
                // the saved state includes them all.
                profile.saveData()
            }
        }
    }

    suspend fun editProfile(
        firstName: String? = null,
        lastName: String? = null,
        secondName: String? = null,
        birthday: String? = null,
        email: String? = null
    ) = withContext(Dispatchers.IO) {
        userRepository.editProfile(
            firstName,
            lastName,
            secondName,
            birthday,
            email
        )
    }

    suspend fun changePassword(oldPassword: String, newPassword: String) =
        withContext(Dispatchers.IO) {
            // Both the old and the new password are hashed, so neither is passed on as typed.
            userRepository.changePassword(oldPassword.toSha256(), newPassword.toSha256())
        }

    suspend fun changeCardOwner(cardUid: String, cardNum: String) =
        withContext(Dispatchers.IO) {
            userRepository.changeCardOwner(cardUid, cardNum)
        }

    suspend fun hideAccount() = withContext(Dispatchers.IO) {
        userRepository.hideAccount()
    }

    suspend fun getEvents(
        needFresh: Boolean,
        days: Int,
        typeId: Int?
    ) = withContext(Dispatchers.IO) {
        val result = userRepository.getEvents(needFresh, days, typeId)
        // A success with zero events becomes Failure(ItemNotFoundException), so callers handle
        // "nothing found" on the failure path. An exception raised while mapping is returned as
        // Result.error instead of being thrown.
        return@withContext try {
            when(result) {
                is Result.Success -> {
                    if (result.value.events.isEmpty()) {
                        Result.Failure(ItemNotFoundException())
                    } else {
                        Result.of(result.value)
                    }
                }
                is Result.Failure ->  Result.Failure(result.error)
            }
        } catch (e: Exception) {
            Result.error(e)
        }
    }

    suspend fun getGifts(
        needFresh: Boolean
    ) = withContext(Dispatchers.IO) {
        userRepository.getGifts(needFresh)
    }

    suspend fun activateGift(giftId: String) = withContext(Dispatchers.IO) {
        userRepository.activateGift(giftId)
    }

    suspend fun getPushMessages(page: Int? = null, perPage: Int? = null) =
        withContext(Dispatchers.IO) {
            userRepository.getPushMessages(page, perPage)
        }

    /**
     * Not wrapped in withContext, so this runs on whatever thread calls it, as does
     * hasUserGiftsCache.
     */
    fun hasUserEventsCache() = userRepository.hasUserEventsCache()

    fun hasUserGiftsCache() = userRepository.hasUserGiftsCache()
}
