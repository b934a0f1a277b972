/*
 * Presenter for the gift details screen. Its actions use only the first gift, while the list size
 * and all ids go into the description model. The list must not be empty, because first() throws
 * NoSuchElementException. onFirstViewAttach records the screen opening and pushes the content
 * once. onActivateClick sends the activation request and, depending on the result, closes the
 * screen or restores the controls and shows an error.
 */
package lanmevo.zozhcard.ui.actions.gift

import com.github.kittinunf.result.Result
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.UserInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.network.mappers.Gift
import lanmevo.zozhcard.ui.base.BasePresenter

class GiftPresenter(
    private val userInteractor: UserInteractor,
    private val metrics: AppMetrics,
    private val gifts: List<Gift>
) : BasePresenter<GiftView>() {

    companion object {
        private const val SCREEN_NAME = "[Promotions] Детали подарка"
    }

    override fun onFirstViewAttach() {
        // This runs once per presenter instance, and Moxy's view state replays showContent to
        // views that attach later.
        metrics.screenOpened(SCREEN_NAME, mapOf("Подарок" to gifts.first().name))
        viewState.showContent(
            GiftDescriptionModel.build(
                gifts.first(),
                gifts.size,
                gifts.map(Gift::id)
            )
        )
    }

    /**
     * The work runs in presenterScope, so it is cancelled if the presenter is destroyed while the
     * request is pending.
     */
    fun onActivateClick() = presenterScope.launch {
        metrics.buttonClicked("Активация подарка", SCREEN_NAME, mapOf("Подарок" to gifts.first().name))
        // The button is hidden before the request so the user cannot tap it again while the
        // request is pending.
        viewState.hideButton()
        viewState.showProgress()
        val id = gifts.first().id
        val result = userInteractor.activateGift(id)
        when (result) {
            is Result.Success -> viewState.setResultAndGoBack()
            is Result.Failure -> {
                metrics.reportError("Ошибка активации подарка", result.error)
                // On failure, the progress bar and the button are restored in the reverse order
                // from which they changed, so the user can retry.
                viewState.hideProgress()
                viewState.showButton()
                viewState.showSnackbar((result.error as ApiException).getText())
            }
        }
    }

}
