/*
 * Runs the payment-method screen for one order: the user pays either from a ZOZH account, with
 * optional bonus, or by bank card. onFirstViewAttach fills in the email and calls
 * selectChoiceType, which sets the offered choices and the preselected one and draws the content.
 * Each user event (method, account position, bonus toggle) updates a field and redraws through
 * invalidateDetailedView. onBuyClick launches one of two coroutine flows, which call the
 * interactor for the current buyType. After a ZOZH payment succeeds, the flow resets interactor
 * state and replaces the navigation chain. After a bank-card payment succeeds, the flow opens the
 * merchant screen with the returned order URL.
 */
package lanmevo.zozhcard.ui.global.buy_choice

import com.github.kittinunf.result.Result
import com.github.kittinunf.result.map
import com.github.terrakok.cicerone.Router
import kotlinx.coroutines.launch
import moxy.presenterScope
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.Screens
import lanmevo.zozhcard.extensions.mapUnit
import lanmevo.zozhcard.extensions.takeIfNotBlank
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.model.AppMetrics
import lanmevo.zozhcard.model.BuyMethod
import lanmevo.zozhcard.model.BuySettings
import lanmevo.zozhcard.model.BuyType
import lanmevo.zozhcard.model.CertificatesInteractor
import lanmevo.zozhcard.model.EcviInteractor
import lanmevo.zozhcard.model.EzhebusInteractor
import lanmevo.zozhcard.model.FoodInteractor
import lanmevo.zozhcard.model.InstructorsInteractor
import lanmevo.zozhcard.model.SalesInteractor
import lanmevo.zozhcard.model.merchantBuyType
import lanmevo.zozhcard.model.successBuyMessage
import lanmevo.zozhcard.model.targetName
import lanmevo.zozhcard.model.nextScreen
import lanmevo.zozhcard.network.ApiException
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.network.mappers.UserProfile
import lanmevo.zozhcard.ui.base.BasePresenter

class BuyChoicePresenter(
    private val foodInteractor: FoodInteractor,
    private val salesInteractor: SalesInteractor,
    private val ecviInteractor: EcviInteractor,
    private val instructorsInteractor: InstructorsInteractor,
    private val certificatesInteractor: CertificatesInteractor,
    private val ezhebusInteractor: EzhebusInteractor,
    private val profile: Profile,
    private val router: Router,
    private val metrics: AppMetrics,
    private val buyType: BuyType,
    private val buySettings: BuySettings
) : BasePresenter<BuyChoiceView>() {

    companion object {
        /**
         * Screen label attached to every metrics event sent from this presenter.
         */
        private const val SCREEN_NAME = "[Global] Оплата"

        /**
         * Turns a choice type into the method label used in the "Способ" and old/new method
         * metrics fields.
         */
        private fun getMetricsName(choiceType: ChoiceType): String {
            return when (choiceType) {
                ChoiceType.ZOZH_ACCOUNT -> "Карта ЗОЖ"
                ChoiceType.BANK_CARD -> "Банковская карта, СБП, SberPay"
            }
        }
    }

    enum class ChoiceType { ZOZH_ACCOUNT, BANK_CARD }

    /**
     * Read once at construction, so later changes to profile.accounts are not seen here; every
     * account lookup indexes this list.
     */
    private val zozhAccounts = profile.accounts
    /**
     * Overwritten with profile.currentAccountIndex in selectChoiceType. It must be a valid index
     * into zozhAccounts whenever ZOZH_ACCOUNT is selected, because getZozhAccountState and
     * onBuyByZozhCard index the list directly.
     */
    private var currentZozhAccountIndex = 0
    private var isUseBonusChecked = false

    /**
     * Assigned only in selectChoiceType, so both buy flows rely on onFirstViewAttach having run;
     * an earlier read throws UninitializedPropertyAccessException.
     */
    private lateinit var choiceTypes: List<ChoiceType>

    private var selectedChoiceType: ChoiceType = ChoiceType.BANK_CARD

    /**
     * Set by onBuyClick and read only by the bank-card flow; blank means no email goes into
     * BuyMethod.BankCard.
     */
    private var email = ""

    override fun onFirstViewAttach() {
        metrics.screenOpened(SCREEN_NAME) {
            this["Цель"] = buyType.merchantBuyType.targetName
            this["Сумма"] = buySettings.orderSum.toPrice()
        }

        // Precedence: a non-blank email from the buy settings, then the current account's email,
        // then an empty string.
        viewState.setEmail(buySettings.email?.takeIfNotBlank() ?: profile.currentAccount?.email ?: "")

        selectChoiceType()
    }

    private fun selectChoiceType() {
        val isZozhAccountsAvailable: Boolean = buySettings.useZozhCards && zozhAccounts.isNotEmpty()
        // The preselection check uses only the current account's balance and ignores bonus; with
        // no current account it counts as 0. For example, balance 500 and order 700 preselects
        // BANK_CARD even when ZOZH is offered.
        val isHasZozhMoneyReserve: Boolean =
            (profile.currentAccount?.balance ?: 0) >= (buySettings.orderSum)

        choiceTypes = availableChoiceTypes(isZozhAccountsAvailable)

        currentZozhAccountIndex = profile.currentAccountIndex

        // ZOZH_ACCOUNT is preselected only when it is both offered and covered by the balance;
        // otherwise BANK_CARD is preselected.
        selectedChoiceType =
            if (isZozhAccountsAvailable && isHasZozhMoneyReserve) ChoiceType.ZOZH_ACCOUNT
            else ChoiceType.BANK_CARD

        viewState.hideLoading()
        viewState.showContent(choiceTypes, zozhAccounts)
        invalidateDetailedView()
    }

    fun onBuyClick(email: String) {
        metrics.buttonClicked("Оплатить", SCREEN_NAME) {
            this["Цель"] = buyType.merchantBuyType.targetName
            this["Способ"] = getMetricsName(selectedChoiceType)
            this["Сумма"] = buySettings.orderSum.toPrice()
        }

        this.email = email

        when (selectedChoiceType) {
            ChoiceType.ZOZH_ACCOUNT -> onBuyByZozhCard()
            ChoiceType.BANK_CARD -> onBuyByBankCard()
        }
    }

    fun onChoiceChanged(choiceType: ChoiceType) {
        metrics.buttonClicked("Способ оплаты", SCREEN_NAME) {
            this["Старый способ"] = getMetricsName(selectedChoiceType)
            this["Новый способ"] = getMetricsName(choiceType)
            this["Цель"] = buyType.merchantBuyType.targetName
            this["Сумма"] = buySettings.orderSum.toPrice()
        }

        selectedChoiceType = choiceType
        invalidateDetailedView()
    }

    fun onZozhAccountPositionChanged(position: Int) {
        // Repeated selection of the same position is ignored, so no redundant redraw happens.
        if (currentZozhAccountIndex == position) return

        currentZozhAccountIndex = position
        invalidateDetailedView()
    }

    fun onChangeZozhBonusUse(isChecked: Boolean) {
        metrics.buttonClicked("Использование бонусов", SCREEN_NAME) {
            this["Включено"] = if (isChecked) "Да" else "Нет"
            this["Цель"] = buyType.merchantBuyType.targetName
            this["Сумма"] = buySettings.orderSum.toPrice()
        }

        isUseBonusChecked = isChecked
        invalidateDetailedView()
    }

    private fun onBuyByZozhCard() = presenterScope.launch {
        viewState.hideContent()
        viewState.showLoading()

        val orderSum: Int = buySettings.orderSum
        val currentAccount: UserProfile.Account = zozhAccounts[currentZozhAccountIndex]

        // Bonus is capped at the order sum: bonus 300 on a 200 order uses 200; with no bonus or
        // the box unchecked it uses 0.
        val bonusToUse: Int =
            if (currentAccount.bonus > 0 && isUseBonusChecked)
                minOf(currentAccount.bonus, orderSum)
            else 0

        val buyMethod = BuyMethod.ZozhCard(currentAccount, bonusToUse)

        // Only Food, Services and Instructor can be paid from a ZOZH account; any other buyType
        // throws IllegalStateException inside the coroutine.
        val result: Result<Unit, Exception> = when (val buyType = buyType) {
            is BuyType.Food -> {
                // Each branch yields Result<Unit, Exception> so the branches share one type, since
                // the ZOZH flow needs only success or failure.
                foodInteractor.addOrder(orderSum, buyMethod).mapUnit()
            }
            is BuyType.Services -> {
                salesInteractor.createOrder(buyType.ticketId, orderSum, buyMethod).mapUnit()
            }
            is BuyType.Instructor -> {
                instructorsInteractor.pay(
                    orderSum,
                    buyType.instructor,
                    buyType.time,
                    buyMethod
                ).mapUnit()
            }
            is BuyType.Booking,
            is BuyType.Charge,
            is BuyType.Certificate,
            is BuyType.Bus -> throw IllegalStateException()
        }

        when (result) {
            is Result.Success -> {
                // Passing null as the exception selects the success branch of resetSession.
                resetSession(buyType, null)

                viewState.showToast(buyType.successBuyMessage)

                // newRootChain replaces the whole back stack with the screens that nextScreen
                // returns for this buyType.
                router.newRootChain(*buyType.nextScreen(profile))
            }
            is Result.Failure -> {
                metrics.reportError("Ошибка оплаты картой ЗОЖ", result.error)
                // resetSession acts only when the error is a ConnectionError; for other errors it
                // does nothing.
                resetSession(buyType, result.error)

                viewState.showSnackbar("Произошла ошибка. Попробуйте повторить попытку.")
                viewState.hideLoading()
                // Content was hidden at the start of the flow, so it is shown again and the detail
                // view is redrawn for another attempt.
                viewState.showContent(choiceTypes, zozhAccounts)
                invalidateDetailedView()
            }
        }
    }

    private fun onBuyByBankCard() = presenterScope.launch {
        viewState.hideContent()
        viewState.showLoading()

        val orderSum: Int = buySettings.orderSum

        val buyMethod = BuyMethod.BankCard(email.takeIfNotBlank())

        // Every branch yields an OrderUrl; the Food response is narrowed to its url field to
        // match.
        val result: Result<OrderUrl, Exception> = when (val buyType = buyType) {
            is BuyType.Food -> {
                foodInteractor.addOrder(orderSum, buyMethod).map { it.url }
            }
            is BuyType.Charge -> {
                salesInteractor.topUpBalance(orderSum, buyMethod)
            }
            is BuyType.Services -> {
                salesInteractor.createOrder(buyType.ticketId, orderSum, buyMethod)
            }
            is BuyType.Booking -> {
                ecviInteractor.makeReservation(
                    buyType.reservation,
                    buyType.price,
                    orderSum,
                    buyMethod
                )
            }
            is BuyType.Instructor -> {
                instructorsInteractor.pay(orderSum, buyType.instructor, buyType.time, buyMethod)
            }
            BuyType.Certificate -> {
                certificatesInteractor.buy(orderSum, buyMethod)
            }
            is BuyType.Bus -> {
                ezhebusInteractor.buy(buyType.tripId, buyType.selectedDate, buyMethod)
            }
        }

        // A success without a url counts as a failure; in that case reportError receives a null
        // error.
        if (result is Result.Success && result.value.url != null) {
            viewState.hideLoading()
            // Content is restored before navigating, so the form is visible again if the merchant
            // screen is popped.
            viewState.showContent(choiceTypes, zozhAccounts)

            router.navigateTo(Screens.MerchantScreen(buyType.merchantBuyType, result.value))
        } else {
            metrics.reportError("Ошибка оплаты банковской картой", (result as? Result.Failure)?.error)
            viewState.showSnackbar("Произошла ошибка. Попробуйте повторить попытку.")
            viewState.hideLoading()
            viewState.showContent(choiceTypes, zozhAccounts)
            invalidateDetailedView()
        }
    }

    /**
     * Called after every state change, so the detail panel always reflects selectedChoiceType and
     * the current account and bonus fields.
     */
    private fun invalidateDetailedView() = when (selectedChoiceType) {
        ChoiceType.ZOZH_ACCOUNT -> viewState.invalidateDetailedView(getZozhAccountState())
        ChoiceType.BANK_CARD -> viewState.invalidateDetailedView(getBankCardState())
    }

    private fun getZozhAccountState(): BuyChoiceFragment.BuyViewState {
        val currentAccount = zozhAccounts[currentZozhAccountIndex]

        // Any non-zero bonus counts here, whereas the ZOZH flow spends bonus only when it is above
        // zero.
        val hasBonus = currentAccount.bonus != 0
        val useBonus = hasBonus && isUseBonusChecked
        val orderSum = buySettings.orderSum
        val bonusToZozhCard =
            if (useBonus) currentAccount.bonus.coerceAtMost(orderSum) else 0
        val bankCardSum = if (useBonus) orderSum - bonusToZozhCard else orderSum

        // isCanPay compares the remainder after bonus with the account balance: 700 against a
        // balance of 650 is false.
        val isCanPay = bankCardSum <= currentAccount.balance

        return BuyChoiceFragment.BuyViewState.ZozhAccount(
            buySettings.orderSum,
            bonusToZozhCard, bankCardSum,
            currentZozhAccountIndex,
            buySettings.canChangeZozhCard,
            hasBonus, useBonus,
            isCanPay
        )
    }

    private fun getBankCardState() = BuyChoiceFragment.BuyViewState.BankCard(buySettings.orderSum)

    /**
     * BANK_CARD is always offered and always listed first; ZOZH_ACCOUNT is appended only when
     * available.
     */
    private fun availableChoiceTypes(zozhAccountsAvailable: Boolean): List<ChoiceType> =
        mutableListOf(ChoiceType.BANK_CARD).apply {
            if (zozhAccountsAvailable) add(ChoiceType.ZOZH_ACCOUNT)
        }

    // Resets interactor state after a connection error or a successful payment
    private fun resetSession(buyType: BuyType, exception: Exception?) {
        // On a connection error, Food, Services and Instructor reset their sessions. On success,
        // Food clears its selection instead, while Services and Instructor reset their sessions.
        // Any other error leaves state as is.
        if (exception is ApiException.ConnectionError) {
            when (buyType) {
                is BuyType.Food -> foodInteractor.resetSession()
                is BuyType.Services -> salesInteractor.resetSession()
                is BuyType.Instructor -> instructorsInteractor.resetSession()
                is BuyType.Booking,
                is BuyType.Bus,
                BuyType.Certificate,
                BuyType.Charge -> { }
            }
        } else if (exception == null) {
            when (buyType) {
                is BuyType.Food -> foodInteractor.resetSelection()
                is BuyType.Services -> salesInteractor.resetSession()
                is BuyType.Instructor -> instructorsInteractor.resetSession()
                is BuyType.Booking,
                is BuyType.Bus,
                BuyType.Certificate,
                BuyType.Charge -> { }
            }
        }

    }
}
