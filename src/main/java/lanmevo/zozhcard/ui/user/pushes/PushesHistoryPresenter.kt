/*
 * Loads the user's push message history page by page through UserInteractor and drives
 * PushesHistoryView with progress, content, error and list updates. pushMessages collects every
 * message loaded so far, and its size picks the next page to request. canLoadMore and
 * loadPushesJob decide whether reaching the list bottom may start another load. The refresh and
 * retry handlers cancel any running job before launching a new one. A failed fromStart load
 * replaces the screen with an error, while a failed later page appends an inline error row.
 */
package lanmevo.zozhcard.ui.user.pushes

import com.github.kittinunf.result.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.UserInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.network.mappers.UserPushMessages
import lanmevo.zozhcard.ui.base.BasePresenter

class PushesHistoryPresenter(
    private val userInteractor: UserInteractor,
    private val metrics: AppMetrics
) : BasePresenter<PushesHistoryView>() {

    companion object {
        private const val SCREEN_NAME = "[User] Уведомления"

        /**
         * Page size sent with each request, and also the divisor that turns the number of held
         * messages into the next page number.
         */
        private const val PER_PAGE = 20
    }

    /**
     * Messages in the order their pages arrived; it is cleared on refresh so paging starts again
     * at page 1.
     */
    private val pushMessages = mutableListOf<UserPushMessages.Message>()

    private var loadPushesJob: Job? = null
    /**
     * Only a successful load sets this to true, and only while fewer messages are held than the
     * server's total count.
     */
    private var canLoadMore = false

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)

        viewState.showProgress()
        loadPushesJob = loadPushMessages(true)
    }

    fun onRefreshSwipe() {
        loadPushesJob?.cancel()
        // Redraws only the loaded messages, which drops any trailing progress or error row, before
        // the list is cleared and reloaded.
        viewState.updateItems(pushMessages.map(PushesHistoryFragment.Item::Push))

        // Blocks loads from the list bottom until the refreshed first page arrives.
        canLoadMore = false
        pushMessages.clear()
        loadPushesJob = loadPushMessages(true)
    }

    fun onRefreshClick() {
        loadPushesJob?.cancel()
        viewState.hideError()
        viewState.showProgress()

        pushMessages.clear()
        loadPushesJob = loadPushMessages(true)
    }

    fun onListBottomReached() {
        if (!canLoadMore || loadPushesJob?.isActive == true) {
            return
        }

        // Shows a progress row under the messages while the next page loads.
        viewState.updateItems(pushMessages.map(PushesHistoryFragment.Item::Push) + PushesHistoryFragment.Item.Progress)
        loadPushesJob = loadPushMessages(false)
    }

    fun onErrorItemClick() {
        loadPushesJob?.cancel()
        viewState.updateItems(pushMessages.map(PushesHistoryFragment.Item::Push) + PushesHistoryFragment.Item.Progress)
        loadPushesJob = loadPushMessages(false)
    }

    private fun loadPushMessages(fromStart: Boolean) = presenterScope.launch {
        // Worked example: with 0 messages held, page = 1 + 0 / 20 = 1; with 40 held, page = 1 + 40
        // / 20 = 3.
        val page = 1 + pushMessages.size / PER_PAGE

        when (val result = userInteractor.getPushMessages(page, PER_PAGE)) {
            is Result.Success -> {
                pushMessages += result.get().messages
                // For example, 40 held with count 45 keeps canLoadMore true; 45 held with count 45
                // sets it false.
                canLoadMore = pushMessages.size < result.get().count

                viewState.hideProgress()

                if (pushMessages.isEmpty()) {
                    viewState.showError("История уведомлений пуста.")
                } else {
                    viewState.showContent(pushMessages.map(PushesHistoryFragment.Item::Push))
                }
            }
            is Result.Failure -> {
                // A fromStart failure hides the list and shows a full-screen error. Otherwise the
                // messages stay visible and an error row is appended, which onErrorItemClick
                // retries.
                if (fromStart) {
                    viewState.hideProgress()
                    viewState.hideContent()
                    viewState.showError((result.error as ApiException).getText())
                } else {
                    metrics.reportError("Ошибка загрузки уведомлений", result.error)
                    val text = (result.error as ApiException).getText()
                    viewState.updateItems(pushMessages.map(PushesHistoryFragment.Item::Push) + PushesHistoryFragment.Item.Error(text))
                }
            }
        }
    }
}
