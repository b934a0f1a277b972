/*
 * Covers sign-in, registration with an SMS PIN, password restore and the Accounts screen against
 * the test backend. Helpers work on the fragment currently in the fragment place and re-read it on
 * every lookup, so they follow screen changes. signIn and the registration helper stop right after
 * the final tap, leaving each test to wait for success or an error. The checks read the UI, the
 * saved profile and the backend's resort records.
 */
package lanmevo.zozhcard

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.ui.global.BannersAdapter
import lanmevo.zozhcard.ui.global.master.MasterActivity
import lanmevo.zozhcard.ui.user.account.AccountsFragment
import lanmevo.zozhcard.ui.user.auth.AuthFragment
import lanmevo.zozhcard.ui.user.history.HistoryFragment
import lanmevo.zozhcard.ui.user.register.RegisterFragment
import lanmevo.zozhcard.ui.user.restorepassword.RestorePasswordFragment

@RunWith(RobolectricTestRunner::class)
class UserTest : AppRun() {

    private fun MasterActivity.screen() = supportFragmentManager.findFragmentById(R.id.fragmentPlace)

    /**
     * Throws if no fragment is current or its view is gone, which is why the tests wait for the
     * screen first.
     */
    private fun MasterActivity.view(id: Int): View = screen()!!.requireView().findViewById(id)

    private fun MasterActivity.type(id: Int, text: String) = (view(id) as EditText).setText(text)

    /**
     * Null while the field shows no error, which the waits below poll for.
     */
    private fun MasterActivity.error(id: Int) = (view(id) as TextInputLayout).error?.toString()

    /**
     * Inside the lambda, screen is the class parameter and screen() is still the extension
     * returning the current fragment.
     */
    private fun MasterActivity.waitFor(screen: Class<*>) = waitUntil(screen.simpleName) { screen.isInstance(screen()) }

    /** The Auth screen once its fields show, after the weather has loaded. */
    private fun authScreen(): MasterActivity = startMaster(GLK.UKTUS).apply {
        waitFor(AuthFragment::class.java)
        waitUntil("the fields") { view(R.id.authButton).isShown }
    }

    /**
     * Returns without waiting, so a test can expect either Accounts or an error.
     */
    private fun signIn(login: String, password: String): MasterActivity = authScreen().apply {
        type(R.id.loginEditText, login)
        type(R.id.passwordEditText, password)
        view(R.id.authButton).performClick()
    }

    @Test
    fun signInKeepsTheSessionOpensAccountsAndReopeningSignsInByItself() {
        val master = signIn("demo", "demo12345")
        master.waitFor(AccountsFragment::class.java)

        // Sign-in must store the client id, the phone and a token that the backend issued for this
        // resort.
        assertEquals("501", profile.clientId)
        assertEquals("+79000000001", profile.phone)
        assertTrue(backend.resort("uktus").tokens.containsKey(profile.token))

        // A second Master start must reach Accounts without typing, using the saved session.
        val again = startMaster(GLK.UKTUS)
        again.waitFor(AccountsFragment::class.java)
        waitUntil("the profile") { profile.isAuthorized }
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val master = signIn("demo", "wrong-one")
        waitUntil("the error") { master.error(R.id.loginInputLayout) != null }

        // The server's message is shown on the login field and no token is saved.
        assertEquals("Неверный логин или пароль", master.error(R.id.loginInputLayout))
        assertTrue(master.screen() is AuthFragment)
        assertEquals(null, profile.token)
    }

    @Test
    fun theAuthScreenShowsBannersAndOpensThePhoneAndSocialLinks() {
        val master = authScreen()
        val banners = master.view(R.id.bannersRecyclerView) as RecyclerView
        // Banners count as loaded when the adapter holds as many as the backend serves.
        waitUntil("the banners") { (banners.adapter as BannersAdapter?)?.banners?.size == backend.resort("uktus").mainBanners.size }

        master.view(R.id.socialButtonPhone).performClick()
        waitUntil("the dialer") { shadowOf(master).peekNextStartedActivity() != null }
        val dial = shadowOf(master).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(profile.sharePhone, dial.dataString)

        master.view(R.id.socialButtonVk).performClick()
        waitUntil("the browser") { shadowOf(master).peekNextStartedActivity() != null }
        assertEquals(profile.shareVK, shadowOf(master).nextStartedActivity.dataString)
    }

    private fun registerAndAskForThePin(): Pair<MasterActivity, AlertDialog> {
        val master = authScreen()
        master.view(R.id.registerButton).performClick()
        master.waitFor(RegisterFragment::class.java)
        master.type(R.id.loginEditText, "ivan")
        master.type(R.id.passwordEditText, "ivan1234")
        master.type(R.id.confirmPasswordEditText, "ivan1234")
        master.type(R.id.phoneEditText, "9005554433")
        // One tap turns the consent switch on, which is later checked as the user's spam flag.
        master.view(R.id.acceptInfoSwitch).performClick()
        master.view(R.id.registerButton).performClick()
        // Registration asks for the PIN in a dialog rather than on another screen.
        waitUntil("the PIN dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        return master to ShadowDialog.getLatestDialog() as AlertDialog
    }

    private fun AlertDialog.confirm(pin: String) {
        findViewById<EditText>(R.id.pinEditText)!!.setText(pin)
        getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun registeringConfirmsTheSmsPinThenSignsInAndOpensAccounts() {
        val (master, dialog) = registerAndAskForThePin()
        assertTrue((master.view(R.id.consentToProcessingText) as TextView).text.isNotBlank())

        dialog.confirm(backend.pinFor("uktus", "ivan"))
        master.waitFor(AccountsFragment::class.java)

        val user = backend.resort("uktus").users.single { it.login == "ivan" }
        assertTrue(user.confirmed)
        assertTrue(user.spam)
        // Only digits are compared: a 7 followed by the 10 typed digits.
        assertEquals("79005554433", user.phone.filter { it.isDigit() })
        assertEquals(user.id.toString(), profile.clientId)
        assertEquals("ivan", profile.login)
    }

    @Test
    fun aWrongPinShowsTheServersMessageAndAsksAgain() {
        val (master, dialog) = registerAndAskForThePin()
        // Picks a PIN sure to differ from the real one: 2222 if the real one is 1111, otherwise
        // 1111.
        val wrong = if (backend.pinFor("uktus", "ivan") == "1111") "2222" else "1111"

        dialog.confirm(wrong)
        waitUntil("the message") { "Неверный код подтверждения" in screenTexts(master) }
        // A new dialog instance must be showing, not the first one reopened.
        waitUntil("the PIN dialog again") { ShadowDialog.getLatestDialog() !== dialog && ShadowDialog.getLatestDialog().isShowing }
        assertTrue(master.screen() is RegisterFragment)
        assertEquals(false, backend.resort("uktus").users.single { it.login == "ivan" }.confirmed)
    }

    private fun restoreScreen(): MasterActivity = authScreen().apply {
        view(R.id.restorePasswordButton).performClick()
        waitFor(RestorePasswordFragment::class.java)
    }

    @Test
    fun restoringByPhoneSendsANewPasswordBySms() {
        val master = restoreScreen()
        // Switches restore to phone mode, so the login field takes a phone number.
        master.view(R.id.restoreTypePhone).performClick()
        master.type(R.id.loginEditText, "9000000002")
        master.view(R.id.restoreButton).performClick()

        waitUntil("the success text") { master.view(R.id.successText).visibility == View.VISIBLE }
        // The new password goes to the account owning the typed phone.
        assertTrue(backend.lastSms("uktus", "anna")!!.startsWith("Ваш новый пароль"))
    }

    @Test
    fun restoringRefusesAnEmptyLoginAndShowsTheServersMessageForAnUnknownOne() {
        val master = restoreScreen()
        // An empty login is refused on the device with a field error. The unknown login then
        // reaches the server, whose message replaces that error, and no SMS is stored.
        master.type(R.id.loginEditText, "")
        master.view(R.id.restoreButton).performClick()
        waitUntil("the check") { master.error(R.id.loginInputLayout) != null }
        assertEquals("Укажите логин", master.error(R.id.loginInputLayout))

        master.type(R.id.loginEditText, "nobody")
        master.view(R.id.restoreButton).performClick()
        waitUntil("the server's message") { master.error(R.id.loginInputLayout) == "Пользователь с таким логином не найден" }
        assertTrue(backend.resort("uktus").sms.isEmpty())
    }

    @Test
    fun accountsShowCardsBalanceAndWeatherAndTheButtonsOpenTheirScreens() {
        val master = signIn("demo", "demo12345")
        master.waitFor(AccountsFragment::class.java)
        // The card number text appears once accounts are loaded.
        waitUntil("the cards") { "123456" in screenTexts(master) }

        val texts = screenTexts(master)
        assertTrue(texts.toString(), texts.any { it.startsWith("Баланс: 1") })
        // The weather line starts with the backend's temperature followed by a space.
        assertTrue(texts.toString(), texts.any { it.startsWith("${backend.resort("uktus").weather.temperature} ") })
        assertNotNull(profile.currentAccount)
        val banners = master.view(R.id.bannersRecyclerView) as RecyclerView
        waitUntil("the banners") { (banners.adapter as BannersAdapter?)?.banners?.size == backend.resort("uktus").mainBanners.size }

        master.view(R.id.historyButton).performClick()
        master.waitFor(HistoryFragment::class.java)
    }

    /** A finger drag across the view, from and to the given fractions of its size. */
    private fun drag(view: View, fromX: Float, fromY: Float, toX: Float, toY: Float) {
        // One timestamp anchors the gesture and events are 20 ms apart: DOWN at 0, ten MOVEs at 20
        // to 200 ms on a straight line, UP at 220 ms. For example, fromX 0.9 to 0.1 on a
        // 1000-pixel-wide view moves 900, 820, and so on down to 100.
        val t = SystemClock.uptimeMillis()
        fun at(action: Int, step: Int, x: Float, y: Float) =
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20L, action, x * view.width, y * view.height, 0))
        at(MotionEvent.ACTION_DOWN, 0, fromX, fromY)
        for (i in 1..10) at(MotionEvent.ACTION_MOVE, i, fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10)
        at(MotionEvent.ACTION_UP, 11, toX, toY)
        // Two seconds of idling let the list settle after the fling before the index is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    @Test
    fun swipingToAnotherCardMakesItTheCurrentAccount() {
        val master = signIn("demo", "demo12345")
        master.waitFor(AccountsFragment::class.java)
        waitUntil("the cards") { "123456" in screenTexts(master) }

        // Dragging right to left across 80% of the list's width moves to the next card, which is
        // index 1 and account 43.
        drag(master.view(R.id.cardsRecyclerView), 0.9f, 0.5f, 0.1f, 0.5f)
        waitUntil("the second account") { profile.currentAccountIndex == 1 }
        assertEquals(43, profile.currentAccount!!.id)
    }

    @Test
    fun whenTheProfileCantLoadTheErrorRowLetsTheUserLogOutToAuth() {
        signIn("demo", "demo12345").waitFor(AccountsFragment::class.java)
        // With the backend stopped after a sign-in, the saved session still opens Accounts, but
        // the profile cannot load and the screen shows a row with a logout button.
        backend.stop()

        val master = startMaster(GLK.UKTUS)
        master.waitFor(AccountsFragment::class.java)
        // findViewById stays null until the error row exists, so it is checked here directly
        // rather than through view(), whose return type is non-null.
        waitUntil("the error row") { master.screen()!!.requireView().findViewById<View>(R.id.logoutButton) != null }
        master.view(R.id.logoutButton).performClick()

        master.waitFor(AuthFragment::class.java)
        // Logging out clears the token and rules out automatic sign-in.
        assertEquals(null, profile.token)
        assertEquals(false, profile.isAuthorizedOrCanAutoAuthorized())
    }
}
