/*
 * Sends AppMetrica analytics on behalf of one profile. Each event helper starts a map with its
 * name, the screen where relevant, and the glk metrics name. A caller lambda then extends that map
 * before it is sent. Each map-taking overload forwards to its builder overload through putAll.
 */
package lanmevo.zozhcard.model

import io.appmetrica.analytics.AppMetrica
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.extensions.getMetricsName

class AppMetrics(private val profile: Profile) {

    /**
     * Sets an ID of the form glk simple name, an underscore, then clientId, so "A" with client 7
     * gives "A_7". When the profile is neither authorized nor auto-authorizable, it passes null
     * instead.
     */
    fun updateProfileId() {
        if (profile.isAuthorizedOrCanAutoAuthorized()) {
            val profileId = "${profile.glk.simpleName}_${profile.clientId}"
            AppMetrica.setUserProfileID(profileId)
        } else {
            AppMetrica.setUserProfileID(null)
        }
    }

    fun screenOpened(
        name: String,
        additionParameters: Map<String, String>
    ) {
        screenOpened(name) { putAll(additionParameters) }
    }

    fun screenOpened(
        name: String,
        parametersBuilder: MutableMap<String, String>.() -> Unit = {}
    ) {
        // apply runs the builder after the defaults. A builder entry with an existing key, such as
        // "Гора", replaces the default value.
        val parameters = mutableMapOf(
            "Название экрана" to name,
            "Гора" to profile.glk.getMetricsName()
        ).apply(parametersBuilder)
        AppMetrica.reportEvent("Открыт экран", parameters)
    }

    fun buttonClicked(
        name: String,
        place: String,
        additionParameters: Map<String, String>
    ) {
        buttonClicked(name, place) { putAll(additionParameters) }
    }

    fun buttonClicked(
        name: String,
        place: String,
        parametersBuilder: MutableMap<String, String>.() -> Unit = {}
    ) {
        val parameters = mutableMapOf(
            "Название кнопки" to name,
            "Название экрана" to place,
            "Гора" to profile.glk.getMetricsName()
        ).apply(parametersBuilder)
        AppMetrica.reportEvent("Нажата кнопка", parameters)
    }

    fun actionInvoked(
        name: String,
        place: String,
        additionParameters: Map<String, String>
    ) {
        actionInvoked(name, place) { putAll(additionParameters) }
    }

    fun actionInvoked(
        name: String,
        place: String,
        parametersBuilder: MutableMap<String, String>.() -> Unit = {}
    ) {
        val parameters = mutableMapOf(
            "Название действия" to name,
            "Название экрана" to place,
            "Гора" to profile.glk.getMetricsName()
        ).apply(parametersBuilder)
        AppMetrica.reportEvent("Выполнено действие", parameters)
    }

    /**
     * Passes the text and optional throwable straight to AppMetrica, with no glk parameter added.
     */
    fun reportError(text: String, throwable: Throwable? = null) {
        AppMetrica.reportError(text, throwable)
    }
}
