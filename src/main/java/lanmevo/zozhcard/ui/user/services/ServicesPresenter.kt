/*
 * Drives the services screen. It builds a list of the current account's subscriptions and tickets,
 * followed by the sale product categories, and it reacts to refreshes, account switches and buy
 * taps. All loading goes through loadProductList. That method fetches the product list, draws it,
 * then reloads the user profile and draws the list again with fresh account data. productsList
 * keeps the last good product list, so a later failure can redraw from it instead of showing a
 * full-screen error. A buy tap fetches holidays to decide whether to warn that the item can't be
 * used today.
 */
package lanmevo.zozhcard.ui.user.services

import com.github.kittinunf.result.Result
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import moxy.presenterScope
import org.threeten.bp.ZonedDateTime
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.extensions.YMD_DATETIME_FORMATTER
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.SalesInteractor
import lanmevo.zozhcard.model.UserInteractor
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.getText
import lanmevo.zozhcard.network.mappers.SalesProductList
import lanmevo.zozhcard.ui.base.BasePresenter

class ServicesPresenter(
    private val profile: Profile,
    private val salesInteractor: SalesInteractor,
    private val userInteractor: UserInteractor,
    private val router: Router,
    private val metrics: AppMetrics
) : BasePresenter<ServicesView>() {

    companion object {

        private const val SCREEN_NAME = "[Global] Услуги"

        /**
         * The personal section appears only if there is at least one subscription or ticket, and
         * subscriptions come before tickets. Categories with no items are skipped. Each kept
         * category gets a Divider and a Title. Example: one subscription, no tickets, category A
         * with 2 items and category B with none gives Title, Subscription, Divider, Title A,
         * Product, Product, so 6 items.
         */
        private fun buildItems(
            profile: Profile,
            productList: SalesProductList
        ): List<ServiceItem> {
            val list = mutableListOf<ServiceItem>()

            // A null currentAccount gives empty lists, so the personal section is left out.
            val myActiveSubscriptions = profile.currentAccount?.subscriptions ?: listOf()
            val myActiveTickets = profile.currentAccount?.tickets ?: listOf()

            if (myActiveSubscriptions.isNotEmpty() || myActiveTickets.isNotEmpty()) {
                list.add(ServiceItem.Title("Мои билеты и абонементы"))

                list.addAll(myActiveSubscriptions.map {
                    ServiceItem.Subscription(it.name, it.remain)
                })

                list.addAll(myActiveTickets.map {
                    ServiceItem.Ticket(it.name, it.remain)
                })
            }

            for (category in productList.categories) {
                if (category.items.isNotEmpty()) {
                    list.add(ServiceItem.Divider)

                    list.add(ServiceItem.Title(category.name))

                    list.addAll(category.items.map { ServiceItem.Product(it) })
                }
            }

            return list
        }
    }

    /**
     * Stays null until the first successful load. loadProductList checks it on failure to choose
     * between a full-screen error and a snackbar over the old list.
     */
    private var productsList: SalesProductList? = null

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME)

        // When a product cache exists, the current content stays visible instead of being swapped
        // for the spinner.
        if (!salesInteractor.hasProductListCache()) {
            viewState.hideContent()
            viewState.showProgress()
        }

        loadProductList(false)
    }

    fun onChangeCardSpinnerPosition(position: Int) {
        // Choosing the same account returns early, with no save and no reload.
        if (position == profile.currentAccountIndex) {
            return
        }

        // The index is saved before reloading because buildItems reads profile.currentAccount.
        profile.currentAccountIndex = position
        profile.saveData()

        loadProductList(false)
    }

    fun onRefreshClick() {
        viewState.hideContent()
        viewState.hideError()

        viewState.showProgress()

        loadProductList(false)
    }

    fun onRefreshSwipe() {
        viewState.showSwipeRefreshProgress()
        // Passing true makes loadProductList skip its first draw, so the list is redrawn only
        // after the profile reloads.
        loadProductList(true)
    }

    fun onTariffsInfoClick() {
        metrics.buttonClicked("Информация о тарифах", SCREEN_NAME)

        viewState.showServicesInfoDialog(profile.tariffUrl)
    }

    private fun loadProductList(mandatoryLoadServer: Boolean): Job = presenterScope.launch {
        val result = salesInteractor.getProductList(mandatoryLoadServer)

        if (result is Result.Success) {
            productsList = result.value

            // In this case the list is drawn at once. The swipe indicator then stays on during the
            // profile request, and both profile outcomes turn it off.
            if (!mandatoryLoadServer) {
                viewState.hideProgress()
                viewState.showContent()
                viewState.updateZozhAccounts(profile.accounts, profile.currentAccountIndex)
                viewState.updateItems(buildItems(profile, result.value))
                viewState.showSwipeRefreshProgress() // show. User profile will hide it
            }

            // The profile loads only after the products succeed. On success the items are rebuilt
            // so account changes show up.
            val resultProfile = userInteractor.loadProfile()

            if (resultProfile is Result.Success) {
                viewState.hideSwipeRefreshProgress()
                viewState.updateZozhAccounts(profile.accounts, profile.currentAccountIndex)
                viewState.updateItems(buildItems(profile, result.value))
            } else if (resultProfile is Result.Failure) {
                viewState.hideSwipeRefreshProgress()
                viewState.showSnackbar(getText(resultProfile.error as ApiException))
            }

        } else if (result is Result.Failure) {
            val list = productsList
            // With no earlier list there is nothing to draw, so the full-screen error is shown.
            // Otherwise the error is reported and the old list is redrawn under a snackbar.
            if (list == null) {
                viewState.hideProgress()
                viewState.hideContent()
                viewState.showError(getText(result.error as ApiException))
            } else {
                metrics.reportError("Ошибка загрузки списка услуг", result.error)

                viewState.hideSwipeRefreshProgress()

                viewState.updateZozhAccounts(profile.accounts, profile.currentAccountIndex)
                viewState.updateItems(buildItems(profile, list))

                viewState.showSnackbar(getText(result.error as ApiException))
            }
        }
    }

    fun onBuyClick(item: SalesProductList.Category.Item): Job = presenterScope.launch {
        metrics.buttonClicked("Купить", SCREEN_NAME, mapOf("Услуга" to item.name))

        // The spinner is shown only when no holiday cache exists.
        if (!salesInteractor.hasHolidaysCache()) {
            viewState.hideContent()
            viewState.showProgress()
        }

        val result = salesInteractor.getHolidays()

        if (result is Result.Success) {
            viewState.hideProgress()
            viewState.showContent()

            // Today's date is matched by exact string against the holiday entries, so those
            // entries must use the same YMD format.
            val todayDate = ZonedDateTime.now().format(YMD_DATETIME_FORMATTER)

            val isHoliday = result.value.contains(todayDate)

            // A null warning means the item is allowed today. On a holiday, an item with
            // isHolidayAllowed false gets the weekday-only message. On a workday, an item with
            // isWorkdayAllowed false gets the weekend-only message.
            val holidayWarning = if (isHoliday) {
                if (item.isHolidayAllowed) null else "Этой услугой можно будет воспользоваться только в будний день."
            } else {
                if (item.isWorkdayAllowed) null else "Этой услугой можно будет воспользоваться только в выходной день."
            }

            viewState.showServicesItemDialog(item, holidayWarning)
        } else if (result is Result.Failure) {
            viewState.hideProgress()
            viewState.showContent()
            viewState.showSnackbar(getText(result.error as ApiException))
        }
    }
}
