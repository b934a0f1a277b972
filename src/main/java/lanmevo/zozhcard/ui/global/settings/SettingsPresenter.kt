/*
 * Runs the settings screen by reading and writing Profile, navigating with the Cicerone Router and
 * reporting each click or choice to AppMetrics before it acts. On first attach it pushes the
 * default GLK name. It then either hides the authorized rows or shows them with the saved
 * auto-login flag. Later calls come from fragment clicks and from the GLK dialog's Save callback.
 * The dialog exchanges positions within glkItems, so that list's order ties presenter and dialog
 * together.
 */
package lanmevo.zozhcard.ui.global.settings

import com.github.terrakok.cicerone.Router
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.extensions.getMetricsName
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.ui.base.BasePresenter

class SettingsPresenter(
    private val profile: Profile,
    private val router: Router,
    private val metrics: AppMetrics
) : BasePresenter<SettingsView>() {

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)
        checkProfileAndServices()
    }

    /**
     * wasChecked is the checkbox state before the click. The new value is its negation, written to
     * the profile and saved before the checkbox is set to match.
     */
    fun onAutoLoginClick(wasChecked: Boolean) {
        metrics.buttonClicked("Автовход", SCREEN_NAME) {
            put("Включено", if (!wasChecked) "Да" else "Нет")
        }

        profile.autoLogon = !wasChecked
        profile.saveData()
        viewState.setAutoLogin(!wasChecked)
    }

    fun onDefaultGlkClick() {
        metrics.buttonClicked("ГЛК по умолчанию", SCREEN_NAME)

        // The position of the profile's current default becomes the preselected dialog row; for
        // example, EZH gives 2.
        val checked = glkItems.indexOfFirst { it.first == profile.defaultGlk }
        viewState.showSelectGlkDialog(glkItems, checked)
    }

    fun onChangePasswordClick() {
        metrics.buttonClicked("Изменение пароля", SCREEN_NAME)

        router.navigateTo(Screens.ChangePasswordScreen())
    }

    fun onLogoutClick() {
        metrics.buttonClicked("Выход", SCREEN_NAME)

        // The profile is cleared first, then newRootScreen replaces the whole back stack, so Back
        // cannot lead into settings again.
        profile.exit()
        router.newRootScreen(Screens.AuthScreen(null))
    }

    fun onAboutAppClick() {
        metrics.buttonClicked("О программе", SCREEN_NAME)

        router.navigateTo(Screens.AboutScreen())
    }

    fun onDefaultGlkSelected(glk: GLK) {
        metrics.actionInvoked("Выбор горы в кач-ве основной", SCREEN_NAME,
            mapOf("Выбранная гора" to glk.getMetricsName()))

        profile.defaultGlk = glk
        updateDefaultGlkName()
    }

    private fun checkProfileAndServices() {
        updateDefaultGlkName()
        if (!profile.isAuthorizedOrCanAutoAuthorized) {
            viewState.hideAuthorizedSettings()
        } else {
            viewState.showAuthorizedSettings()
            viewState.setAutoLogin(profile.autoLogon)
        }
    }

    private fun updateDefaultGlkName() {
        val defaultGlk = profile.defaultGlk
        viewState.setDefaultGlkName(
            when (defaultGlk) {
                // UNKNOWN shows the same placeholder as the dialog's first row, not its
                // displayName.
                GLK.UNKNOWN -> UNKNOWN_GLK_NAME
                else -> defaultGlk.displayName
            }
        )
    }

    companion object {
        private const val SCREEN_NAME = "[Global] Настройки"
        private const val UNKNOWN_GLK_NAME = "Отсутствует"
        /**
         * This order sets the dialog positions: UNKNOWN 0, UKTUS 1, EZH 2.
         */
        private val glkItems = listOf(
            GLK.UNKNOWN to UNKNOWN_GLK_NAME,
            GLK.UKTUS to GLK.UKTUS.displayName,
            GLK.EZH to GLK.EZH.displayName
        )
    }
}
