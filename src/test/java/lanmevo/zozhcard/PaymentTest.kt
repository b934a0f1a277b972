/*
 * Walks purchase and top-up flows on the UKTUS resort, checking both the screens and the backend's
 * accounts and pay orders. Helpers look up the fragment in the fragment place each time, wait for
 * it to be of the expected type with a view, and find views by id or by exact text. Bank payments
 * end either by settling the order on the backend or by following the pay page's own links over
 * HTTP. After either one, the WebView reaches the final URL.
 */
package lanmevo.zozhcard

import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import backend.State
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.ui.global.buy_choice.BuyChoiceFragment
import lanmevo.zozhcard.ui.global.master.MasterActivity
import lanmevo.zozhcard.ui.global.merchant.MerchantFragment
import lanmevo.zozhcard.ui.user.account.AccountsFragment
import lanmevo.zozhcard.ui.user.charge.ChargeFragment
import lanmevo.zozhcard.ui.user.services.ServicesFragment

/** Services, top up, payment choice and the bank page, from sign-in on. */
@RunWith(RobolectricTestRunner::class)
class PaymentTest : AppRun() {

    private lateinit var master: MasterActivity
    /**
     * A getter rather than a stored value, so each use calls backend.resort again.
     */
    private val uktus get() = backend.resort("uktus")

    private fun screen() = master.supportFragmentManager.findFragmentById(R.id.fragmentPlace)

    /**
     * Both checks are needed: a fragment can be current before its view exists, and callers go
     * straight to requireView. The screen is read again after the wait, since it may have changed
     * meanwhile.
     */
    private inline fun <reified T : Fragment> open(what: String): T {
        waitUntil(what) { screen() is T && screen()!!.view != null }
        return screen() as T
    }

    private fun signIn() {
        master = startMaster(GLK.UKTUS)
        waitUntil("the Auth screen") { screen()?.view != null }
        master.findViewById<EditText>(R.id.loginEditText).setText("demo")
        master.findViewById<EditText>(R.id.passwordEditText).setText("demo12345")
        master.findViewById<View>(R.id.authButton).performClick()
        open<AccountsFragment>("the Accounts screen")
        // Tests below read profile.accounts, so reaching the screen alone is not enough.
        waitUntil("the accounts") { profile.accounts.isNotEmpty() }
    }

    private fun View.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Searches depth-first, with children in index order, and matches the whole text exactly, so a
     * longer label that contains the text is not found.
     */
    private fun View.allWithText(text: String): List<View> = when {
        this is TextView && this.text.toString() == text -> listOf(this)
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allWithText(text) }
        else -> emptyList()
    }

    private fun View.withText(text: String): View? = allWithText(text).firstOrNull()

    /** The catalogue row (not "my tickets") of the product with this name. */
    private fun View.productRow(name: String): View? = allWithText(name).firstNotNullOfOrNull { view ->
        generateSequence(view) { it.parent as? View }.firstOrNull { it.id == R.id.rootLayout }
    }

    /** Services: taps the product, then "Купить за ..." on its sheet. */
    private fun buyProduct(name: String, onCatalogue: (View) -> Unit = {}) {
        master.findViewById<View>(R.id.serviceButton).performClick()
        val services = open<ServicesFragment>("the Services screen")
        // Waits for the named product's row and not only the screen, since the screen can show
        // before its rows.
        waitUntil("the catalogue") { services.requireView().productRow(name) != null }
        // The callback may change what the catalogue shows, such as the selected card, so the row
        // is looked up again afterwards rather than kept from the wait above.
        onCatalogue(services.requireView())
        services.requireView().productRow(name)!!.performClick()
        // The item sheet is a child fragment of ServicesFragment found by its tag; waiting for its
        // view avoids clicking before the buy button exists.
        waitUntil("the item sheet") { services.childFragmentManager.findFragmentByTag("services_item_dilog_fragment")?.view != null }
        services.childFragmentManager.findFragmentByTag("services_item_dilog_fragment")!!.requireView().click(R.id.buyButton)
    }

    /** Top up: types whole rubles and taps "Пополнить". */
    private fun topUp(rubles: String): ChargeFragment {
        master.findViewById<View>(R.id.chargeButton).performClick()
        val charge = open<ChargeFragment>("the Charge screen")
        charge.requireView().findViewById<EditText>(R.id.amountEditText).setText(rubles)
        charge.requireView().click(R.id.chargeButton)
        return charge
    }

    /** Payment choice: taps "Pay" and waits for the bank page. */
    private fun payByBankCard(): WebView {
        open<BuyChoiceFragment>("the payment choice").requireView().click(R.id.buyButton)
        return open<MerchantFragment>("the bank page").requireView().findViewById(R.id.webView)
    }

    /** A tap on the pay page's link with this id: the page's own request, redirects followed; gives the URL it ends on. */
    private fun tapOnPayPage(pageUrl: String, linkId: String): String {
        val page = URL(pageUrl).readText()
        // Expects id directly before href in the same tag; the !! fails the test when the page has
        // no such link.
        val link = Regex("id=\"$linkId\" href=\"([^\"]+)\"").find(page)!!.groupValues[1]
        val connection = URL(link).openConnection() as HttpURLConnection
        // Reading the body makes the connection follow redirects, after which connection.url is
        // the final address rather than the link itself.
        connection.inputStream.use { it.readBytes() }
        return connection.url.toString()
    }

    @Test
    fun aTicketPaidByZozhCardTakesBonusesUpToItsPrice() {
        // 50000 bonus units exceed the 30000 ticket price, so bonuses cover all of it: 30000 is
        // used (shown as 300.00), the total drops to 0, and 50000 − 30000 leaves 20000.
        uktus.account(42).bonus = 50000
        signIn()
        buyProduct("Подъём") { catalogue ->
            for (text in listOf("Мои билеты и абонементы", "Остаток: 3", "Подъёмы", "Абонементы"))
                assertTrue(text, catalogue.withText(text) != null)
            assertTrue(texts(catalogue).any { it.startsWith("Истекает через") })
        }

        val choice = open<BuyChoiceFragment>("the payment choice").requireView()
        assertTrue(choice.findViewById<RadioButton>(R.id.zozhChoiceRadioButton).isChecked)
        choice.click(R.id.useZozhBonusesLayout)
        assertEquals("300.00 ед.", choice.findViewById<TextView>(R.id.usedZozhBonusText).text.toString())
        assertEquals(0.toPriceText(), choice.findViewById<TextView>(R.id.paymentTotalSumText).text.toString())
        choice.click(R.id.buyButton)

        open<AccountsFragment>("the Accounts screen")
        assertEquals("Оплата произведена", ShadowToast.getTextOfLatestToast())
        val account = uktus.account(42)
        // The balance stays at 150000 because bonuses paid the whole price, and the ticket count
        // goes from the 3 shown in the catalogue to 4.
        assertEquals(listOf(150000, 20000, 4), listOf(account.balance, account.bonus, account.tickets["Подъём"]))
    }

    @Test
    fun aTicketForACardTheBalanceCannotCoverIsPaidOnTheBankPage() {
        signIn()
        buyProduct("Подъём") { catalogue ->
            // Maria's card: 50 ₽ and no tickets
            catalogue.findViewById<Spinner>(R.id.cardsSpinner).setSelection(1)
            // Selecting the second card reloads the catalogue. This card owns no tickets, so the
            // owned-tickets header disappearing shows that the reload is done.
            waitUntil("her card's list") { catalogue.withText("Мои билеты и абонементы") == null }
        }

        val choice = open<BuyChoiceFragment>("the payment choice").requireView()
        assertTrue(choice.findViewById<RadioButton>(R.id.bankCardChoiceRadioButton).isChecked)
        choice.click(R.id.zozhChoiceLayout)
        // A 5000 balance cannot pay 30000, so choosing it disables the buy button; switching back
        // to the bank card enables it again.
        assertFalse(choice.findViewById<View>(R.id.buyButton).isEnabled)
        choice.click(R.id.bankCardChoiceLayout)
        assertTrue(choice.findViewById<View>(R.id.buyButton).isEnabled)
        choice.findViewById<EditText>(R.id.emailEditText).setText("maria@example.com")
        val webView = payByBankCard()

        val order = backend.lastPayOrder("uktus")
        assertEquals(shadowOf(webView).lastLoadedUrl, backend.pictureUrl("uktus") + "pay/" + order.id)
        assertEquals(listOf(30000, 43, "maria@example.com"), listOf(order.sum, order.accountId, order.ofdRecipient))

        // The payment is only complete once the order is settled on the backend and the WebView
        // reaches its success URL; the ticket is then added while the 5000 balance stays
        // untouched.
        assertTrue(backend.settle("uktus", order.id, true))
        assertTrue(webView.reach(backend.pictureUrl("uktus") + "pay/" + order.id + "/success"))
        open<AccountsFragment>("the Accounts screen")
        assertEquals("Оплата произведена", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf(5000, 1), listOf(uktus.account(43).balance, uktus.account(43).tickets["Подъём"]))
    }

    @Test
    fun aTopUpPaidOnTheBankPageGrowsTheBalance() {
        signIn()
        val charge = topUp("500")
        // The 500 rubles typed become a 50000 order, formatted back to 500.00 ₽.
        assertEquals(50000.toPriceText(), charge.requireView().findViewById<TextView>(R.id.orderSumText).text.toString())
        val webView = payByBankCard()

        val page = shadowOf(webView).lastLoadedUrl
        assertTrue(webView.reach(tapOnPayPage(page, "pay")))
        val accounts = open<AccountsFragment>("the Accounts screen")
        assertEquals("Платеж принят в обработку. Баланс обновится в течении трёх минут", ShadowToast.getTextOfLatestToast())
        // The backend balance is already 150000 + 50000 = 200000, while the balance text on screen
        // is polled below.
        assertEquals(200000, uktus.account(42).balance)
        waitUntil("the new balance") { accounts.requireView().withText("Баланс: " + 200000.toPriceText()) != null }
    }

    @Test
    fun cancellingOnTheBankPageLeavesTheBalanceAndTheScreen() {
        signIn()
        topUp("500")
        val webView = payByBankCard()

        // The cancel link ends on a URL the WebView still reaches, yet the app must stay on the
        // bank page with no toast, the balance unchanged at 150000.
        assertTrue(webView.reach(tapOnPayPage(shadowOf(webView).lastLoadedUrl, "cancel")))
        // Idling runs pending main-thread work first, so the checks below would see any screen
        // change or toast that the URL caused.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen() is MerchantFragment)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(2, backend.lastPayOrder("uktus").status)
        assertEquals(150000, uktus.account(42).balance)
    }

    @Test
    fun aBankAppLinkOnTheBankPageOpensOnlyABrowsableActivity() {
        signIn()
        topUp("500")
        val webView = payByBankCard()

        // The URL names an explicit component, but the started intent must keep only the scheme,
        // drop the component and carry CATEGORY_BROWSABLE, so only browsable activities can handle
        // it.
        assertTrue(webView.reach("intent://pay/1#Intent;scheme=bankapp;component=ru.bank.app/.PayActivity;end"))
        val started = shadowOf(master.application).nextStartedActivity
        assertEquals(listOf("bankapp", null), listOf(started.scheme, started.component))
        assertTrue(started.hasCategory(android.content.Intent.CATEGORY_BROWSABLE))
    }

    @Test
    fun aProductNotValidTodayIsBoughtOnlyAfterTheWarning() {
        // Marking today as a holiday makes the weekday-only product invalid today, which brings up
        // the warning before payment.
        uktus.holidays.add(State.today())
        signIn()
        buyProduct("Вечерний подъём")

        waitUntil("the warning") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(warning.findViewById<TextView>(android.R.id.message)!!.text.contains("только в будний день"))
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        val choice = open<BuyChoiceFragment>("the payment choice").requireView()
        assertEquals(24000.toPriceText(), choice.findViewById<TextView>(R.id.paymentTotalSumText).text.toString())
        assertFalse(choice.findViewById<View>(R.id.zozhAccountsSpinner).isEnabled)
    }

    @Test
    fun topUpSumsTheAppOrTheServerRefuseGoNoFurther() {
        signIn()
        // 0 is refused by the app itself: a dialog appears and the Charge screen stays.
        val charge = topUp("0")
        waitUntil("the message") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        assertEquals("Введите сумму в рублях",
            (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString())
        (ShadowDialog.getLatestDialog() as AlertDialog).dismiss()
        assertTrue(screen() === charge)

        // 50 passes the app's own check but is refused by the server after Pay. The app then shows
        // its generic error, stays on the payment choice and creates no pay order.
        charge.requireView().findViewById<EditText>(R.id.amountEditText).setText("50")
        charge.requireView().click(R.id.chargeButton)
        val choice = open<BuyChoiceFragment>("the payment choice")
        choice.requireView().click(R.id.buyButton)
        waitUntil("the error") { master.window.decorView.withText("Произошла ошибка. Попробуйте повторить попытку.") != null }
        assertTrue(screen() === choice)
        assertTrue(uktus.payOrders.isEmpty())
    }

    /**
     * Amounts are in hundredths of a ruble, so 30000 becomes 300.00 ₽; the default locale decides
     * the decimal separator.
     */
    private fun Int.toPriceText() = String.format("%.2f ₽", this / 100.0F)
}
