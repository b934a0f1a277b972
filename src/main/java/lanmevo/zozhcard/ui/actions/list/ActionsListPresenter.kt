/*
 * Runs the promotions screen. It loads the user's gifts and then the custom content through the
 * two interactors, pairs them, and sends the view one flat list: titles, gift items, a More button
 * or divider, then action articles. The hasContent flag is set by each load result and decides
 * whether a later failure shows a snackbar over the current list or a full error screen. Clicks
 * are logged to metrics and sent on through the Cicerone router.
 */
package lanmevo.zozhcard.ui.actions.list

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.flatMap
import com.github.kittinunf.result.map
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.ServicesInteractor
import lanmevo.zozhcard.model.UserInteractor
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.mappers.CustomContent
import lanmevo.zozhcard.network.mappers.Gift
import lanmevo.zozhcard.ui.actions.ActionItemModel
import lanmevo.zozhcard.ui.actions.GiftItemModel
import lanmevo.zozhcard.ui.base.BasePresenter

class ActionsListPresenter(
        private val servicesInteractor: ServicesInteractor,
        private val userInteractor: UserInteractor,
        private val router: Router,
        private val metrics: AppMetrics
) : BasePresenter<ActionsListView>() {

    /**
     * True only while a non-empty list is on screen; handleError reads it to choose between a
     * snackbar and the full error.
     */
    private var hasContent = false

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)
    }

    fun onRefreshSwipe() {
        viewState.showSwipeRefreshProgress()
        loadGiftsAndActions(true)
    }

    fun onRefreshClick() {
        viewState.hideError()
        viewState.showProgress()
        loadGiftsAndActions(true)
    }

    fun onGiftClick(gifts: List<Gift>) {
        // Expects a non-empty list, since first() throws on an empty one; only the first gift's
        // name goes to metrics.
        metrics.buttonClicked("Пункт подарка", SCREEN_NAME, mapOf("Подарок" to gifts.first().name))
        viewState.showGiftDialog(gifts)
    }

    fun onGiftActivated() {
        // Reset because the content is hidden, so a failed reload must show the full error rather
        // than a snackbar over nothing.
        hasContent = false
        viewState.hideContent()
        viewState.showProgress()
        viewState.showSnackbar("Подарок успешно активирован")
        loadGiftsAndActions(true)
    }

    fun onGiftsHistoryClick() {
        metrics.buttonClicked("История подарков", SCREEN_NAME)
        router.navigateTo(Screens.GiftsHistoryScreen())
    }

    fun onActionDetailsClick(action: CustomContent.Article) {
        metrics.buttonClicked("Пункт акции", SCREEN_NAME)
        router.navigateTo(Screens.ActionScreen(action))
    }

    // Если данные есть в кэше, сразу показываем их и запрашиваем фоновое обновление
    // Иначе показываем прогресс и загружаем список
    fun onResumeFragment() {
        // Both caches present: cached data is shown at once, and a fresh load runs as a second
        // coroutine behind the swipe spinner. Each coroutine updates the view when it finishes.
        if (servicesInteractor.hasCustomContentCache() && userInteractor.hasUserGiftsCache()) {
            loadGiftsAndActions(false)
            viewState.showSwipeRefreshProgress()
            loadGiftsAndActions(true)
        }
        else {
            viewState.showProgress()
            loadGiftsAndActions(false)
        }
    }

    /**
     * Content is requested only if gifts succeed (flatMap), so a gift failure skips the second
     * call; needFresh goes to both interactors.
     */
    private fun loadGiftsAndActions(needFresh: Boolean) =
            presenterScope.launch {
                val result = userInteractor.getGifts(needFresh)
                        .flatMap {
                            servicesInteractor.getCustomContent(needFresh)
                                    .map { c -> it to c }
                        }

                when (result) {
                    is Result.Success -> {
                        viewState.hideProgress()
                        viewState.hideSwipeRefreshProgress()
                        result.value.let {
                            // Counts as empty only when gifts and actions are both empty; for
                            // example, no gifts and one action still goes to handleSuccess.
                            if (it.first.isEmpty() && it.second.actions.isEmpty()) {
                                handleEmpty()
                            }
                            else handleSuccess(it.first, it.second.actions)
                        }
                    }
                    is Result.Failure -> {
                        metrics.reportError("Ошибка загрузки акций и/или подарков", result.error)
                        // The failure is cast to ApiException to get its user-facing text.
                        handleError((result.error as ApiException).getText())
                    }
                }
            }

    private fun handleError(text: String) {
        if (hasContent) {
            viewState.hideSwipeRefreshProgress()
            viewState.showSnackbar(text)
        }
        else {
            viewState.hideProgress()
            viewState.hideSwipeRefreshProgress()
            viewState.showError(text)
        }
    }

    private fun handleEmpty() {
        viewState.hideContent()
        viewState.showError("В текущий момент доступные подарки и акции отсутствуют.")
        hasContent = false
    }

    private fun handleSuccess(gifts: List<Gift>, actions: List<CustomContent.Article>) {
        viewState.showContent(buildItems(gifts, actions))
        hasContent = true
    }

    /**
     * Builds the list in this order: optional gifts title, gift items, then a More button or a
     * divider, then an optional actions title and the articles.
     */
    private fun buildItems(gifts: List<Gift>, actions: List<CustomContent.Article>): List<ActionItemModel> {
        val items = mutableListOf<ActionItemModel>()
        val availableGifts = buildAvailableGifts(gifts)
        val unavailableGifts = buildUnavailableGifts(gifts)

        if (gifts.isNotEmpty()) {
            items.add(ActionItemModel.Title("Мои подарки"))
        }

        // Если есть доступные подарки, то выводим их все. Иначе, если есть недоступные, выводим только три
        items.addAll(if (availableGifts.isNotEmpty()) availableGifts else unavailableGifts)

        // Если выведен не весь список подарков, то выводим кнопку «Еще»
        if (availableGifts.isNotEmpty() && unavailableGifts.isNotEmpty()) {
            // Available gifts are shown, so every unavailable one is hidden; More leads to them.
            items.add(ActionItemModel.MoreButton())
        }
        else if (availableGifts.isEmpty() &&
                gifts.count { !it.isTicket } + (if (gifts.any { it.isTicket }) 1 else 0) > unavailableGifts.size) {
            // Counts all gifts, with tickets as one item, against what is shown. For example, 5
            // non-tickets gives 5 > 3 shown, so More is added. Two non-tickets plus tickets gives
            // 2 + 1 = 3, which is not more than 3, so no button.
            items.add(ActionItemModel.MoreButton())
        }
        else if (gifts.isNotEmpty() && actions.isNotEmpty()) {
            // A divider is added only when there is no More button and both sections are present.
            items.add(ActionItemModel.Divider)
        }

        if (actions.isNotEmpty()) {
            items.add(ActionItemModel.Title("Акции и розыгрыши"))
        }

        items.addAll(actions.map(ActionItemModel::Action))

        return items
    }

    /**
     * Sorted by type, then newest date first; each non-ticket is its own item, and all tickets
     * fold into one trailing item.
     */
    private fun buildAvailableGifts(gifts: List<Gift>): List<ActionItemModel.Gift> {
        val result = mutableListOf<ActionItemModel.Gift>()
        val items = gifts.filter { it.isAvailable }
                .sortedWith(giftComparator)
        val tickets = items.filter { it.isTicket }
        val singleGifts = items.filter { !it.isTicket }.map(GiftItemModel.Companion::build)

        result.addAll(singleGifts.map(ActionItemModel::Gift))

        if (tickets.isNotEmpty()) {
            result.add(ActionItemModel.Gift(GiftItemModel.build(tickets)))
        }

        return result
    }

    /**
     * Keeps the list order and takes the first three non-tickets. The ticket group is added only
     * if fewer than three were taken, so this returns at most three items.
     */
    private fun buildUnavailableGifts(gifts: List<Gift>): List<ActionItemModel.Gift> {
        val result = mutableListOf<ActionItemModel.Gift>()
        val items = gifts.filter { !it.isAvailable }
        val tickets = items.filter { it.isTicket }
        val singleGifts = items.filter { !it.isTicket }.take(3).map(GiftItemModel.Companion::build)

        result.addAll(singleGifts.map(ActionItemModel::Gift))

        if (singleGifts.size < 3 && tickets.isNotEmpty()) {
            result.add(ActionItemModel.Gift(GiftItemModel.build(tickets)))
        }

        return result
    }

    companion object {
        private val giftComparator = compareBy(Gift::type).thenByDescending(Gift::date)
        /**
         * Screen name sent with every metrics event from this presenter.
         */
        private const val SCREEN_NAME = "[Promotions] Акции"
    }
}
