/*
 * Robolectric tests of the bus tab, titled "Ежебас": the departures list, buying a ticket through
 * the payment choice and the bank page, the purchase history, a ticket's detail, and the route map
 * with its location permission and settings flows. Each test signs in as demo through openEzhebus,
 * which opens the tab, optionally selects an inner tab, and returns the resumed child fragment of
 * the requested type. The tests then drive that fragment's views and check the backend state of
 * uktus. History tests must seed tickets with ticket() before calling openEzhebus, because the
 * list is read when the screen opens. Map tests chain openRouteMap, allowLocation and simulated
 * GPS fixes through the shadow LocationManager, in that order.
 */
package lanmevo.zozhcard

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import backend.State
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.yandex.mapkit.map.CircleMapObject
import com.yandex.mapkit.map.Map as YandexMap
import com.yandex.mapkit.map.PlacemarkMapObject
import com.yandex.mapkit.mapview.MapView
import java.time.Duration
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import lanmevo.zozhcard.extensions.EDM_DATETIME_FORMATTER
import lanmevo.zozhcard.extensions.parseDate
import lanmevo.zozhcard.extensions.toPrice
import lanmevo.zozhcard.extensions.toShortPrice
import lanmevo.zozhcard.network.mappers.OrderUrl
import lanmevo.zozhcard.ui.ezhebus.EzhebusMainFragment
import lanmevo.zozhcard.ui.ezhebus.history.TripsOrdersHistoryFragment
import lanmevo.zozhcard.ui.ezhebus.map.PointsMapFragment
import lanmevo.zozhcard.ui.ezhebus.order.TripOrderFragment
import lanmevo.zozhcard.ui.ezhebus.order_details.TripHistoryOrderDetailFragment
import lanmevo.zozhcard.ui.ezhebus.trips.TripsFragment
import lanmevo.zozhcard.ui.global.buy_choice.BuyChoiceFragment
import lanmevo.zozhcard.ui.global.master.MasterActivity
import lanmevo.zozhcard.ui.global.merchant.MerchantFragment

@RunWith(RobolectricTestRunner::class)
class BusTest : SignedInRun() {

    /**
     * requireView throws while the fragment has no view, so callers first wait until the
     * fragment's view is non-null.
     */
    private fun Fragment.find(id: Int): View = requireView().findViewById(id)

    /** Signs in, taps the Ezhebus tab and returns its page of the given kind once shown. */
    private inline fun <reified F : Fragment> openEzhebus(page: Int = 0): F {
        signIn("demo", "demo12345")
        val bar = master.findViewById<AHBottomNavigation>(R.id.bottomNavigationView)
        // The tab index is looked up by its title rather than a fixed position, because the set of
        // bottom tabs can change (FoodTest turns the bus service off). first throws if no tab
        // carries that title.
        val tab = (0 until bar.itemsCount).first { bar.getItem(it).getTitle(master) == "Ежебас" }
        bar.getViewAtPosition(tab).performClick()
        // The cast on the next line is done only after this wait, so it cannot meet another screen
        // still in place.
        waitUntil("the Ezhebus screen") { (screen() as? EzhebusMainFragment)?.view != null }
        val main = screen() as EzhebusMainFragment
        // Page 0 is the tab shown by default, so nothing is selected for it; page 1 is the history
        // tab. getTabAt returns null past the last tab, and the !! turns that into a failure.
        if (page != 0) {
            val tabs = main.find(R.id.tabLayout) as com.google.android.material.tabs.TabLayout
            tabs.getTabAt(page)!!.select()
        }
        // Waits for a child of type F that is resumed, not merely added. The reified F lets the
        // is-check run against the real class at runtime, and its simple name labels the wait.
        waitUntil(F::class.java.simpleName) { main.childFragmentManager.fragments.any { it is F && it.isResumed } }
        return main.childFragmentManager.fragments.first { it is F } as F
    }

    /** The texts of every row of a list, scrolling each row into view. */
    private fun RecyclerView.allRows(): List<List<String>> = (0 until adapter!!.itemCount).map { i ->
        scrollToPosition(i)
        // Scrolling does not bind the holder at once, so each position is awaited before its texts
        // are read. Rows without text come back as empty lists, which b1 filters out.
        waitUntil("row $i") { findViewHolderForAdapterPosition(i) != null }
        texts(findViewHolderForAdapterPosition(i)!!.itemView)
    }

    /**
     * Builds a demo client's ticket for 20000 created a day ago and puts it straight into the
     * backend's list. Its id is 9000 + status, so a paid ticket (status 1) has id 9001, the order
     * number b5 waits for; two tickets with the same status share an id.
     */
    private fun ticket(status: Int, day: LocalDate): State.BusTicket = State.BusTicket().apply {
        id = 9000 + status; tripId = 1; clientId = 501; account = "123456"; fio = "Иван Демидов"; phone = "+79000000001"
        email = "demo@example.com"; travelDate = day; sum = 20000; this.status = status; created = State.now().minusDays(1)
    }.also { uktus.busTickets.add(it) }

    @Test
    fun b1DeparturesOfTheComingDaysAreListedUnderTheirDates() {
        val trips = openEzhebus<TripsFragment>()
        val list = trips.find(R.id.recyclerView) as RecyclerView
        waitUntil("the departures") { (list.adapter?.itemCount ?: 0) > 0 }
        // Rows without any text are dropped, so the filter that follows sees only the day headers
        // and the trip rows.
        val rows = list.allRows().filter { it.isNotEmpty() }

        // A row with exactly one text is taken as a day header; there must be at least 12 of them,
        // none repeated.
        val headers = rows.filter { it.size == 1 }.map { it.single() }
        assertTrue(headers.size >= 12)
        assertEquals(headers.distinct(), headers)
        // The one-off trip runs on the sixth day only, under that day's header.
        val oneOff = rows.indexOfFirst { "Вокзал — Первый комплекс" in it }
        // The one-off trip appears in exactly one row, so it runs on a single day.
        assertEquals(1, rows.count { "Вокзал — Первый комплекс" in it })
        // The expected header is formatted with the same threeten-bp formatter the app uses, six
        // days from today.
        val day6 = org.threeten.bp.LocalDate.now().plusDays(6)
            .format(EDM_DATETIME_FORMATTER)
        // The trip's section header is the last single-text row that comes before it in the list.
        assertEquals(day6, rows.take(oneOff).last { it.size == 1 }.single())
        // A header reads back as its day, whichever year its weekday belongs to.
        val header = org.threeten.bp.LocalDate.of(2026, 12, 18).format(EDM_DATETIME_FORMATTER)
        // parseDate must give back month 12 and day 18 from the formatted text; the !! fails the
        // test if it returns null.
        val parsed = header.parseDate(EDM_DATETIME_FORMATTER)!!
        assertEquals(listOf(12, 18), listOf(parsed.monthValue, parsed.dayOfMonth))
        // Prices are built with toShortPrice, the same formatter as the list, so the test does not
        // depend on the currency text.
        assertTrue(rows[oneOff].containsAll(listOf("08:00", "21:00", 30000.toShortPrice())))
        assertTrue(rows.any { it.containsAll(listOf("09:00", "Площадь 1905 года — Первый комплекс", 20000.toShortPrice())) })
    }

    @Test
    fun b2BuyingATicketGoesFromTheTripThroughThePaymentChoiceToTheBankPage() {
        val trips = openEzhebus<TripsFragment>()
        val list = trips.find(R.id.recyclerView) as RecyclerView
        waitUntil("the departures") { (list.adapter?.itemCount ?: 0) > 0 }
        // The trip's position is found by reading every row first, then that row is scrolled back
        // into view before it is tapped.
        val oneOff = list.allRows().indexOfFirst { "Вокзал — Первый комплекс" in it }
        list.scrollToPosition(oneOff)
        waitUntil("the trip's row") { list.findViewHolderForAdapterPosition(oneOff) != null }
        // The click goes to the row's rootLayout, which carries the listener, not to the item view
        // itself.
        list.findViewHolderForAdapterPosition(oneOff)!!.itemView.findViewById<View>(R.id.rootLayout).performClick()

        waitUntil("the order form") { (screen() as? TripOrderFragment)?.view != null }
        val order = screen() as TripOrderFragment
        // The route text is awaited before the departure time is checked, because the form fills
        // in after its view exists.
        waitUntil("the route") { texts(order.requireView()).contains("Вокзал") }
        assertTrue(texts(order.requireView()).contains("08:00"))
        (order.find(R.id.firstNameEditText) as EditText).setText("Иван")
        (order.find(R.id.lastNameEditText) as EditText).setText("Демидов")
        (order.find(R.id.phoneEditText) as EditText).setText("+7 900 000-00-01")
        order.find(R.id.payButton).performClick()

        // Waits until the buy button is actually shown, not just present in a view that is still
        // hidden.
        waitUntil("the payment choice") { (screen() as? BuyChoiceFragment)?.find(R.id.buyButton)?.isShown == true }
        val choice = screen() as BuyChoiceFragment
        choice.find(R.id.buyButton).performClick()
        waitUntil("the bank page") { screen() is MerchantFragment }

        // single() requires that the order created exactly one ticket in the backend.
        val ticket = uktus.busTickets.single()
        // Before payment the ticket is on trip 3 with status 0 and sum 30000, travelling six days
        // ahead as counted in State.ZONE, on account 123456.
        assertEquals(listOf(3, 0, 30000, LocalDate.now(State.ZONE).plusDays(6), "123456"),
            listOf(ticket.tripId, ticket.status, ticket.sum, ticket.travelDate, ticket.account))

        // The user taps Pay on the bank page, which then sends the WebView to the success URL.
        val orderUrl = screen()!!.requireArguments().getParcelable<OrderUrl>(MerchantFragment.Parameters.ORDER_URL)!!
        // The backend settles the pay order first. The WebView then reaches the success URL, and
        // after that the ticket's status must read 1.
        assertTrue(backend.settle("uktus", ticket.payOrderId!!, true))
        val webView = screen()!!.find(R.id.webView) as WebView
        assertTrue(webView.reach(orderUrl.successUrl!!))
        // After a successful payment the app goes back to the bus tab's main screen.
        waitUntil("the next screen") { screen() is EzhebusMainFragment }
        assertEquals(1, ticket.status)
    }

    @Test
    fun b4ThePurchaseHistoryListsThePaidTickets() {
        // A paid ticket (status 1) and an unpaid one (status 0) are seeded, yet only one row is
        // expected, so the history leaves out status 0.
        ticket(1, LocalDate.now().plusDays(3))
        ticket(0, LocalDate.now().plusDays(4))
        val history = openEzhebus<TripsOrdersHistoryFragment>(1)
        val list = history.find(R.id.recyclerView) as RecyclerView
        waitUntil("the tickets") { (list.adapter?.itemCount ?: 0) > 0 }

        val rows = list.allRows()
        assertEquals(1, rows.size)
        // The row's first text is the route name of trip 1.
        assertEquals("Площадь 1905 года — Первый комплекс", rows[0][0])
    }

    /** Opens the history tab and taps its first (paid) ticket. */
    private fun openTicket(): TripHistoryOrderDetailFragment {
        // Seeds a single paid ticket, id 9001, before the history opens, so position 0 is that
        // ticket.
        ticket(1, LocalDate.now().plusDays(3))
        val history = openEzhebus<TripsOrdersHistoryFragment>(1)
        val list = history.find(R.id.recyclerView) as RecyclerView
        // Waits until the first holder is bound rather than only for the item count, because it is
        // clicked right away.
        waitUntil("the tickets") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.rootLayout).performClick()
        waitUntil("the ticket") { (screen() as? TripHistoryOrderDetailFragment)?.view != null }
        return screen() as TripHistoryOrderDetailFragment
    }

    @Test
    fun b5ATicketOfTheHistoryShowsItsDetail() {
        val detail = openTicket()
        // The detail loads asynchronously; its order id, 9001, marks that its data have arrived.
        waitUntil("its data") { (detail.find(R.id.orderIdText) as TextView).text.toString() == "9001" }
        fun text(id: Int) = (detail.find(id) as TextView).text.toString()
        // The sum uses toPrice, the full format, whereas the lists use toShortPrice.
        assertEquals(listOf("09:00", "17:00", "Иван Демидов", "+79000000001", "demo@example.com", 20000.toPrice()),
            listOf(text(R.id.toTimeText), text(R.id.backTimeText), text(R.id.nameText), text(R.id.phoneText), text(R.id.emailText), text(R.id.sumText)))
        // The route points come in after the other fields, so they get their own wait.
        waitUntil("the route points") { texts(detail.requireView()).containsAll(listOf("Площадь 1905 года", "У главного входа в метро", "ТЦ «Гринвич»")) }
    }

    /** Opens the map of a ticket's route; the map then asks for the location permission. */
    private fun openRouteMap(before: () -> Unit = {}): YandexMap {
        val ticket = openTicket()
        // before runs once the ticket detail is open but before the map is tapped, so a change
        // such as disabled location is already in effect when the map starts asking for it.
        before()
        ticket.find(R.id.mapOverlayLayout).performClick()
        waitUntil("the map") { (screen() as? PointsMapFragment)?.view != null }
        // Returns the Yandex map that sits inside the map fragment's MapView window.
        return (screen()!!.find(R.id.mapView) as MapView).mapWindow.map
    }

    /** The user allows the location permission at the prompt that the map put up. */
    private fun allowLocation() {
        waitUntil("the permission prompt") { shadowOf(master).lastRequestedPermission != null }
        val prompt = shadowOf(master).lastRequestedPermission
        // The prompt asks for fine location only.
        assertEquals(listOf(Manifest.permission.ACCESS_FINE_LOCATION), prompt.requestedPermissions.toList())
        // The grant is recorded before the result is delivered, so when the app checks the
        // permission afterwards it sees it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The result reaches the activity by hand, with the prompt's own request code, as the
        // system dialog would deliver it.
        master.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
    }

    /**
     * Re-read on every use, so it always shadows the current activity's LocationManager.
     */
    private val locationManager get() = shadowOf(master.getSystemService(LocationManager::class.java))

    /**
     * The fix's 25 m accuracy becomes the radius of the position circle. Its wall-clock time and
     * elapsed-realtime stamp are set to now, so the fix counts as current.
     */
    private fun gpsFix(latitude: Double, longitude: Double) = Location(LocationManager.GPS_PROVIDER).apply {
        this.latitude = latitude; this.longitude = longitude; accuracy = 25f
        time = System.currentTimeMillis(); elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
    }

    @Test
    fun b3TheRouteMapShowsTheTitledPointsAndTheUsersOwnPosition() {
        val map = openRouteMap()
        // Before any location is known, exactly two placemarks are on the map: the titled route
        // points.
        waitUntil("the placemarks") { map.mapObjects.getObjects(PlacemarkMapObject::class.java).size == 2 }
        val placemarks = map.mapObjects.getObjects(PlacemarkMapObject::class.java)
        // Each placemark's view holds one text, its title, in the order they were added.
        assertEquals(listOf("Площадь 1905 года", "ТЦ «Гринвич»"), placemarks.map { texts(it.view!!.view).single() })
        assertEquals(listOf(56.8380 to 60.5975, 56.8270 to 60.6050), placemarks.map { it.geometry.latitude to it.geometry.longitude })

        allowLocation()
        val button = screen()!!.find(R.id.currentLocationButton)
        // The location button becomes enabled only after the permission is granted.
        waitUntil("the location button") { button.isEnabled }
        locationManager.simulateLocation(gpsFix(56.8300, 60.6000))
        // The user's position is drawn as a circle map object.
        waitUntil("the own position") { map.mapObjects.getObjects(CircleMapObject::class.java).isNotEmpty() }
        val accuracy = map.mapObjects.getObjects(CircleMapObject::class.java).single().geometry
        // The circle is centred on the fix at 56.8300, 60.6000, and its radius is the fix's
        // accuracy, 25.
        assertEquals(listOf(56.8300, 60.6000, 25.0), listOf(accuracy.center.latitude, accuracy.center.longitude, accuracy.radius.toDouble()))

        // The next fix, one interval later, moves the same marks, and the button goes to it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // A second fix is sent after the main looper's clock has moved on 5 seconds.
        locationManager.simulateLocation(gpsFix(56.8310, 60.6010))
        waitUntil("the moved position") { map.mapObjects.getObjects(CircleMapObject::class.java).single().geometry.center.latitude == 56.8310 }
        // There are now three placemarks: the two route points plus one that follows the user,
        // while the circle count stays at one.
        assertEquals(3, map.mapObjects.getObjects(PlacemarkMapObject::class.java).size)
        button.performClick()
        // Tapping the button moves the camera to the latest fix, 56.8310, 60.6010, at zoom 17.
        assertEquals(listOf(56.8310, 60.6010, 17f), map.cameraPosition.let { listOf(it.target.latitude, it.target.longitude, it.zoom) })
    }

    @Test
    fun b3WithLocationOffTheMapOpensTheSettingsAndFollowsOnceTheyAreOn() {
        // Location is switched off before the map opens, so the map's first check finds it
        // disabled.
        val map = openRouteMap { locationManager.setLocationEnabled(false) }
        allowLocation()
        // With location off, the app asks for the location settings through an intent sender, not
        // through an activity start.
        waitUntil("the location settings") { shadowOf(master).lastIntentSenderRequest != null }
        assertEquals(MasterActivity.CHECK_SETTINGS_REQUEST_CODE, shadowOf(master).lastIntentSenderRequest.requestCode)
        val button = screen()!!.find(R.id.currentLocationButton)
        // While location is off, the button stays disabled.
        assertFalse(button.isEnabled)

        // The user turns location on in the settings and comes back.
        locationManager.setLocationEnabled(true)
        // The settings result, RESULT_OK with the app's check code, has to lead the map on to
        // follow the location.
        shadowOf(master).callOnActivityResult(MasterActivity.CHECK_SETTINGS_REQUEST_CODE, Activity.RESULT_OK, null)
        waitUntil("the location button") { button.isEnabled }
        locationManager.simulateLocation(gpsFix(56.8300, 60.6000))
        waitUntil("the own position") { map.mapObjects.getObjects(CircleMapObject::class.java).isNotEmpty() }
    }

    @Test
    fun b3ADeniedPermissionIsGrantedInTheAppsSettingsAndTheMapThenFollows() {
        openRouteMap()
        waitUntil("the permission prompt") { shadowOf(master).lastRequestedPermission != null }
        val prompt = shadowOf(master).lastRequestedPermission
        // The user denies the permission at the prompt.
        master.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        waitUntil("the settings dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertTrue(dialogTexts().contains("Для показа вашего местоположения необходим доступ к геопозиции."))
        // Pressing the dialog's button opens the app's details screen in the system settings.
        press()

        val settings = shadowOf(master).nextStartedActivityForResult
        // The settings are started for a result, with the app's package URI and the
        // LOCATION_PERMISSION_REQUEST code.
        assertEquals(listOf(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, "package:lanmevo.zozhcard", MasterActivity.LOCATION_PERMISSION_REQUEST),
            listOf(settings.intent.action, settings.intent.dataString, settings.requestCode))
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The result comes back as CANCELED, as when the user backs out of settings. The button
        // must still become enabled, so the app checks the permission again rather than trusting
        // the result code.
        shadowOf(master).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        waitUntil("the location button") { screen()!!.find(R.id.currentLocationButton).isEnabled }
    }
}
