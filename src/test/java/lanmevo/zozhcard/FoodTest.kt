/*
 * Tests the Food tab against the uktus backend: the menu grouped into pages with stop-listed
 * dishes left out, the sign-up notice for a signed-out user, adding dishes, the basket's stepper
 * and total, and payment from the card account or on the bank page. It also covers order lists, an
 * order's barcode, and reading order info with fractional numbers. Unlike the other tests, it
 * extends AppRun and starts master itself in openFood, with the bus service turned off. Views are
 * found by their visible text through textView and row, because the dishes sit in lists whose
 * positions the tests do not fix. Prices are checked as text, for example 250.00 + 280.00 = 530.00
 * ₽.
 */
package lanmevo.zozhcard

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import backend.State
import com.andremion.counterfab.CounterFab
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.network.ResponseParser
import lanmevo.zozhcard.network.responses.IikoGetOrderInfoResponse
import lanmevo.zozhcard.ui.food.basket.BasketFragment
import lanmevo.zozhcard.ui.food.orderdetail.OrderDetailFragment
import lanmevo.zozhcard.ui.food.products.ProductsFragment
import lanmevo.zozhcard.ui.global.buy_choice.BuyChoiceFragment
import lanmevo.zozhcard.ui.global.master.MasterActivity
import lanmevo.zozhcard.ui.global.merchant.MerchantFragment
import lanmevo.zozhcard.ui.user.auth.AuthFragment

@RunWith(RobolectricTestRunner::class)
class FoodTest : AppRun() {

    /**
     * Re-read on every use from the backend.
     */
    private val uktus get() = backend.resort("uktus")
    /**
     * Set only by openFood, so every test calls it before using any screen helper.
     */
    private lateinit var master: MasterActivity

    private fun screen(): Fragment? = master.supportFragmentManager.findFragmentById(R.id.fragmentPlace)
    private fun shows(text: String) = text in screenTexts(master)

    /** The visible view under the screen whose text is exactly the given one. */
    private fun textView(root: View, text: String): TextView? = when {
        // Hidden views and their whole subtrees are skipped, so text on pages the pager does not
        // show cannot match. The search is depth-first and returns the first match.
        !root.isShown -> null
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { textView(root.getChildAt(it), text) }
        else -> null
    }

    /** The row holding the given text: its parent, or the ancestor with the given id. */
    private fun row(text: String, rowId: Int = View.NO_ID): View {
        // If the text is not on screen, the error lists every text that is, to help diagnose the
        // failure.
        var v: View = textView(master.window.decorView, text) ?: throw AssertionError("no \"$text\" on screen: ${screenTexts(master)}")
        // Climbs at least one level: with NO_ID it stops at the text's parent, otherwise it keeps
        // going up until a view with rowId is found.
        do v = v.parent as View while (rowId != View.NO_ID && v.id != rowId)
        return v
    }

    /**
     * root defaults to the whole window, and a dialog's decor view is passed to click inside that
     * dialog.
     */
    private fun click(id: Int, root: View = master.window.decorView) = root.findViewById<View>(id).performClick()

    /** Starts UKTUS with the Food tab (the bus service off, so the tab fits), signs in if asked, opens Food. */
    private fun openFood(signIn: Boolean = true) {
        // Turns the bus service off in the backend before the app starts, so the Food tab fits in
        // the bottom bar.
        uktus.services["bus"] = 0
        master = startMaster(GLK.UKTUS)
        waitUntil("the first screen") { screen() != null }
        if (signIn) {
            master.findViewById<EditText>(R.id.loginEditText).setText("demo")
            master.findViewById<EditText>(R.id.passwordEditText).setText("demo12345")
            click(R.id.authButton)
            waitUntil("signed in") { screen() != null && screen() !is AuthFragment }
            // Waits until the profile's accounts have loaded as well, since paying from the card
            // needs them.
            waitUntil("the accounts") { profile.accounts.isNotEmpty() }
        }
        val bar = master.findViewById<AHBottomNavigation>(R.id.bottomNavigationView)
        bar.setCurrentItem((0 until bar.itemsCount).first { bar.getItem(it).getTitle(master) == "Еда" })
        // The menu is ready once its pager has an adapter.
        waitUntil("the menu") { (screen() as? ProductsFragment)?.view?.findViewById<ViewPager>(R.id.viewPager)?.adapter != null }
    }

    private fun pager() = screen()!!.requireView().findViewById<ViewPager>(R.id.viewPager)
    private fun fabCount() = screen()!!.requireView().findViewById<CounterFab>(R.id.counterFab).count

    /** Quick-adds dishes from the first page (one unit each), then opens the basket. */
    private fun basketWith(vararg dishes: String) {
        // Each dish gets one unit through its row's quick-add button on the page currently shown.
        dishes.forEach { row(it, R.id.productRootLayout).findViewById<View>(R.id.addToBasketButton).performClick() }
        click(R.id.counterFab)
        waitUntil("the basket") { screen() is BasketFragment && shows(dishes.first()) }
    }

    private fun orderButton() = master.findViewById<TextView>(R.id.orderButton)

    /**
     * Goes from the basket's order button to the payment choice, picks the given option, then
     * confirms.
     */
    private fun payInBasket(choice: Int) {
        orderButton().performClick()
        waitUntil("the payment choice") { screen() is BuyChoiceFragment }
        click(choice)
        click(R.id.buyButton)
    }

    /**
     * Seeds a paid order for the demo user, with request id 9000 + number and guid "g-" + number.
     */
    private fun addOrder(number: Int, sum: Int, finished: Boolean, items: Map<String, Int>) {
        uktus.foodOrders += State.FoodOrder().apply {
            this.number = number; requestId = 9000 + number; guid = "g-$number"; clientId = uktus.user("demo").id
            customerName = "Иван"; customerPhone = "+79000000001"; this.sum = sum; paid = true; this.finished = finished
            created = State.now(); this.items.putAll(items)
        }
    }

    @Test
    fun menuIsGroupedByTopLevelGroupWithoutStopListedDishesAndSignedOutAddsNothing() {
        openFood(signIn = false)

        val pager = pager()
        // The menu has exactly these four page titles, in this order.
        assertEquals(listOf("Первые блюда", "Горячее", "Напитки", "Другое"), (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it) })
        assertTrue(shows("Борщ") && shows("Солянка"))
        pager.currentItem = 1
        waitUntil("the second page") { shows("Пельмени") }
        // Плов is absent from its group's page.
        assertFalse(shows("Плов"))
        pager.currentItem = 2
        waitUntil("the drinks page, subgroups within") { shows("Чай с облепихой") && shows("Какао") }

        row("Какао", R.id.productRootLayout).findViewById<View>(R.id.addToBasketButton).performClick()
        waitUntil("the sign-up notice") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertNotNull(textView(ShadowDialog.getLatestDialog().window!!.decorView, "Для заказа еды необходимо зарегистрироваться"))
        // The tap on the quick-add button added nothing to the basket, so the badge stays at 0.
        assertEquals(0, fabCount())
    }

    @Test
    fun productDetailAddsTheChosenCountAndTheRowButtonAddsOne() {
        openFood()

        row("Борщ", R.id.productRootLayout).performClick()
        waitUntil("the product dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertNotNull(textView(dialog, "Со сметаной и зеленью"))
        // One tap on plus makes 2 units, so the sum reads 2 × 250.00 = 500.00 ₽.
        click(R.id.plus_view, dialog)
        assertEquals("500.00 ₽", dialog.findViewById<TextView>(R.id.sumText).text.toString())
        click(R.id.addToBasketButton, dialog)
        // Adding from the dialog puts in the chosen count, 2.
        waitUntil("the badge") { fabCount() == 2 }

        row("Солянка", R.id.productRootLayout).findViewById<View>(R.id.addToBasketButton).performClick()
        // The row button adds exactly one unit, so the badge goes from 2 to 3.
        assertEquals(3, fabCount())
    }

    @Test
    fun basketStepperChangesOneRowAndZeroRemovesJustThatRowTheTotalFollows() {
        openFood()
        basketWith("Борщ", "Солянка")
        // One borscht at 250.00 plus one solyanka at 280.00 gives 530.00.
        assertEquals("ОФОРМИТЬ ЗАКАЗ НА 530.00 ₽", orderButton().text.toString())

        click(R.id.plus_view, row("Борщ"))
        // A second borscht makes 500.00 + 280.00 = 780.00.
        waitUntil("the new total") { orderButton().text.contains("780.00") }
        // Solyanka goes from 1 to 0, which removes its row only.
        click(R.id.minus_view, row("Солянка"))
        waitUntil("the row gone") { !shows("Солянка") }
        assertTrue(shows("Борщ") && shows("500.00 ₽"))
        assertEquals("ОФОРМИТЬ ЗАКАЗ НА 500.00 ₽", orderButton().text.toString())

        click(R.id.minus_view, row("Борщ"))
        // Borscht goes from 2 to 1, then to 0, which leaves the basket empty.
        click(R.id.minus_view, row("Борщ"))
        waitUntil("the empty basket") { shows("Корзина пуста.") }
    }

    @Test
    fun orderPaidByZozhCardEmptiesTheBasketAndDebitsTheAccount() {
        openFood()
        basketWith("Борщ", "Солянка")
        payInBasket(R.id.zozhChoiceLayout)

        waitUntil("back to the menu") { screen() is ProductsFragment && uktus.foodOrders.isNotEmpty() }
        val order = uktus.foodOrders.single()
        assertTrue(order.paid)
        // Items are stored by product id with their counts.
        assertEquals(mapOf("p-borsch" to 1, "p-solyanka" to 1), order.items)
        // The total of 530.00 ₽ is debited as 53000 from account 42's balance of 150000.
        assertEquals(150000 - 53000, uktus.accounts.first { it.id == 42 }.balance)
        waitUntil("the empty badge") { pager().adapter != null && fabCount() == 0 }
        // With a new order present, the menu's first page becomes "Заказы".
        assertEquals("Заказы", pager().adapter!!.getPageTitle(0))
        waitUntil("the order among the new ones") { shows(order.number.toString()) }
    }

    @Test
    fun orderPaidOnTheBankPageEmptiesTheBasket() {
        openFood()
        basketWith("Борщ")
        payInBasket(R.id.bankCardChoiceLayout)

        waitUntil("the bank page") { screen() is MerchantFragment }
        val webView = screen()!!.requireView().findViewById<WebView>(R.id.webView)
        // The bank page's pay link is the last URL the WebView loaded.
        val payLink = shadowOf(webView).lastLoadedUrl
        // The tap on "Pay": the page confirms and redirects to the success address.
        val confirm = URL("$payLink/confirm").openConnection() as HttpURLConnection
        // HttpURLConnection follows the redirect while it opens the stream, so afterwards the
        // connection's URL is the success address.
        confirm.inputStream.close()
        val successUrl = confirm.url.toString()
        assertTrue(webView.reach(successUrl))

        waitUntil("back to the menu") { screen() is ProductsFragment && pager().adapter != null }
        assertTrue(uktus.foodOrders.single().paid)
        assertEquals(0, fabCount())
    }

    @Test
    fun newOrdersShowOnTheMenuAllOrdersInTheBasketAndAnOrderOpensWithItsBarcode() {
        // Order 101 is finished and order 102 is not.
        addOrder(101, 50000, finished = true, items = mapOf("p-borsch" to 2))
        addOrder(102, 15000, finished = false, items = mapOf("p-tea" to 1))
        openFood()

        assertEquals("Заказы", pager().adapter!!.getPageTitle(0))
        waitUntil("the new order") { shows("102") }
        // The menu's orders page lists only orders that are not finished.
        assertFalse(shows("101"))

        click(R.id.counterFab)
        waitUntil("the basket") { screen() is BasketFragment }
        // The basket's second page lists all the orders.
        screen()!!.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 1
        waitUntil("all orders") { shows("101") && shows("102") }

        row("101", R.id.orderRootLayout).performClick()
        waitUntil("the order") { screen() is OrderDetailFragment }
        // A finished order shows "Готов" and its dish names.
        assertTrue(shows("101") && shows("Готов") && shows("Борщ"))
        assertNotNull(master.findViewById<ImageView>(R.id.barcodeImage).drawable)
    }

    @Test
    fun orderInfoWithAFractionalTotalAndAWeighedDishIsRead() {
        val order = ResponseParser.serializer.read(IikoGetOrderInfoResponse::class.java,
            "<response><sum>412.5</sum><item><name>Сёмга</name><amount>0.25</amount><sum>412.5</sum></item></response>", false)
        // The sum and the weighed amount are read as fractions, 412.5 and 0.25, not cut to whole
        // numbers.
        assertEquals(listOf(412.5, 0.25), listOf(order.sum, order.items!!.single().amount))
    }
}
