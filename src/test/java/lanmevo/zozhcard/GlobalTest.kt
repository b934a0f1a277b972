/*
 * Drives MasterActivity and the activities it starts under Robolectric through the app's global
 * screens: drawer and bottom-tab navigation, switching resort, push notifications, contacts, the
 * route map, feedback, web cameras, events, the resort map picture, the gallery, markdown,
 * settings and about. Each test starts Master against the backend inherited from AppRun and taps
 * views as a user would. Before asserting, it waits for the fragment in R.id.fragmentPlace to
 * change. Small extension helpers find the current fragment, fire drawer items and type into
 * fields. signedIn chains them into the demo login that several tests need first. Some tests stop
 * the backend and restart it on the same port to reach error and retry paths.
 */
package lanmevo.zozhcard

import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.BackendServer
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.RemoteMessage
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.map.PolygonMapObject
import com.yandex.mapkit.mapview.MapView
import im.delight.android.webview.AdvancedWebView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.services.PushMessagingService
import lanmevo.zozhcard.ui.booking.rooms.BookingRoomsFragment
import lanmevo.zozhcard.ui.global.AboutFragment
import lanmevo.zozhcard.ui.global.ComplexMapActivity
import lanmevo.zozhcard.ui.global.EventsFragment
import lanmevo.zozhcard.ui.global.GalleryActivity
import lanmevo.zozhcard.ui.global.contacts.ContactsEzhFragment
import lanmevo.zozhcard.ui.global.contacts.ContactsUktusFragment
import lanmevo.zozhcard.ui.global.feedback.FeedbackFragment
import lanmevo.zozhcard.ui.global.markdown.MarkdownFragment
import lanmevo.zozhcard.ui.global.master.MasterActivity
import lanmevo.zozhcard.ui.global.route.RouteFragment
import lanmevo.zozhcard.ui.global.settings.SettingsFragment
import lanmevo.zozhcard.ui.global.webcameras.WebCamerasFragment
import lanmevo.zozhcard.ui.user.account.AccountsFragment
import lanmevo.zozhcard.ui.user.auth.AuthFragment
import lanmevo.zozhcard.ui.user.pushes.PushesHistoryFragment

@RunWith(RobolectricTestRunner::class)
class GlobalTest : AppRun() {

    /**
     * A getter, not a stored value, so each use reads the application of the running test's
     * Robolectric environment.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The current screen is whatever fragment occupies the fragmentPlace container; null until the
     * first navigation has committed.
     */
    private fun MasterActivity.screen() = supportFragmentManager.findFragmentById(R.id.fragmentPlace)

    /**
     * Fires the drawer item as if tapped, then waits until the container's fragment has a view, so
     * callers can query its views straight away.
     */
    private fun MasterActivity.drawer(item: Int) {
        findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0)
        waitUntil("the drawer item's screen") { screen()?.view != null }
    }

    /**
     * Searches only inside the current screen's view, not the whole activity. It throws if no
     * screen is attached or its view is not created yet. The cast to T is unchecked, so a wrong
     * type only fails where the caller uses it.
     */
    private fun <T : View> MasterActivity.view(id: Int): T = screen()!!.requireView().findViewById(id)

    private fun MasterActivity.type(id: Int, text: String) = view<EditText>(id).setText(text)

    /**
     * setup runs the activity through create, start and resume. A supplied intent wins, which lets
     * a test replay the exact intent Master started; otherwise a fresh intent carries the resort
     * in the glk_id extra.
     */
    private fun masterController(glk: GLK, intent: Intent? = null): ActivityController<MasterActivity> =
        Robolectric.buildActivity(MasterActivity::class.java,
            intent ?: Intent(app, MasterActivity::class.java).putExtra("glk_id", glk.id)).setup()

    /** Starts Master and signs in as demo on the Auth screen, as a user would. */
    private fun signedIn(glk: GLK = GLK.UKTUS): MasterActivity {
        val master = startMaster(glk)
        // Waits for both the fragment type and its view, because typing into the login fields
        // needs the view inflated.
        waitUntil("the Auth screen") { master.screen() is AuthFragment && master.screen()!!.view != null }
        master.type(R.id.loginEditText, "demo")
        master.type(R.id.passwordEditText, "demo12345")
        master.view<View>(R.id.authButton).performClick()
        // A filled account list shows the login round-trip finished; waiting on the fragment type
        // alone could return before the accounts arrive.
        waitUntil("the accounts") { master.screen() is AccountsFragment && profile.accounts.isNotEmpty() }
        return master
    }

    @Test
    fun drawerAndTabsOpenScreensBackEndsOnMainAndTheSwitchReopensMasterForTheOtherResort() {
        // Zeroing the bus service of the other resort is the setup behind the later check that the
        // Ezh tab bar lacks that tab.
        backend.resort("ezh").services["bus"] = 0
        val master = startMaster(GLK.UKTUS)
        // Without a login the Uktus main screen is Auth.
        waitUntil("the first screen") { master.screen() is AuthFragment }

        master.drawer(R.id.action_contacts)
        assertTrue(master.screen() is ContactsUktusFragment)
        master.drawer(R.id.action_settings)
        assertTrue(master.screen() is SettingsFragment)
        // Back from a drawer screen returns to the main screen, not to the drawer screen opened
        // before it (Contacts here).
        master.onBackPressed()
        waitUntil("the main screen") { master.screen() is AuthFragment }

        val tabs = master.findViewById<AHBottomNavigation>(R.id.bottomNavigationView)
        // Selects the tab by its visible title rather than a fixed position, so the lookup follows
        // whatever order the bar has.
        tabs.setCurrentItem(tabs(master).indexOf("Жилье"))
        waitUntil("the hotels tab") { master.screen() is BookingRoomsFragment }

        // Switching resort starts a new Master in a cleared task instead of swapping fragments.
        // Only those two flags are masked out, so other flags may also be set.
        master.drawer(R.id.action_goEzh)
        val intent = shadowOf(master).nextStartedActivity
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            intent.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        // Replaying that exact intent stands up the Ezh Master; the profile then reports Ezh and
        // the Ezh theme.
        val ezh = masterController(GLK.EZH, intent).get()
        waitUntil("the Ezh tabs") { tabs(ezh).isNotEmpty() && ezh.screen() != null }
        assertEquals(GLK.EZH, profile.glk)
        assertEquals(R.style.ezh_theme, profile.themeId)
        assertFalse("Ежебас" in tabs(ezh))
        // In the Ezh Master the drawer offers only the switch to Uktus.
        val menu = ezh.findViewById<NavigationView>(R.id.navigationView).menu
        assertTrue(menu.findItem(R.id.action_goUktus).isVisible)
        assertFalse(menu.findItem(R.id.action_goEzh).isVisible)
        ezh.drawer(R.id.action_contacts)
        assertTrue(ezh.screen() is ContactsEzhFragment)
    }

    /**
     * Reads the bottom-bar titles in display order. The list is empty until the bar is populated,
     * which the wait for the Ezh tabs relies on.
     */
    private fun tabs(master: MasterActivity): List<String> {
        val bar = master.findViewById<AHBottomNavigation>(R.id.bottomNavigationView)
        return (0 until bar.itemsCount).map { bar.getItem(it).getTitle(master) }
    }

    @Test
    fun aPushPostsANotificationThatOpensItsScreenInThisResortOrTheOther() {
        // Keeps the controller so later notification intents reach this same Master through
        // newIntent.
        val controller = masterController(GLK.UKTUS)
        val master = controller.get()
        waitUntil("the Auth screen") { master.screen() is AuthFragment }
        master.type(R.id.loginEditText, "demo")
        master.type(R.id.passwordEditText, "demo12345")
        master.view<View>(R.id.authButton).performClick()
        waitUntil("the accounts") { master.screen() is AccountsFragment }
        // Subscribes to the default topic, the same topic the push helper addresses its messages
        // to.
        FirebaseMessaging.getInstance().subscribeToTopic(app.getString(R.string.defaultTopic))

        // mountain_id 0 targets the resort already running, so this Master should handle the push
        // itself.
        val opened = push(mountainId = "0", screen = "pushes")
        assertEquals(MasterActivity::class.java.name, opened.component!!.className)
        // Master is singleTop, so the running one gets the notification's intent.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, app.packageManager.getActivityInfo(opened.component!!, 0).launchMode)
        // Hands the intent to the running Master as onNewIntent, as the system does for a
        // singleTop activity on top of its task.
        controller.newIntent(opened)
        waitUntil("the pushes screen") { master.screen() is PushesHistoryFragment }

        // A push for the other resort makes Master start a fresh Master for Ezh. That intent
        // carries the screen to open and clears the task, instead of Master navigating in place.
        controller.newIntent(push(mountainId = "1", screen = "pushes"))
        waitUntil("Master for Ezh") { shadowOf(master).peekNextStartedActivity() != null }
        val other = shadowOf(master).nextStartedActivity
        assertEquals(GLK.EZH.id, other.getIntExtra("glk_id", 0))
        assertEquals("pushes", other.getStringExtra("startup_screen"))
        assertTrue(other.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        // Nothing else was queued: the push caused exactly one activity start.
        assertNull(shadowOf(master).nextStartedActivity)
    }

    /** Delivers a push through the Firebase stand-in and returns the intent its notification opens. */
    private fun push(mountainId: String, screen: String): Intent {
        // Addresses the message to the default topic. It carries the resort and target screen as
        // data fields, alongside the visible title and body.
        val message = RemoteMessage.Builder("app").setFrom("/topics/" + app.getString(R.string.defaultTopic))
            .addData("mountain_id", mountainId).addData("startup_screen", screen)
            .setNotification("Новости", "Откройте уведомления").build()
        // deliver yields the intent for PushMessagingService. The service is created and sent one
        // start command with it, so its notification code runs synchronously here.
        val intent = FirebaseMessaging.deliver(app, message)!!
        Robolectric.buildService(PushMessagingService::class.java, intent).create().startCommand(0, 1)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // last() takes the newest notification; the title check confirms it belongs to this push.
        val notification = shadowOf(manager).allNotifications.last()
        assertEquals("Новости", shadowOf(notification).contentTitle)
        // The intent saved inside the PendingIntent is what tapping the notification would launch.
        val opened = shadowOf(notification.contentIntent).savedIntent
        // Clearing all notifications keeps a second push in the same test from reading this one.
        manager.cancelAll()
        return opened
    }

    @Test
    fun contactsDialEmailAndOpenTheDocumentsAndTheRoute() {
        val master = signedIn()
        master.drawer(R.id.action_contacts)

        // The phone row starts a dial intent with a tel: URI, which only opens the dialer and does
        // not place a call.
        master.view<View>(R.id.adminPhoneItem).performClick()
        val dial = shadowOf(master).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel", dial.data!!.scheme)

        // The helpdesk row wraps its email intent in a chooser. The inner intent has exactly one
        // recipient and a body that includes the signed-in login.
        master.view<View>(R.id.helpdeskItem).performClick()
        val chooser = shadowOf(master).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("helpdesk@company.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.single())
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.contains("Логин: demo"))

        // The rules document opens in EventsFragment's web view. The URL embeds the encoded resort
        // base address and the document name, so only substrings are checked rather than the exact
        // URL.
        master.view<View>(R.id.rulesItem).performClick()
        waitUntil("the rules page") { master.screen() is EventsFragment && master.screen()!!.view != null }
        val page = shadowOf(master.view<AdvancedWebView>(R.id.webView)).lastLoadedUrl
        assertTrue(page, page.contains(android.net.Uri.encode(backend.pictureUrl("uktus"))) && page.contains("Pravila"))

        // Back here returns to contacts, because the rules page was opened from contacts and not
        // from the drawer.
        master.onBackPressed()
        waitUntil("contacts again") { master.screen() is ContactsUktusFragment }
        master.view<View>(R.id.addressItem).performClick()
        waitUntil("the route") { master.screen() is RouteFragment }
    }

    @Test
    fun routeDrawsTheResortAndDirectionsOpenANavigationApp() {
        // No login is needed: the route screen works for a guest on Ezh.
        val master = startMaster(GLK.EZH)
        waitUntil("the first screen") { master.screen() != null }
        master.drawer(R.id.action_route)

        // The route screen adds exactly one polygon for the resort outline, with one point per
        // GLK.EZH.polygon entry, and one placemark at the resort location. single() fails on any
        // other count.
        val map = master.view<MapView>(R.id.mapView).mapWindow.map
        val polygon = map.mapObjects.getObjects(PolygonMapObject::class.java).single()
        assertEquals(GLK.EZH.polygon.size, polygon.geometry.outerRing.points.size)
        val placemark = map.mapObjects.getObjects(PlacemarkMapObject::class.java).single()
        // A tolerance of 1e-9 absorbs floating-point rounding of the stored coordinate.
        assertEquals(GLK.EZH.location.latitude, placemark.geometry.latitude, 1e-9)

        // Directions also go through a chooser. The inner intent's geo: URI lists latitude first,
        // then longitude.
        master.view<View>(R.id.directionsButton).performClick()
        waitUntil("the navigation app") { shadowOf(master).peekNextStartedActivity() != null }
        @Suppress("DEPRECATION")
        val geo = shadowOf(master).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("geo:${GLK.EZH.location.latitude},${GLK.EZH.location.longitude}", geo.dataString)
    }

    @Test
    fun feedbackIsPrefilledFromTheAccountAndReachesTheBackend() {
        val master = signedIn()
        master.drawer(R.id.action_feedback)
        assertTrue(master.screen() is FeedbackFragment)
        // Name and email are prefilled from the signed-in account, so the user only types the
        // message.
        assertEquals("Демидов Иван Петрович", master.view<EditText>(R.id.nameEditText).text.toString())
        assertEquals("demo@example.com", master.view<EditText>(R.id.emailEditText).text.toString())

        master.type(R.id.textEditText, "Спасибо за чистые трассы!")
        master.view<View>(R.id.sendButton).performClick()
        // Leaving the feedback screen is the sign that the send completed.
        waitUntil("the feedback to be sent") { master.screen() !is FeedbackFragment }

        // single() proves that exactly one record reached the backend. Its technical data carries
        // the login, like the helpdesk email.
        val sent = backend.resort("uktus").feedback.single()
        assertEquals("Спасибо за чистые трассы!", sent.text)
        assertEquals("demo@example.com", sent.email)
        assertTrue(sent.technicalData.contains("Логин: demo"))
    }

    @Test
    fun feedbackRefusesABadEmailAndTooShortAText() {
        val master = startMaster(GLK.UKTUS)
        waitUntil("the first screen") { master.screen() != null }
        master.drawer(R.id.action_feedback)
        // A guest fills the name by hand, since nothing is prefilled without an account.
        master.type(R.id.nameEditText, "Гость")

        // An incomplete address with acceptable text gets an error on the email field.
        master.type(R.id.emailEditText, "guest@")
        master.type(R.id.textEditText, "Хочу больше трасс")
        master.view<View>(R.id.sendButton).performClick()
        assertEquals("Укажите корректный e-mail для связи", master.view<TextInputLayout>(R.id.emailInputField).error)

        // With the email fixed, the four-letter text is the only fault; the email error is cleared
        // on this attempt.
        master.type(R.id.emailEditText, "guest@example.com")
        master.type(R.id.textEditText, "Мало")
        master.view<View>(R.id.sendButton).performClick()
        assertEquals("Слишком короткий текст обращения", master.view<TextInputLayout>(R.id.textInputField).error)
        assertTrue(master.view<TextInputLayout>(R.id.emailInputField).error.isNullOrEmpty())

        // Sleeping and then draining the main looper lets any send that slipped through land
        // before the check that the backend received nothing.
        Thread.sleep(300)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(backend.resort("uktus").feedback.isEmpty())
    }

    @Test
    fun webCamerasShowTheFramesOfTheResortPageAndRetryAfterAnError() {
        val master = startMaster(GLK.UKTUS)
        waitUntil("the first screen") { master.screen() != null }
        // Saves the port so the restarted backend listens at the address the app already uses.
        val port = backend.port()
        // Stopping before the screen opens makes its first load fail.
        backend.stop()

        master.drawer(R.id.action_webCameras)
        assertTrue(master.screen() is WebCamerasFragment)
        waitUntil("the error") { master.view<View>(R.id.camsErrorLayout).visibility == View.VISIBLE }

        // Reassigning the inherited backend property points later backend calls in this test at
        // the new server.
        backend = BackendServer.start(port)
        // The retry button reloads; the web view becomes visible once the data arrives.
        master.view<View>(R.id.errorButton).performClick()
        val web = master.view<View>(R.id.camsWebView)
        waitUntil("the cameras") { web.visibility == View.VISIBLE }
        // The page is loaded from an HTML string with a base URL, not by address; the test expects
        // exactly three iframe tags in it.
        val html = shadowOf(web as android.webkit.WebView).lastLoadDataWithBaseURL.data
        assertEquals(3, Regex("<iframe").findAll(html).count())
    }

    @Test
    fun eventsPageLoadsFromTheBackendBackWalksItsHistoryThenLeaves() {
        val master = startMaster(GLK.UKTUS)
        waitUntil("the first screen") { master.screen() != null }
        master.drawer(R.id.action_events)
        val web = master.view<AdvancedWebView>(R.id.webView)
        // The events address is the resort base address plus events/.
        assertEquals(backend.pictureUrl("uktus") + "events/", shadowOf(web).lastLoadedUrl)
        assertEquals("Мероприятия", master.view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)

        // The user follows a link on the page: Back goes back on the page first.
        shadowOf(web).pushEntryToHistory(backend.pictureUrl("uktus") + "events/")
        shadowOf(web).pushEntryToHistory(backend.pictureUrl("uktus") + "events/?page=2")
        // With two history entries, the first Back calls goBack once on the web view and stays on
        // EventsFragment.
        master.onBackPressed()
        assertTrue(master.screen() is EventsFragment)
        assertEquals(1, shadowOf(web).goBackInvocations)

        // The second Back leaves the page for the main screen.
        master.onBackPressed()
        waitUntil("the main screen") { master.screen() is AuthFragment }
    }

    @Test
    fun theResortMapShowsEachResortsPicture() {
        // Runs the same flow for both resorts, each with its own Master.
        for (glk in listOf(GLK.UKTUS, GLK.EZH)) {
            val master = startMaster(glk)
            waitUntil("the first screen") { master.screen() != null }
            // This drawer item starts ComplexMapActivity instead of swapping fragments, so the
            // started intent is captured and replayed in its own activity.
            master.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.action_compexMap, 0)
            waitUntil("the map activity") { shadowOf(master).peekNextStartedActivity() != null }
            val intent = shadowOf(master).nextStartedActivity
            val map = Robolectric.buildActivity(ComplexMapActivity::class.java, intent).setup().get()
            val image = map.findViewById<SubsamplingScaleImageView>(R.id.imageView)
            waitUntil("the picture") { image.hasImage() }
            // profile follows the Master started last, so its complex map drawable must match the
            // resort of this iteration.
            assertEquals(if (glk == GLK.UKTUS) R.drawable.image_complex_map_uktus else R.drawable.image_complex_map_ezh,
                profile.getComplexMap())
        }
    }

    @Test
    fun galleryPagesThroughThePhotosWithThumbnails() {
        // Starting Master first sets up the app state the gallery runs in; the gallery itself is
        // built straight from its screen intent.
        startMaster(GLK.UKTUS)
        // Three backend image addresses of the form img/rooms/N_800x600.png, for N from 1 to 3.
        val photos = (1..3).map { backend.pictureUrl("uktus") + "img/rooms/$it" + "_800x600.png" }
        val intent = Screens.GalleryScreen(photos).createIntent(app)
        val gallery = Robolectric.buildActivity(GalleryActivity::class.java, intent).setup().get()
        // One thumbnail per photo: the wait ends once three rows are laid out.
        waitUntil("the thumbnails") { gallery.findViewById<RecyclerView>(R.id.recyclerView).childCount == 3 }
        val pager = gallery.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(3, pager.adapter!!.count)
        // Tapping the third thumbnail (index 2) moves the zero-based pager to page 2.
        gallery.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(2).performClick()
        assertEquals(2, pager.currentItem)
        gallery.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(gallery.isFinishing)
    }

    @Test
    fun markdownPageRendersItsText() {
        val master = startMaster(GLK.UKTUS)
        waitUntil("the first screen") { master.screen() != null }
        // Navigates through the Router registered in the Koin container, the same route app code
        // takes to open a screen.
        org.koin.core.context.GlobalContext.get().get<com.github.terrakok.cicerone.Router>().navigateTo(Screens.MarkdownScreen("Акция", "**Скидка** 20% на _прокат_"))
        waitUntil("the markdown page") { master.screen() is MarkdownFragment && master.screen()!!.view != null }
        // Markdown marks are rendered, not shown: the bold and italic markers vanish from the
        // visible text.
        assertEquals("Скидка 20% на прокат", master.view<TextView>(R.id.markdownText).text.toString())
        assertEquals("Акция", master.view<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
    }

    @Test
    fun settingsKeepAutoLogonPerResortTheDefaultResortAndLogOut() {
        val master = signedIn()
        master.drawer(R.id.action_settings)
        // The logout row is visible only while signed in; the end of the test checks it is gone
        // after logout.
        assertEquals(View.VISIBLE, master.view<View>(R.id.logoutButtonLayout).visibility)

        // Auto login is stored per resort. Turning it off for Uktus leaves Ezh on, as the two
        // loadData calls show.
        master.view<View>(R.id.autoLoginButton).performClick()
        assertFalse(master.view<android.widget.CompoundButton>(R.id.autoLoginCheckBox).isChecked)
        profile.loadData(GLK.EZH)
        assertTrue(profile.autoLogon)
        // Loading Uktus last puts the profile back on the running resort before the next steps.
        profile.loadData(GLK.UKTUS)
        assertFalse(profile.autoLogon)

        master.view<View>(R.id.defaultGlkButton).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // Item 2 of the resort list, passed as both position and id, is picked. The positive
        // button confirms it, and the default becomes Ezh.
        dialog.listView.performItemClick(dialog.listView, 2, 2)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("the default resort") { profile.defaultGlk == GLK.EZH }
        assertEquals(GLK.EZH.displayName, master.view<TextView>(R.id.defaultGlkNameText).text.toString())

        // Logging out returns to Auth and leaves no session or auto login. The settings screen
        // then hides both the logout and the auto-login rows.
        master.view<View>(R.id.logoutButton).performClick()
        waitUntil("the Auth screen") { master.screen() is AuthFragment }
        assertFalse(profile.isAuthorizedOrCanAutoAuthorized())
        master.drawer(R.id.action_settings)
        assertEquals(View.GONE, master.view<View>(R.id.logoutButtonLayout).visibility)
        assertEquals(View.GONE, master.view<View>(R.id.autoLoginButtonLayout).visibility)
    }

    @Test
    fun aboutShowsTheVersionFromSettings() {
        val master = startMaster(GLK.UKTUS)
        waitUntil("the first screen") { master.screen() != null }
        master.drawer(R.id.action_settings)
        // About opens from the settings screen and shows the version name with the version code in
        // brackets.
        master.view<View>(R.id.aboutAppButton).performClick()
        waitUntil("about") { master.screen() is AboutFragment && master.screen()!!.view != null }
        assertEquals("Версия 1.7.1 (57)", master.view<TextView>(R.id.versionText).text.toString())
    }
}
