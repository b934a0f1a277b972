/*
 * Drives the signed-in account screens against the local backend: hiding an account from its
 * cards, editing the profile, changing the password, the event history with its filter and error
 * retry, and paging of push history. Each test signs in and moves between screens by clicking
 * views or calling the master activity's drawer handler. It waits for text or a screen to appear,
 * then checks both what is shown and the data held in uktus.
 */
package lanmevo.zozhcard

import android.view.View
import android.widget.EditText
import backend.BackendServer
import backend.State
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowPopupMenu
import java.time.LocalDate
import lanmevo.zozhcard.ui.user.account.AccountsFragment
import lanmevo.zozhcard.ui.user.cards.CardsFragment
import lanmevo.zozhcard.ui.user.changepassword.ChangePasswordFragment
import lanmevo.zozhcard.ui.user.editprofile.EditProfileFragment
import lanmevo.zozhcard.ui.user.history.HistoryFragment
import lanmevo.zozhcard.ui.user.pushes.PushesHistoryFragment

@RunWith(RobolectricTestRunner::class)
class AccountTest : SignedInRun() {

    /**
     * Kotlin's first throws if no account has this id, so a missing fixture fails the test at
     * once.
     */
    private fun account(id: Int) = uktus.accounts.first { it.id == id }

    private fun openCards() {
        clickRow(R.id.cardsRecyclerView, 0)
        waitUntil("the cards screen") { screen() is CardsFragment }
    }

    private fun drawer(item: Int) {
        // A drawer entry is selected by passing its menu item straight to the activity's handler,
        // without opening the drawer.
        val menu = master.findViewById<NavigationView>(R.id.navigationView).menu
        master.onNavigationItemSelected(menu.findItem(item))
    }

    @Test
    fun cardsShowTheSkipassesAndHidingTheAccountDropsItFromTheList() {
        signIn("demo", "demo12345")
        assertTrue(shows("Демидов Иван Петрович"))
        openCards()
        waitFor("123456")

        click(R.id.hideAccountButton)
        press()
        // The wait needs the accounts screen to show a remaining account as well, so the list has
        // been redrawn before the hidden account's absence is checked.
        waitUntil("the accounts again") { screen() is AccountsFragment && shows("Демидова Мария") }

        assertTrue(account(42).hidden)
        assertFalse(shows("Демидов Иван Петрович"))
    }

    @Test
    fun aRefusedHideKeepsTheCardsOnScreenAndSaysWhy() {
        signIn("demo", "demo12345")
        openCards()
        waitFor("123456")
        // With no owner, account 42 no longer belongs to the user. The hide request must then
        // fail, the cards must stay on screen, and the reason must be shown.
        account(42).ownerId = null

        click(R.id.hideAccountButton)
        press()
        waitFor("Карта не найдена среди ваших карт")

        assertTrue(screen() is CardsFragment)
        assertEquals(View.VISIBLE, view<View>(R.id.contentLayout).visibility)
        assertTrue(shows("123456"))
        assertFalse(account(42).hidden)
    }

    @Test
    fun editProfileLocksSetFieldsAndSavesTheNewOnes() {
        signIn("anna", "anna12345")
        openCards()
        click(R.id.editProfileButton)
        waitUntil("the edit screen") { screen() is EditProfileFragment }

        // The last name is already set for this user and must be locked, while the empty second
        // name stays editable.
        assertFalse(view<View>(R.id.lastNameEditText).isEnabled)
        assertTrue(view<View>(R.id.secondNameEditText).isEnabled)
        type(R.id.secondNameEditText, "Игоревна")
        type(R.id.emailEditText, "anna@example.com")
        click(R.id.birthdayEditText)
        // The picker is a child fragment of the edit screen, found by its tag once the click has
        // shown it.
        waitUntil("the date picker") { screen()!!.childFragmentManager.findFragmentByTag("date_picker_dialog") != null }
        val picker = screen()!!.childFragmentManager.findFragmentByTag("date_picker_dialog") as DatePickerDialog
        // The picker's month argument is zero-based, so 2 selects the third month, and the saved
        // birthday is compared with month 3 below.
        picker.onDayOfMonthSelected(1995, 2, 14)
        picker.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        waitUntil("the birthday") { view<EditText>(R.id.birthdayEditText).text.toString().endsWith("1995") }

        click(R.id.saveButton)
        press()
        waitFor("Данные профиля успешно сохранены.")

        assertEquals("anna@example.com", account(44).email)
        assertEquals("Игоревна", account(44).secondname)
        assertEquals(LocalDate.of(1995, 3, 14), account(44).birthday)
        // Once saved, the newly filled fields are expected to be locked as well.
        assertFalse(view<View>(R.id.secondNameEditText).isEnabled)
        assertFalse(view<View>(R.id.birthdayEditText).isEnabled)
    }

    @Test
    fun aBadEmailIsRefusedAndNothingIsSent() {
        signIn("anna", "anna12345")
        openCards()
        click(R.id.editProfileButton)
        waitUntil("the edit screen") { screen() is EditProfileFragment }

        // An address with nothing after the at sign must fail the screen's own check.
        type(R.id.emailEditText, "anna@")
        click(R.id.saveButton)
        press()
        waitUntil("the e-mail error") { view<TextInputLayout>(R.id.emailInputLayout).error != null }

        assertEquals("Укажите корректный e-mail", view<TextInputLayout>(R.id.emailInputLayout).error)
        // The e-mail is still null, which shows the refused value never reached the stored
        // account.
        assertEquals(null, account(44).email)
    }

    @Test
    fun changePasswordRefusesAWrongOldOneThenKeepsTheNewOne() {
        signIn("demo", "demo12345")
        drawer(R.id.action_settings)
        // The settings screen has no fragment check here, so the test waits until its change
        // password button is shown.
        waitUntil("the settings") { master.findViewById<View>(R.id.changePasswordButton)?.isShown == true }
        click(R.id.changePasswordButton)
        waitUntil("the change password screen") { screen() is ChangePasswordFragment }

        type(R.id.oldPasswordEditText, "wrong")
        type(R.id.newPasswordEditText, "fresh777")
        type(R.id.confirmPasswordEditText, "fresh777")
        click(R.id.changePasswordButton)
        waitUntil("the error") { view<TextInputLayout>(R.id.oldPasswordInputLayout).error != null }
        assertEquals("Неверный пароль", view<TextInputLayout>(R.id.oldPasswordInputLayout).error)

        // Only the old password is retyped; the new and confirm fields keep the values typed for
        // the first attempt.
        type(R.id.oldPasswordEditText, "demo12345")
        click(R.id.changePasswordButton)
        waitUntil("back from the screen") { screen() !is ChangePasswordFragment }

        assertEquals("fresh777", profile.password)
        val demo = uktus.users.first { it.login == "demo" }
        // checkPassword is given the SHA-256 hash of the new password, so the user record must
        // accept that hash.
        assertTrue(demo.checkPassword(State.sha256("fresh777")))
    }

    @Test
    fun historyShowsTheEventsAndFiltersThemByType() {
        signIn("demo", "demo12345")
        click(R.id.historyButton)
        waitUntil("the history") { screen() is HistoryFragment }
        waitFor("Покупка: Подъём")
        assertTrue(shows("Пополнение счёта"))

        val toolbar = view<Toolbar>(R.id.toolbar)
        // The filter entry may not be in the toolbar menu at once, so the test waits for an item
        // with that title before looking it up.
        waitUntil("the filter") { (0 until toolbar.menu.size()).any { toolbar.menu.getItem(it).title == "Фильтр истории" } }
        val filter = (0 until toolbar.menu.size()).map { toolbar.menu.getItem(it) }.first { it.title == "Фильтр истории" }
        toolbar.menu.performIdentifierAction(filter.itemId, 0)
        // Item id 1 of the latest popup menu must leave only the top-up rows, as the next wait
        // checks.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(1, 0)

        waitUntil("the top-ups alone") { shows("Пополнение счёта") && !shows("Покупка: Подъём") }
    }

    @Test
    fun historyShowsAnErrorAndRetriesOnceTheServerIsBack() {
        signIn("demo", "demo12345")
        // The port is kept so the restarted server listens at the same address the app already
        // uses.
        val port = backend.port()
        // Tokens are mapped to user ids before the stop and put back after the restart, so the
        // app's existing sign-in is accepted again.
        val sessions = uktus.tokens.mapValues { it.value.id }
        backend.stop()
        click(R.id.historyButton)
        waitUntil("the error") { screen() is HistoryFragment && view<View>(R.id.historyErrorLayout).visibility == View.VISIBLE }

        backend = BackendServer.start(port)
        sessions.forEach { (token, id) -> uktus.tokens[token] = uktus.users.first { it.id == id } }
        // errorButton sits on the error layout and makes the screen load the history again.
        click(R.id.errorButton)
        waitFor("Покупка: Подъём")
        assertEquals(View.GONE, view<View>(R.id.historyErrorLayout).visibility)
    }

    @Test
    fun pushHistoryLoadsTheNextPageOfTwentyOnScroll() {
        signIn("demo", "demo12345")
        drawer(R.id.action_pushMessages)
        waitUntil("the pushes") { screen() is PushesHistoryFragment }
        waitFor("Добро пожаловать")
        val list = view<RecyclerView>(R.id.recyclerView)
        // The first page holds 20 pushes.
        assertEquals(20, list.adapter!!.itemCount)

        list.scrollToPosition(19)
        // Scrolling to the last row of the first page loads the next one. The wait ends when every
        // push of client 501 is listed, and the next line pins that at 24.
        waitUntil("the second page") { list.adapter!!.itemCount == uktus.pushes.count { it.clientId == 501 } }
        assertEquals(24, list.adapter!!.itemCount)
    }
}
