/*
 * Runs the feedback screen: it prefills contact fields from the current profile on first attach,
 * checks the form on send, and submits it through ServicesInteractor in a coroutine. Every screen
 * update goes through viewState rather than a direct view reference. Each step also reports an
 * analytics event under one screen name. A successful send closes the screen through the router,
 * while a failure restores the form and shows the error text.
 */
package lanmevo.zozhcard.ui.global.feedback

import android.content.Context
import android.util.Patterns
import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.extensions.getFullName
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.ServicesInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.ui.base.BasePresenter
import lanmevo.zozhcard.ui.global.contacts.createTechnicalData

class FeedbackPresenter(
    private val profile: Profile,
    private val servicesInteractor: ServicesInteractor,
    private val router: Router,
    private val context: Context,
    private val metrics: AppMetrics
) : BasePresenter<FeedbackView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        metrics.screenOpened(SCREEN_NAME)
        val user = profile.currentAccount
        // The phone field uses the account's phone, but falls back to profile.phone when there is
        // no account or takeIfNotBlank yields null; any missing value becomes an empty string.
        viewState.setText(
            name = user?.getFullName().orEmpty(),
            phone = user?.phone?.takeIfNotBlank() ?: profile.phone.orEmpty(),
            email = user?.email.orEmpty()
        )
    }

    fun onSendClick(name: String, phone: String, email: String, text: String) {
        // Clears the errors left by a previous attempt before checking again.
        viewState.hideErrors()
        metrics.actionInvoked("Валидация данных клиента", SCREEN_NAME)
        // Phone is not checked, so an empty phone can still be sent.
        if (!validateForm(name, email, text)) {
            return
        }
        metrics.buttonClicked("Отправить", SCREEN_NAME)
        viewState.hideForm()
        viewState.showProgress()
        // presenterScope is cancelled when the presenter is destroyed, so a pending send then
        // stops without calling back.
        presenterScope.launch {
            servicesInteractor.sendFeedback(
                name,
                phone,
                email,
                text,
                context.createTechnicalData(profile)
            ).fold(
                success = {
                    viewState.showSnackbar("Сообщение успешно отправлено")
                    router.exit()
                },
                failure = {
                    metrics.reportError("Ошибка отправки обратной связи", it)
                    viewState.hideProgress()
                    viewState.showForm()
                    viewState.showSnackbar((it as ApiException).getText())
                }
            )
        }
    }

    private fun validateForm(name: String, email: String, text: String): Boolean {
        when {
            name.isBlank() -> {
                viewState.showNameError("Укажите как к вам обращаться")
                return false
            }

            email.isBlank() -> {
                viewState.showEmailError("Укажите e-mail для связи")
                return false
            }

            !Patterns.EMAIL_ADDRESS.matcher(email).matches() -> {
                viewState.showEmailError("Укажите корректный e-mail для связи")
                return false
            }

            text.isBlank() -> {
                viewState.showTextError("Укажите текст обращения")
                return false
            }

            // Length counts the text after the fragment has trimmed it, so a message needs at
            // least 10 characters to pass.
            text.length < 10 -> {
                viewState.showTextError("Слишком короткий текст обращения")
                return false
            }

            else -> return true
        }
    }

    companion object {
        /**
         * Shared label for every analytics event on this screen.
         */
        private const val SCREEN_NAME = "[General] Обратная связь"
    }
}
