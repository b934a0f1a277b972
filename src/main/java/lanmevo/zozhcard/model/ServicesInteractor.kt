/*
 * Wraps a repository so that each remote fetch and each read of stored data runs on the IO
 * dispatcher, and hands the repository's results back to callers. Successful custom-content and
 * services-state fetches are written back through the repository, so the getSaved calls later
 * return what the last successful fetch brought. resolveMainBottomBanners ties these together: it
 * checks the cache flags, may deliver saved banners first, and then delivers banners from a fetch.
 * The has-checks are not suspending and run on the caller's thread.
 */
package lanmevo.zozhcard.model

import android.util.Log
import com.github.kittinunf.result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.network.mappers.SentFeedback
import lanmevo.zozhcard.network.mappers.ServicesState
import lanmevo.zozhcard.network.mappers.Weather

class ServicesInteractor(
    private val servicesRepository: ServicesRepository
) {

    /**
     * needFresh is passed straight to the repository. Only on success are the main-bottom and
     * charge-textual banners saved. The result is returned unchanged either way, so a failure
     * leaves earlier saved banners in place.
     */
    suspend fun getCustomContent(
        needFresh: Boolean
    ): Result<CustomContent, Exception> {

        return withContext(Dispatchers.IO) {

            servicesRepository.getCustomContent(needFresh).also { result ->
                if (result is Result.Success) {
                    result.value.apply {
                        servicesRepository.saveMainBottomBanners(banners.mainBottom)
                        servicesRepository.saveChargeTextualBanners(banners.chargeTextual)
                    }

                }
            }
        }

    }

    suspend fun getSavedMainBottomBanners() = withContext(Dispatchers.IO) {
        servicesRepository.getSavedMainBottomBanners()
    }

    suspend fun getSavedChargeTextualBanners() = withContext(Dispatchers.IO) {
        servicesRepository.getSavedChargeTextualBanners()
    }

    /**
     * A failed fetch is returned without touching the saved state, so getSavedServicesState keeps
     * the last successful one.
     */
    suspend fun getServicesState(): Result<ServicesState, Exception> {
        return withContext(Dispatchers.IO) {
            servicesRepository.getServicesState().also {
                if (it is Result.Success) {
                    servicesRepository.saveServicesState(it.value)
                }

                Log.e("getServicesState", "result: $it")
            }
        }
    }

    suspend fun getSavedServicesState() = withContext(Dispatchers.IO) {
        servicesRepository.getSavedServicesState()
    }

    suspend fun getWeather() = withContext(Dispatchers.IO) {
        servicesRepository.getWeather()
    }

    suspend fun sendFeedback(fio: String, phone: String, email: String, text: String,
                             technicalData: String
    ) = withContext(Dispatchers.IO) {
        servicesRepository.sendFeedback(fio, phone, email, text, technicalData)
    }

    // Without a content cache, saved banners are shown first (if any) and then replaced by fresh ones.
    suspend fun resolveMainBottomBanners(onResolved: (banners: List<CustomContent.Image>) -> Unit) {


        // onResolved may run twice on this path: once with saved banners, then again if the fresh
        // fetch succeeds. With a content cache it runs at most once.
        if (!hasCustomContentCache()) {
            if (hasBannersCache()) {
                onResolved(getSavedMainBottomBanners())

                getCustomContent(true).also {
                    if (it is Result.Success) {
                        onResolved(it.value.banners.mainBottom)
                    }
                }
            } else {
                getCustomContent(true).also {
                    if (it is Result.Success) {
                        onResolved(it.value.banners.mainBottom)
                    }
                }
            }
        } else {
            getCustomContent(false).also {
                if (it is Result.Success) {
                    onResolved(it.value.banners.mainBottom)
                }
            }
        }

    }

    fun hasSavedServicesState(): Boolean {
        return servicesRepository.hasSavedServicesState()
    }

    fun hasCustomContentCache(): Boolean {
        return servicesRepository.hasCustomContentCache()
    }

    fun hasBannersCache(): Boolean {
        return servicesRepository.hasBannersCache()
    }
}
