/*
 * Walks the instructors tab under Robolectric: search by instructor, date and time, the full list
 * and an instructor's card, and the error-and-retry path. It also books a slot by card balance or
 * by bank card, and checks the alert a guest gets. The helpers run in a fixed order: signIn logs
 * in on Auth, and openInstructors taps the tab. searchIvanov fills the search form through the
 * real pickers and returns the result list, and bookTenOClock fills the order form and stops at
 * the payment choice. Assertions read both the views and the backend's stored lessons, orders and
 * balances.
 */
package lanmevo.zozhcard

import android.graphics.Typeface
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import java.time.LocalDate
import java.time.LocalTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.ui.global.buy_choice.BuyChoiceFragment
import lanmevo.zozhcard.ui.global.master.MasterActivity
import lanmevo.zozhcard.ui.global.merchant.MerchantFragment
import lanmevo.zozhcard.ui.instructors.list.InstructorsListFragment
import lanmevo.zozhcard.ui.instructors.order.InstructorOrderFragment
import lanmevo.zozhcard.ui.instructors.search.InstructorDetailDialogFragment
import lanmevo.zozhcard.ui.instructors.search.SearchFragment
import lanmevo.zozhcard.ui.user.account.AccountsFragment

@RunWith(RobolectricTestRunner::class)
class InstructorsTest : AppRun() {

    /**
     * Fixed when the test instance is built, two days ahead of the default clock. The same date is
     * picked in the picker and later compared with the stored lesson.
     */
    private val day: LocalDate = LocalDate.now().plusDays(2)

    private fun MasterActivity.screen(): Fragment? = supportFragmentManager.findFragmentById(R.id.fragmentPlace)

    private fun Fragment.find(id: Int): View = requireView().findViewById(id)

    /**
     * The same demo login as the global tests. It waits for the accounts so the booking steps run
     * as a signed-in user.
     */
    private fun MasterActivity.signIn() {
        waitUntil("the Auth screen") { screen()?.view != null }
        screen()!!.find(R.id.loginEditText).let { (it as EditText).setText("demo") }
        screen()!!.find(R.id.passwordEditText).let { (it as EditText).setText("demo12345") }
        screen()!!.find(R.id.authButton).performClick()
        waitUntil("the Accounts screen") { screen() is AccountsFragment && profile.accounts.isNotEmpty() }
    }

    /** Taps the Instructors tab and waits for the search form. */
    private fun MasterActivity.openInstructors(): SearchFragment {
        waitUntil("the first screen") { screen()?.view != null }
        val bar = findViewById<AHBottomNavigation>(R.id.bottomNavigationView)
        // first() throws if no tab has that title, so a renamed tab fails here rather than tapping
        // the wrong one.
        val tab = (0 until bar.itemsCount).first { bar.getItem(it).getTitle(this) == "Инструкторы" }
        // Taps the tab's view, taking the same click path as a user.
        bar.getViewAtPosition(tab).performClick()
        // The form's content layout is shown only once loading ends; until then the screen may be
        // a SearchFragment with the form hidden.
        waitUntil("the search form") { (screen() as? SearchFragment)?.find(R.id.contentLayout)?.isShown == true }
        return screen() as SearchFragment
    }

    /** Picks the first instructor, the day and 10:00 as the user does, then taps Search. */
    private fun SearchFragment.searchIvanov(): RecyclerView {
        (find(R.id.instructorsSpinner) as Spinner).setSelection(1)
        // Choosing an instructor loads their work days; the prompt to pick a date appears once
        // they have arrived.
        waitUntil("the instructor's work days") { (find(R.id.searchEmptyText) as TextView).text.toString() == "Выберите дату занятия." }
        find(R.id.dateLayout).performClick()
        waitUntil("the date picker") { childFragmentManager.findFragmentByTag("date_picker_dialog") != null }
        (childFragmentManager.findFragmentByTag("date_picker_dialog") as DatePickerDialog).let {
            // The picker's month is zero-based, hence monthValue - 1; calling its listener
            // directly sets the date as a user pick would.
            it.onDateSetListener.onDateSet(it, day.year, day.monthValue - 1, day.dayOfMonth)
            // The dialog is dismissed so the time picker opened next is not covered.
            it.dismiss()
        }
        find(R.id.timeLayout).performClick()
        waitUntil("the time picker") { childFragmentManager.findFragmentByTag("time_picker_dialog") != null }
        (childFragmentManager.findFragmentByTag("time_picker_dialog") as TimePickerDialog).let {
            // Hour 10, minute 0, second 0.
            it.onTimeSetListener.onTimeSet(it, 10, 0, 0)
            it.dismiss()
        }
        // The button may still be disabled right after the pickers close, so the test waits for it
        // before tapping.
        waitUntil("the search button") { find(R.id.searchButton).isEnabled }
        find(R.id.searchButton).performClick()
        val results = find(R.id.recyclerView) as RecyclerView
        waitUntil("the results") { results.childCount > 0 }
        return results
    }

    /**
     * Returns the rootLayout of the first laid-out child whose texts contain the string; throws if
     * none matches. Only attached children are searched, not rows scrolled out of view.
     */
    private fun RecyclerView.row(text: String): View =
        (0 until childCount).map { getChildAt(it) }.first { texts(it).contains(text) }.findViewById(R.id.rootLayout)

    /** Taps the 10:00 period, fills the form and taps Pay; the payment choice screen opens. */
    private fun MasterActivity.bookTenOClock(results: RecyclerView): BuyChoiceFragment {
        results.row("с 10:00 до 11:00").performClick()
        // The order form is ready once it shows the chosen instructor's name, which also proves
        // the right instructor was carried over.
        waitUntil("the order form") { (screen() as? InstructorOrderFragment)?.find(R.id.instructorNameText)?.let { (it as TextView).text.toString() == "Иванов Иван" } == true }
        val order = screen()!!
        (order.find(R.id.firstNameEditText) as EditText).setText("Пётр")
        (order.find(R.id.lastNameEditText) as EditText).setText("Демидов")
        (order.find(R.id.phoneEditText) as EditText).setText("+7 900 000-00-01")
        order.find(R.id.payButton).performClick()
        // Pay leads to the payment choice; the wait ends when its buy button is shown.
        waitUntil("the payment choice") { (screen() as? BuyChoiceFragment)?.find(R.id.buyButton)?.isShown == true }
        return screen() as BuyChoiceFragment
    }

    @Test
    fun searchByInstructorDateAndTimeShowsTheCardWithTheChosenPeriodMarked() {
        val master = startMaster(GLK.UKTUS)
        val results = master.openInstructors().searchIvanov()

        // One card comes back: the name, the category and only the requested period.
        assertEquals(listOf("Иванов Иван", "Категория A", "с 10:00 до 11:00"), texts(results))
        val period = results.row("с 10:00 до 11:00").findViewById<TextView>(R.id.periodText)
        // A null typeface counts as normal; the chosen period is set in bold.
        assertEquals(Typeface.BOLD, period.typeface?.style ?: Typeface.NORMAL)
    }

    @Test
    fun allInstructorsListsEveryInstructorOfTheServer() {
        val master = startMaster(GLK.UKTUS)
        master.openInstructors().find(R.id.instructorsListItem).performClick()
        // The list shows three instructors, the number this test expects the backend to return.
        waitUntil("the list") { (master.screen() as? InstructorsListFragment)?.find(R.id.recyclerView)?.let { (it as RecyclerView).childCount == 3 } == true }

        val list = master.screen()!!.find(R.id.recyclerView)
        // The first text of each row is the name; the order is as listed by the screen.
        assertEquals(listOf("Иванов Иван", "Петрова Анна", "Сидоров Пётр"),
            (0 until 3).map { texts((list as RecyclerView).getChildAt(it)).first() })
    }

    @Test
    fun aRowOfTheListOpensTheInstructorsCard() {
        val master = startMaster(GLK.UKTUS)
        master.openInstructors().find(R.id.instructorsListItem).performClick()
        waitUntil("the list") { (master.screen() as? InstructorsListFragment)?.find(R.id.recyclerView)?.let { (it as RecyclerView).childCount > 0 } == true }
        (master.screen()!!.find(R.id.recyclerView) as RecyclerView).getChildAt(0).findViewById<View>(R.id.rootLayout).performClick()

        // The card is a dialog in the list screen's child fragment manager under a fixed tag, not
        // a new screen in the container.
        val card = master.screen()!!.childFragmentManager
        waitUntil("the card") { (card.findFragmentByTag("instructor_detail_dialog_fragment") as? InstructorDetailDialogFragment)?.view != null }
        val texts = texts(card.findFragmentByTag("instructor_detail_dialog_fragment")!!.requireView())
        assertTrue(texts.toString(), texts.containsAll(listOf("Иванов Иван", "Категория A", "Мастер спорта по горнолыжному спорту, стаж 12 лет.")))
    }

    @Test
    fun withTheServerDownTheInstructorsScreenShowsTheErrorAndRetryLoadsIt() {
        val master = startMaster(GLK.UKTUS)
        waitUntil("the first screen") { master.screen()?.view != null }
        val port = backend.port()
        backend.stop()
        val bar = master.findViewById<AHBottomNavigation>(R.id.bottomNavigationView)
        // Opens position 1 of the bar while the backend is down, so the first load of the search
        // form fails.
        bar.getViewAtPosition(1).performClick()
        waitUntil("the error") { (master.screen() as? SearchFragment)?.find(R.id.errorLayout)?.isShown == true }

        // Restarts on the saved port so the retry reaches the address the app already uses.
        backend = BackendServer.start(port)
        master.screen()!!.find(R.id.errorButton).performClick()
        waitUntil("the search form") { master.screen()!!.find(R.id.contentLayout).isShown }
        // After a successful retry the error layout is hidden, not merely covered.
        assertEquals(View.GONE, master.screen()!!.find(R.id.errorLayout).visibility)
    }

    @Test
    fun aSignedInUserBooksASlotByZozhCardAndItIsNoLongerFree() {
        val account = backend.resort("uktus").accounts.first { it.id == 42 }
        // A large balance on account 42 lets the card-balance payment go through.
        account.balance = 1_000_000
        val master = startMaster(GLK.UKTUS)
        master.signIn()
        val search = master.openInstructors()
        val choice = master.bookTenOClock(search.searchIvanov())

        // Payment by card balance is preselected.
        assertTrue((choice.find(R.id.zozhChoiceRadioButton) as android.widget.RadioButton).isChecked)
        choice.find(R.id.buyButton).performClick()
        waitUntil("the next screen") { master.screen() !is BuyChoiceFragment }

        val lesson = backend.resort("uktus").lessons.single()
        // The stored lesson has instructor 5, status 1, the picked day and 10:00, and its name is
        // the entered first and last name joined by a space.
        assertEquals(listOf(5, 1, day, LocalTime.of(10, 0), "Пётр Демидов"), listOf(lesson.instructorId, lesson.status, lesson.day, lesson.begin, lesson.fio))
        // The balance drops by exactly the lesson's sum.
        assertEquals(1_000_000 - lesson.sum, account.balance)

        // The form keeps the chosen instructor, day and time: the same search finds the slot taken.
        val form = master.openInstructors()
        waitUntil("the search button") { form.find(R.id.searchButton).isEnabled }
        form.find(R.id.searchButton).performClick()
        val empty = form.find(R.id.searchEmptyText) as TextView
        // The form keeps its choice, and the same search now finds nothing: the empty text appears
        // and the list has no rows.
        waitUntil("the answer") { empty.isShown && empty.text.startsWith("Не найдено подходящих инструкторов.") }
        assertEquals(0, (form.find(R.id.recyclerView) as RecyclerView).childCount)
    }

    @Test
    fun aSignedInUserBooksASlotByBankCardThroughThePayPage() {
        val master = startMaster(GLK.UKTUS)
        master.signIn()
        val choice = master.bookTenOClock(master.openInstructors().searchIvanov())

        // Switching to the bank card sends Buy to the merchant page instead of paying from the
        // balance.
        choice.find(R.id.bankCardChoiceLayout).performClick()
        choice.find(R.id.buyButton).performClick()
        waitUntil("the bank page") { master.screen() is MerchantFragment }
        // The merchant screen receives the order addresses as an argument; its successUrl is used
        // below.
        val orderUrl = master.screen()!!.requireArguments().getParcelable<OrderUrl>(MerchantFragment.Parameters.ORDER_URL)!!
        val order = backend.lastPayOrder("uktus")
        // Marks the latest pay order for this resort as paid on the backend before the web view
        // reaches the success address.
        assertTrue(backend.settle("uktus", order.id, true))

        val webView = master.screen()!!.find(R.id.webView) as WebView
        // Once the web view reaches the success address, Merchant leaves its screen.
        assertTrue(webView.reach(orderUrl.successUrl!!))
        waitUntil("the next screen") { master.screen() !is MerchantFragment }

        val lesson = backend.resort("uktus").lessons.single()
        // The booking is stored the same way as a card-balance payment: same instructor, status,
        // day and start time.
        assertEquals(listOf(5, 1, day, LocalTime.of(10, 0)), listOf(lesson.instructorId, lesson.status, lesson.day, lesson.begin))
    }

    @Test
    fun aSignedOutUserTappingAPeriodGetsTheAlert() {
        val master = startMaster(GLK.UKTUS)
        val results = master.openInstructors().searchIvanov()
        results.row("с 10:00 до 11:00").performClick()
        // Without a login, tapping a period shows an alert instead of opening the order form.
        waitUntil("the alert") { ShadowDialog.getLatestDialog()?.isShowing == true }

        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Для бронирования инструктора необходимо зарегистрироваться и привязать карту ЗОЖ",
            alert.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // The guest stays on the search screen and no lesson is stored.
        assertTrue(master.screen() is SearchFragment)
        assertTrue(backend.resort("uktus").lessons.isEmpty())
    }
}
