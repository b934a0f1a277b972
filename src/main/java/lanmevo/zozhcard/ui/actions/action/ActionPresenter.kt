/*
 * Drives the promotion details screen. On first attach it logs the screen with the article title
 * and sends the content to the view. When the article requires a filled profile, it checks the
 * current account on first attach and again on every resume. The profile button logs a click and
 * navigates to profile editing.
 */
package lanmevo.zozhcard.ui.actions.action

import com.github.terrakok.cicerone.Router
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.network.mappers.UserProfile
import lanmevo.zozhcard.ui.base.BasePresenter

class ActionPresenter(
    private val profile: Profile,
    private val router: Router,
    private val metrics: AppMetrics,
    private val action: CustomContent.Article,
) : BasePresenter<ActionView>() {
    companion object {
        private const val SCREEN_NAME = "[Promotions] Детали акции"
        /**
         * A null field counts as missing, so all three name parts must be non-null and non-blank.
         */
        private fun UserProfile.Account.hasName(): Boolean = (lastName?.isNotBlank() ?: false)
                && (firstName?.isNotBlank() ?: false)
                && (secondName?.isNotBlank() ?: false)

        /**
         * Elvis binds tighter than &&, so this reads as birthday != null && (email non-blank, or
         * false when email is null).
         */
        private fun UserProfile.Account.hasBirthdayAndEmail(): Boolean = birthday != null && email?.isNotBlank() ?: false
    }

    override fun onFirstViewAttach() {
        // The article title is sent as an extra parameter of the screen event.
        metrics.screenOpened(SCREEN_NAME, mapOf("Акция" to  action.title))
        viewState.showContent(action)
        if (action.isNeedFilledProfile) {
            checkProfile()
        }
    }

    /**
     * The first open runs both onFirstViewAttach and this method, so the check runs twice. The
     * single-entry view strategy keeps only the last notification.
     */
    fun onResumeFragment() {
        if (action.isNeedFilledProfile) {
            checkProfile()
        }
    }

    fun onProfileClick() {
        metrics.buttonClicked(
            name = "Заполнение профиля",
            place = SCREEN_NAME,
            additionParameters = mapOf("Акция" to action.title)
        )
        router.navigateTo(Screens.EditProfileScreen())
    }

    private fun checkProfile() {
        // Without a current account no notification is sent at all.
        val account = profile.currentAccount ?: return
        // A complete profile gets a prompt to verify the data, and anything missing gets a prompt
        // to fill the profile.
        val notificationText = if (account.hasName() && account.hasBirthdayAndEmail()) {
            "Профиль заполнен, пожалуйста,\nпроверьте данные."
        } else {
            "Для участия в акции заполните профиль."
        }
        viewState.showProfileNotification(notificationText)
    }
}
