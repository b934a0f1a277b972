/*
 * Holds the session and settings for one selected GLK and mirrors them to two Android
 * SharedPreferences files. One file is shared and keeps the last, default and suggested GLK. The
 * other is per-GLK, and loadStaticData picks its name. loadData must run first: it fills the
 * hard-coded URLs, theme and resource ids, passes the page URLs through getPageUrl, then reads
 * credentials, flags and the Moshi-cached account list. Callers change the public fields and call
 * saveData to write them back, and exit clears the session and saves; switching GLK means calling
 * loadData again.
 */
package lanmevo.zozhcard

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import com.squareup.moshi.Types

import org.threeten.bp.ZonedDateTime

import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.network.mappers.UserProfile
import lanmevo.zozhcard.network.mappers.Weather

class Profile(private val context: Context) {
    companion object PreferencesKeys {
        /**
         * Reflective List<UserProfile.Account> type, needed because Moshi cannot recover the
         * element type of a generic list from List::class alone.
         */
        private val accountsType = Types.newParameterizedType(List::class.java, UserProfile.Account::class.java)
        /**
         * One adapter is shared by loading and saving the account cache; ZonedDateTimeAdapter is
         * registered so any ZonedDateTime inside an account is read and written as text.
         */
        private val accountsAdapter = Moshi.Builder().add(ZonedDateTimeAdapter).build().adapter<List<UserProfile.Account>>(accountsType)

        /**
         * Keys for the shared COMMON file are PREVIOUS_GLK, DEFAULT_GLK and
         * WAS_DEFAULT_GLK_SUGGESTED; the two *_PROFILE_NAME values name the per-GLK files, and
         * every other key lives inside one of those per-GLK files.
         */
        const val AUTO_LOGON = "autoLogon"
        const val SELECTED_ACCOUNT_INDEX = "selectedAccountIndex"
        const val UKTUS_PROFILE_NAME = "GLKUktus"
        const val EZH_PROFILE_NAME = "GLKEzh"
        const val COMMON = "common_preferences"
        const val PREVIOUS_GLK = "previousGlk"
        const val DEFAULT_GLK = "defaultGlk"
        const val WAS_DEFAULT_GLK_SUGGESTED = "wasDefaultGlkSuggested"
        const val LOGIN = "login"
        const val PASSWORD = "pwd"
        const val TOKEN = "token"
        const val PHONE = "phone"
        const val CLIENT_ID = "clientId"
        const val SERVICES_STATE_SAVED = "servicesStateSaved"
        const val CAN_BIND_CARD = "canBindCard"
        const val ACCOUNTS_CACHE = "profileCache"
        const val USE_ECVI = "useEcvi"
        const val USE_IIKO = "useIiko"
        const val USE_INSTRUCTORS = "useInstructors"
        const val USE_GOOGLE_PAY = "useGooglePay"
        const val USE_CERTIFICATES = "useCertificates"
        const val USE_BUS = "useBus"

        // A malformed cache yields an empty list instead of an error
        private fun String.tryParseAccounts(): List<UserProfile.Account>? {
            return try {
                // A stored JSON null makes fromJson return null, which also maps to the empty
                // list, so this function never actually returns null.
                accountsAdapter.fromJson(this) ?: listOf()
            } catch (e: Throwable) {
                // Catching Throwable also covers a timestamp that ZonedDateTime.parse rejects
                // inside an otherwise valid list, so one bad entry discards the whole cache.
                listOf()
            }
        }

        /**
         * Writes ZonedDateTime through its ISO toString form (offset plus bracketed zone id) and
         * reads it back with parse, which accepts that same form, so a value survives a save and
         * load.
         */
        object ZonedDateTimeAdapter {
            @ToJson
            fun toJson(time: ZonedDateTime): String {
                return time.toString()
            }

            @FromJson
            fun fromJson(time: String): ZonedDateTime {
                return ZonedDateTime.parse(time)
            }
        }
    }

    /**
     * Opened lazily on first use; unlike glkPreferences, it is the same file whichever GLK is
     * loaded.
     */
    private val commonPreferences by lazy { context.getSharedPreferences(COMMON, Context.MODE_PRIVATE) }
    /**
     * Set only by loadStaticData; reading it or glkPreferences before the first loadData throws
     * UninitializedPropertyAccessException, so saveData and exit need a prior loadData.
     */
    private lateinit var profileName: String
    private lateinit var glkPreferences: SharedPreferences

    /**
     * canAuthorized means login, password and token were all non-null at load; isAuthorized means
     * a login succeeded in this session, and loadData always resets it to false.
     */
    var canAuthorized = false
    var isAuthorized = false
    /**
     * Alias over isAuthorized; its setter is renamed assignAuthorized on the JVM because
     * isAuthorized already compiles to a setAuthorized setter.
     */
    var authorized: Boolean
        get() = isAuthorized
        @JvmName("assignAuthorized") set(value) { isAuthorized = value }
    /**
     * These strings and the flags below are per-GLK, read in loadData and written by saveData;
     * putString with null removes the key, so the next load reads null again.
     */
    var login: String? = null
    var password: String? = null
    var token: String? = null
    var phone: String? = null
    var clientId: String? = null
    var servicesStateSaved = false
    var canBindCard = false
    var useInstructors = false
    var useEcvi = false
    var useIiko = false
    var useGooglePay = false
    var useCertificates = false
    var useBus = false
    /**
     * Not persisted; loadData resets it to null on each load.
     */
    var weather: Weather? = null

    val hasAccounts: Boolean
        get() = accounts.isNotEmpty()

    lateinit var glk: GLK
    var autoLogon = true

    var wasDefaultGlkSuggested: Boolean
        get() = commonPreferences.getBoolean(WAS_DEFAULT_GLK_SUGGESTED, false)
        set(value) = commonPreferences.edit { putBoolean(WAS_DEFAULT_GLK_SUGGESTED, value) }

    var defaultGlk: GLK
        get() {
            // Falls back to GLK.UNKNOWN's id when nothing was saved; the stored id is mapped back
            // through GLK.byId.
            val glkId = commonPreferences.getInt(DEFAULT_GLK, GLK.UNKNOWN.id)
            return GLK.byId(glkId)
        }
        set(value) {
            commonPreferences.edit { putInt(DEFAULT_GLK, value.id) }
        }

    var accounts = listOf<UserProfile.Account>()
    /**
     * Persisted as SELECTED_ACCOUNT_INDEX; nothing checks it against the size of accounts when it
     * is set or loaded.
     */
    var currentAccountIndex = 0
    val currentAccount: UserProfile.Account?
        get() = accounts.getOrNull(currentAccountIndex)

    /**
     * Renamed on the JVM because the currentAccount property already compiles to a
     * getCurrentAccount() getter with the same signature; getComplexMap below is renamed for the
     * same reason.
     */
    @JvmName("currentAccountOf")
    fun getCurrentAccount(): UserProfile.Account? = currentAccount

    /**
     * These lateinit strings are filled only by loadStaticData, so each one is set once a
     * supported GLK has been loaded.
     */
    lateinit var shareVK: String
    lateinit var shareYoutube: String
    lateinit var shareInstagram: String
    lateinit var sharePhone: String
    lateinit var telegramChannel: String
    lateinit var eventsUrl: String
    lateinit var actionsUrl: String
    lateinit var webCamerasUrl: String
    lateinit var hotelUrl: String
    lateinit var rulesUrl: String
    lateinit var conditionUrl: String
    lateinit var agreementUrl: String
    lateinit var tariffUrl: String
    lateinit var paymentMethodsUrl: String
    lateinit var offerUrl: String
    lateinit var sosPhone: String

    lateinit var complexName: String
    /**
     * Drawable resource id of the complex map, 0 until loadStaticData sets it; themeId and navId
     * are style and drawable ids set the same way.
     */
    var complexMap = 0

    @JvmName("complexMapOf")
    fun getComplexMap(): Int = complexMap
    var themeId = 0
    var navId = 0

    fun isAuthorizedOrCanAutoAuthorized(): Boolean {
        // Example: with autoLogon false and stored credentials, the result stays false until
        // isAuthorized is set; with autoLogon true, the same credentials make it true.
        return isAuthorized || (autoLogon && canAuthorized)
    }

    val isAuthorizedOrCanAutoAuthorized: Boolean
        /**
         * The getter's default JVM name would be isAuthorizedOrCanAutoAuthorized(), clashing with
         * the function above, so it is renamed.
         */
        @JvmName("authorizedOrCanAutoAuthorized") get() = isAuthorizedOrCanAutoAuthorized()

    fun loadData() {
        // Reopens the last GLK recorded by loadData(glk); on a first run with nothing stored,
        // UKTUS is used.
        val previousGlkId = commonPreferences.getInt(PREVIOUS_GLK, GLK.UKTUS.id)

        loadData(GLK.byId(previousGlkId))
    }

    fun loadData(glk: GLK) {
        this.glk = glk
        // Must run before the URL rewrites, which read the values it sets, and before
        // getSharedPreferences, which needs profileName; it throws for any GLK other than EZH or
        // UKTUS before any preferences are read.
        loadStaticData(glk)
        // The site's pages follow the setting zozhcard.backend (DI.kt getPageUrl).
        eventsUrl = getPageUrl(this, eventsUrl)
        actionsUrl = getPageUrl(this, actionsUrl)
        webCamerasUrl = getPageUrl(this, webCamerasUrl)
        hotelUrl = getPageUrl(this, hotelUrl)
        rulesUrl = getPageUrl(this, rulesUrl)
        conditionUrl = getPageUrl(this, conditionUrl)
        agreementUrl = getPageUrl(this, agreementUrl)
        tariffUrl = getPageUrl(this, tariffUrl)
        paymentMethodsUrl = getPageUrl(this, paymentMethodsUrl)
        offerUrl = getPageUrl(this, offerUrl)

        glkPreferences = context.getSharedPreferences(profileName, Context.MODE_PRIVATE)

        login = glkPreferences.getString(LOGIN, null)
        password = glkPreferences.getString(PASSWORD, null)
        token = glkPreferences.getString(TOKEN, null)
        phone = glkPreferences.getString(PHONE, null)
        clientId = glkPreferences.getString(CLIENT_ID, null)
        // Defaults for a fresh per-GLK file: index 0, autoLogon true, every flag false and every
        // string null.
        currentAccountIndex = glkPreferences.getInt(SELECTED_ACCOUNT_INDEX, 0)
        autoLogon = glkPreferences.getBoolean(AUTO_LOGON, true)
        servicesStateSaved = glkPreferences.getBoolean(SERVICES_STATE_SAVED, false)
        useEcvi = glkPreferences.getBoolean(USE_ECVI, false)
        useIiko = glkPreferences.getBoolean(USE_IIKO, false)
        canBindCard = glkPreferences.getBoolean(CAN_BIND_CARD, false)
        useInstructors = glkPreferences.getBoolean(USE_INSTRUCTORS, false)
        useGooglePay = glkPreferences.getBoolean(USE_GOOGLE_PAY, false)
        useCertificates = glkPreferences.getBoolean(USE_CERTIFICATES, false)
        useBus = glkPreferences.getBoolean(USE_BUS, false)
        val profileData = glkPreferences.getString(ACCOUNTS_CACHE, null)
        // A missing cache gives an empty list, and an unreadable one also ends as an empty list
        // through tryParseAccounts.
        accounts = if (profileData != null) {
            profileData.tryParseAccounts() ?: listOf()
        } else {
            listOf()
        }

        canAuthorized = true

        // Example: login and token stored but password null, as after exit, leaves canAuthorized
        // false.
        if (login == null || password == null || token == null) {
            canAuthorized = false
        }

        isAuthorized = false

        commonPreferences.edit {
            // Recorded so the no-argument loadData reopens this GLK on the next start.
            putInt(PREVIOUS_GLK, glk.id)
        }

        weather = null
    }

    fun saveData() {
        // Overwrites every per-GLK key with the current field values, including the account list
        // as JSON; the androidx edit extension applies asynchronously unless commit is requested.
        glkPreferences.edit {
            putString(LOGIN, login)
            putString(PASSWORD, password)
            putString(TOKEN, token)
            putString(PHONE, phone)
            putString(CLIENT_ID, clientId)
            putInt(SELECTED_ACCOUNT_INDEX, currentAccountIndex)
            putBoolean(AUTO_LOGON, autoLogon)
            putBoolean(SERVICES_STATE_SAVED, servicesStateSaved)
            putBoolean(USE_ECVI, useEcvi)
            putBoolean(USE_IIKO, useIiko)
            putBoolean(CAN_BIND_CARD, canBindCard)
            putBoolean(USE_INSTRUCTORS, useInstructors)
            putBoolean(USE_GOOGLE_PAY, useGooglePay)
            putBoolean(USE_CERTIFICATES, useCertificates)
            putBoolean(USE_BUS, useBus)
            putString(ACCOUNTS_CACHE, accountsAdapter.toJson(accounts))
        }
    }

    /**
     * Keeps login, autoLogon and the selected index, clears the rest of the session and saves, so
     * a later loadData finds password and token null and sets canAuthorized to false.
     */
    fun exit() {
        isAuthorized = false
        canAuthorized = false
        password = null
        token = null
        phone = null
        clientId = null
        accounts = listOf()

        saveData()
    }

    /**
     * Each supported branch assigns every lateinit string plus the resource ids, so a new GLK
     * branch needs the same full set or later reads of the missing fields will throw.
     */
    private fun loadStaticData(glk: GLK) {
        when (glk) {
            GLK.EZH -> {
                profileName = EZH_PROFILE_NAME

                eventsUrl = "https://resort-two.example/events/"
                actionsUrl = "https://resort-two.example/actions/"
                rulesUrl = "https://resort-two.example/wp-content/uploads/2018/03/Pravila_polzovaniya_uslugami_Sportivnogo_kompleksa.pdf"
                conditionUrl = "http://resort-two.example/polozhenie-obrabotki-personalnyh-dannyh/"
                agreementUrl = "http://resort-two.example/soglasie-na-obrabotku-pers-dannyh/"
                tariffUrl = "https://resort-two.example/o-komplekse/services-and-prices"
                offerUrl = "https://resort-two.example/wp-content/uploads/2018/03/offer.pdf"
                paymentMethodsUrl = "https://resort-two.example/sposoby-oplaty-vozvrata-dostavki"
                hotelUrl = "https://resort-two.example/prozhivanie/"
                webCamerasUrl = "https://resort-two.example/o-komplekse/veb-kamery/"

                shareVK = "https://vk.com/resort_two"
                shareInstagram = "https://instagram.com/resort_two/"
                shareYoutube = "https://www.youtube.com/channel/UC0000000000000000000000"
                sharePhone = "tel:+70000000002"
                telegramChannel = "https://telegram.me/resort_channel"

                complexName = "Второй комплекс"
                complexMap = R.drawable.image_complex_map_ezh
                themeId = R.style.ezh_theme
                navId = R.drawable.ic_ezh_white
                sosPhone = "tel:+70000000002"
            }
            GLK.UKTUS -> {
                profileName = UKTUS_PROFILE_NAME

                eventsUrl = "https://resort-one.example/events/"
                actionsUrl = "https://resort-one.example/акции/"
                rulesUrl = "https://resort-one.example/wp-content/uploads/2018/03/Pravila_polzovaniya_uslugami_Sportivnogo_kompleksa.pdf"
                conditionUrl = "https://resort-one.example/polozhenie-obrabotki-personalnyh-dannyh/"
                agreementUrl = "https://resort-one.example/soglasie-na-obrabotku-pers-dannyh/"
                tariffUrl = "https://resort-one.example/about/services-and-prices"
                offerUrl = "https://resort-one.example/wp-content/uploads/2018/03/offer.pdf"
                paymentMethodsUrl = "https://resort-one.example/sposoby-oplaty/"
                hotelUrl = "https://resort-one.example/about/residence/"
                webCamerasUrl = "https://resort-one.example/winter/webcams/"

                shareVK = "https://vk.com/resort_one"
                shareInstagram = "https://www.instagram.com/resort_one/"
                shareYoutube = "https://www.youtube.com/channel/UC0000000000000000000000"
                sharePhone = "tel:+70000000001"
                telegramChannel = "https://telegram.me/resort_channel"

                complexName = "Первый комплекс"
                complexMap = R.drawable.image_complex_map_uktus
                themeId = R.style.uktus_theme
                navId = R.drawable.ic_uktus_white
                sosPhone = "tel:+70000000003"
            } else -> {
            throw UnsupportedOperationException("Unknown GLK")
            }
        }
    }
}
