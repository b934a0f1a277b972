/*
 * Drives the gift history screen: it reports the screen to metrics, loads gifts through
 * UserInteractor in presenterScope and turns the result into progress, list, empty or error states
 * on the view. The first attach loads with needFresh false, while swipe, retry and gift activation
 * each show their own progress and reload with needFresh true. hasContent decides whether a
 * failure appears as a snackbar over the list or as a full-screen error.
 */
package lanmevo.zozhcard.ui.actions.history

import com.github.kittinunf.result.Result

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import moxy.presenterScope

import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.UserInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.mappers.Gift
import lanmevo.zozhcard.network.text
import lanmevo.zozhcard.ui.actions.GiftItemModel
import lanmevo.zozhcard.ui.base.BasePresenter

class GiftsHistoryPresenter(
    private val userInteractor: UserInteractor,
    private val metrics: AppMetrics
) : BasePresenter<GiftsHistoryView>() {

    companion object {
        private const val SCREEN_NAME = "[Promotions] История подарков"
    }

    /**
     * Set only by handleSuccess and cleared whenever the list is hidden, so it tracks whether a
     * list is on screen.
     */
    private var hasContent = false

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)

        if (!userInteractor.hasUserGiftsCache()) {
            viewState.showProgress()
        }

        loadGifts(false)
    }

    fun onRefreshSwipe() {
        viewState.showSwipeRefreshProgress()
        loadGifts(true)
    }

    fun onRefreshClick() {
        viewState.hideError()
        viewState.showProgress()
        loadGifts(true)
    }

    fun onGiftActivated() {
        // Cleared together with hiding the content, so a failed reload shows the full-screen error
        // instead of a snackbar.
        hasContent = false
        viewState.hideContent()
        viewState.showProgress()
        viewState.showSnackbar("Подарок успешно активирован")
        loadGifts(true)
    }

    fun onGiftClick(gift: Gift) {
        metrics.buttonClicked("Пункт подарка", SCREEN_NAME, mapOf("Подарок" to gift.name))
        viewState.showGiftDialog(gift)
    }

    private fun loadGifts(needFresh: Boolean): Job = presenterScope.launch {
        val result = userInteractor.getGifts(needFresh)
        when(result) {
            is Result.Success -> {
                viewState.hideProgress()
                viewState.hideSwipeRefreshProgress()
                if (result.value.isEmpty()) {
                    handleEmpty()
                } else {
                    handleSuccess(result.value)
                }
            }
            is Result.Failure -> {
                metrics.reportError("Ошибка загрузки истории подарков", result.error)
                // The cast requires each failure from getGifts to be an ApiException.
                handleError((result.error as ApiException).text)
            }
        }
    }

    private fun handleError(text: String) {
        if (hasContent) {
            viewState.hideSwipeRefreshProgress()
            viewState.showSnackbar(text)
        } else {
            viewState.hideSwipeRefreshProgress()
            viewState.hideProgress()
            viewState.showError(text)
        }
    }

    private fun handleEmpty() {
        viewState.hideContent()
        viewState.showError("История подарков пуста.")
        hasContent = false
    }

    private fun handleSuccess(gifts: List<Gift>) {
        // Available gifts come first, with later dates first inside each group: [old available,
        // new unavailable, new available] becomes [new available, old available, new unavailable].
        val items = gifts
            .sortedWith(compareByDescending<Gift> { it.isAvailable }.thenByDescending { it.date })
            .map { GiftItemModel.build(it) }

        viewState.showContent(items)
        hasContent = true
    }
}
