/*
 * Serves custom content, the services state, weather and feedback through FuelUktusApi, and keeps
 * three kinds of cache. Custom content is held only in memory: getCustomContent gives needFresh
 * and the current customContent to cachedResponse, and its setter stores each mapped result. The
 * services state comes live from the API, or from flags stored on Profile by saveServicesState.
 * Banner lists are saved as Moshi JSON in bannersPreferences under one shared timestamp, and
 * loading them back also refills the matching in-memory fields.
 */
package lanmevo.zozhcard.model

import android.content.SharedPreferences
import androidx.core.content.edit
import com.github.kittinunf.result.map
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import java.util.Date
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.network.FuelUktusApi
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.network.mappers.ServicesState
import lanmevo.zozhcard.network.mappers.toCustomContent
import lanmevo.zozhcard.network.mappers.toSentFeedback
import lanmevo.zozhcard.network.mappers.toServicesState
import lanmevo.zozhcard.network.mappers.toWeather
import lanmevo.zozhcard.network.responses.CustomContentResponse

class ServicesRepository(
        private val profile: Profile,
        private val api: FuelUktusApi,
        private val bannersPreferences: SharedPreferences
) {

    /**
     * Memory-only copy of the last mapped custom content; hasCustomContentCache reports whether it
     * is set, and it is lost with this instance.
     */
    private var customContent: CustomContent? = null

    private var mainBottomBanners: List<CustomContent.Image>? = null

    private var chargeTextualBanners: List<CustomContent.TextualBanner>? = null

    suspend fun getCustomContent(needFresh: Boolean) =
            cachedResponse<CustomContent, CustomContentResponse>(needFresh, customContent)
                    .fromNetwork { api.customContent(listOf("actions", "banners")) }
                    .withMapper(CustomContentResponse::toCustomContent)
                    .withSetter {
                        // Besides the whole content, the setter copies both banner lists so the
                        // fields match the newest response.
                        customContent = it
                        mainBottomBanners = it.banners.mainBottom
                        chargeTextualBanners = it.banners.chargeTextual
                    }
                    .get()

    /**
     * Nothing is cached here; callers persist a result through saveServicesState if they need it
     * offline.
     */
    suspend fun getServicesState() =
            api.servicesState().map { it.toServicesState() }

    suspend fun getWeather() =
            api.userGetWeather().map { it.weather?.toWeather() }

    /**
     * The client id is sent as an Int, so a null or non-numeric profile.clientId (e.g. "12a") is
     * sent as null.
     */
    suspend fun sendFeedback(
            fio: String?,
            phone: String?,
            email: String?,
            text: String?,
            technicalData: String?
    ) =
            api.feedback(
                    profile.token,
                    profile.clientId?.toIntOrNull(),
                    fio,
                    phone,
                    email,
                    text,
                    technicalData
            ).map { it.toSentFeedback() }

    /**
     * Кеш рекламы
     */
    fun hasCustomContentCache() = customContent != null

    /**
     * Статические услуги
     */
    fun hasSavedServicesState() = profile.servicesStateSaved

    /**
     * Built from Profile flags, which only hold server values once saveServicesState has run;
     * check hasSavedServicesState first.
     */
    fun getSavedServicesState() =
            ServicesState(
                    useEcvi = profile.useEcvi,
                    useIiko = profile.useIiko,
                    useInstructors = profile.useInstructors,
                    canBindCard = profile.canBindCard,
                    useGooglePay = profile.useGooglePay,
                    useCertificates = profile.useCertificates,
                    useBus = profile.useBus
            )

    fun saveServicesState(servicesState: ServicesState) {
        servicesState.apply {
            // All flags are set on profile first and saveData is called once at the end, so a
            // single write stores the whole state.
            profile.servicesStateSaved = true
            profile.useEcvi = useEcvi
            profile.useIiko = useIiko
            profile.useInstructors = useInstructors
            profile.canBindCard = canBindCard
            profile.useGooglePay = useGooglePay
            profile.useCertificates = useCertificates
            profile.useBus = useBus
            profile.saveData()
        }
    }

    /**
     * Кеш картинок
     */
    fun hasBannersCache() = bannersPreferences.getLong(SAVE_TIME_KEY, 0) != 0L

    fun getSavedMainBottomBanners() =
            try {
                // A missing key, blank text, JSON that parses to null or any parse exception all
                // yield an empty list rather than an error.
                bannersPreferences
                        .getString(MAIN_BOTTOM_BANNERS_KEY, null)
                        ?.takeIfNotBlank()
                        ?.let { imagesAdapter.fromJson(it) }
                        ?.also {
                            // Only a successful parse refreshes the in-memory list; failures leave
                            // it as it was.
                            mainBottomBanners = it
                        }
                        .orEmpty()
            } catch (t: Throwable) {
                emptyList()
            }

    fun getSavedChargeTextualBanners() =
            try {
                bannersPreferences
                        .getString(CHARGE_TEXTUAL_BANNERS_KEY, null)
                        ?.takeIfNotBlank()
                        ?.let { textualAdapter.fromJson(it) }
                        ?.also {
                            chargeTextualBanners = it
                        }
                        .orEmpty()
            } catch (t: Throwable) {
                emptyList()
            }

    fun saveMainBottomBanners(images: List<CustomContent.Image>) =
            bannersPreferences.edit {
                // Date().time is epoch milliseconds, so any real save stores a nonzero value for
                // hasBannersCache.
                putLong(SAVE_TIME_KEY, Date().time)
                putString(MAIN_BOTTOM_BANNERS_KEY, imagesAdapter.toJson(images))
            }

    fun saveChargeTextualBanners(banners: List<CustomContent.TextualBanner>) =
            bannersPreferences.edit {
                putLong(SAVE_TIME_KEY, Date().time)
                putString(CHARGE_TEXTUAL_BANNERS_KEY, textualAdapter.toJson(banners))
            }

    private companion object {
        @Deprecated("")
        const val SAVE_TIME_KEY = "bannersSaveTime"
        @Deprecated("")
        const val MAIN_BOTTOM_BANNERS_KEY = "mainBottomBanners"
        @Deprecated("")
        const val CHARGE_TEXTUAL_BANNERS_KEY = "chargeTextualBanners"

        /**
         * A runtime List<Image> type is needed because generic arguments are erased, and Moshi
         * reads element types from it.
         */
        private val imagesType: ParameterizedType =
                Types.newParameterizedType(List::class.java, CustomContent.Image::class.java)

        private val textualType: ParameterizedType =
                Types.newParameterizedType(List::class.java, CustomContent.TextualBanner::class.java)

        /**
         * Adapters live in the companion, so they are built once and shared by every repository
         * instance.
         */
        private val imagesAdapter: JsonAdapter<List<CustomContent.Image>> =
                Moshi.Builder().build().adapter(imagesType)

        private val textualAdapter: JsonAdapter<List<CustomContent.TextualBanner>> =
                Moshi.Builder().build().adapter<List<CustomContent.TextualBanner>>(textualType)
    }
}
