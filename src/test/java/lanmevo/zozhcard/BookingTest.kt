/*
 * Tests hotel booking for the UKTUS resort against the local backend: searching free rooms by
 * hotel and dates, the hotel info page, a room's details and photo gallery, booking and paying by
 * bank card, and check-out staying after check-in. Each test opens the Hotels tab of a fresh
 * MasterActivity. It then works through the fragments shown in the fragmentPlace container, waits
 * on what they show and checks the bookings the backend stores. Prices are compared through
 * toShortPrice, so the tests follow the app's own price formatting.
 */
package lanmevo.zozhcard

import android.view.View
import android.webkit.WebView
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.net.HttpURLConnection
import java.net.URL
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import lanmevo.zozhcard.extensions.toShortPrice
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.ui.booking.detail.BookingRoomDetailFragment
import lanmevo.zozhcard.ui.booking.order.BookingOrderFragment
import lanmevo.zozhcard.ui.booking.rooms.BookingRoomsFragment
import lanmevo.zozhcard.ui.global.EventsFragment
import lanmevo.zozhcard.ui.global.GalleryActivity
import lanmevo.zozhcard.ui.global.buy_choice.BuyChoiceFragment
import lanmevo.zozhcard.ui.global.master.MasterActivity
import lanmevo.zozhcard.ui.global.merchant.MerchantFragment

@RunWith(RobolectricTestRunner::class)
class BookingTest : AppRun() {

    /**
     * Set by openHotels, which every test calls first.
     */
    private lateinit var master: MasterActivity

    /**
     * The fragment now shown in the main container, or null before one is added.
     */
    private fun screen(): Fragment? = master.supportFragmentManager.findFragmentById(R.id.fragmentPlace)

    private inline fun <reified F : Fragment> awaitScreen(): F {
        // The wait also needs the fragment's view, since find and text call requireView and would
        // throw without it.
        waitUntil(F::class.java.simpleName) { (screen() as? F)?.view != null }
        return screen() as F
    }

    private fun Fragment.find(id: Int): View = requireView().findViewById(id)

    private fun Fragment.text(id: Int): String = (find(id) as TextView).text.toString()

    /**
     * Only rows that currently have a view holder are returned; rows without one are skipped.
     */
    private fun RecyclerView.rows(): List<View> =
        (0 until (adapter?.itemCount ?: 0)).mapNotNull { findViewHolderForAdapterPosition(it)?.itemView }

    /** Starts the app for UKTUS, taps the Hotels tab and waits for the rooms of the selected hotel. */
    private fun openHotels(): BookingRoomsFragment {
        master = startMaster(GLK.UKTUS)
        val bar = master.findViewById<AHBottomNavigation>(R.id.bottomNavigationView)
        // The tabs are waited for before one is chosen by title, since first throws when no tab
        // matches.
        waitUntil("the tabs") { bar.itemsCount > 0 && screen() != null }
        // Setting currentItem switches the tab as a tap would; first throws if no tab has this
        // title.
        bar.currentItem = (0 until bar.itemsCount).first { bar.getItem(it).getTitle(master) == "Жилье" }
        val rooms = awaitScreen<BookingRoomsFragment>()
        awaitRooms(rooms)
        return rooms
    }

    private fun awaitRooms(rooms: BookingRoomsFragment): List<View> {
        val list = rooms.find(R.id.recyclerView) as RecyclerView
        waitUntil("the rooms") {
            // Waiting for both the progress bar to hide and rows to exist keeps a list that is
            // still loading from being read.
            rooms.find(R.id.roomsProgressBar).visibility == View.GONE && list.rows().isNotEmpty()
        }
        return list.rows()
    }

    private fun row(rooms: BookingRoomsFragment, name: String): View =
        awaitRooms(rooms).first { texts(it).contains(name) }

    /** Taps a date field, then the day in the picker dialog and its OK button. */
    private fun pickDate(rooms: BookingRoomsFragment, fieldId: Int, tag: String, day: Calendar): DatePickerDialog {
        rooms.find(fieldId).performClick()
        // The dialog is null until the picker is shown, so the picker is used only after the wait.
        waitUntil(tag) { (rooms.childFragmentManager.findFragmentByTag(tag) as? DatePickerDialog)?.dialog != null }
        val picker = rooms.childFragmentManager.findFragmentByTag(tag) as DatePickerDialog
        // Calendar months are zero-based and so is the picker's month argument, so the value
        // passes through unchanged.
        picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        // The OK click applies the selected day to the screen's date field.
        picker.dialog!!.findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
        return picker
    }

    /**
     * Counts calendar days from the current moment, so the picked dates move with the day the test
     * runs.
     */
    private fun daysFromNow(n: Int): Calendar = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, n) }

    /** The day of month the header's date text shows, e.g. 12 of "c 12 января 2027 г., 14:00". */
    private fun BookingRoomsFragment.shownDay(id: Int): Int = text(id).split(" ")[1].toInt()

    @Test
    fun k1SearchShowsTheFreeRoomsOfTheChosenHotelAndDatesWithTheirPrices() {
        val rooms = openHotels()
        val spinner = rooms.find(R.id.hotelsSpinner) as Spinner
        // The first text of each spinner entry is the hotel's name.
        assertEquals(listOf("Гостиница «Лесная»", "Гостиница «Склон»"),
            (0 until spinner.adapter.count).map { texts(spinner.adapter.getView(it, null, spinner)).first() })

        // The second hotel is chosen before the dates, so the searches that follow use it.
        spinner.setSelection(1)
        pickDate(rooms, R.id.dateFromLayout, "date_from_picker_dialog", daysFromNow(10))
        pickDate(rooms, R.id.dateToLayout, "date_to_picker_dialog", daysFromNow(13))
        // A row showing three nights at 200000 marks the search for the new hotel and dates as
        // done. The rows are re-read on each pass.
        waitUntil("three nights at «Склон»") { awaitRooms(rooms).any { texts(it).contains((3 * 200000).toShortPrice()) } }

        val shown = awaitRooms(rooms).map { texts(it) }
        assertEquals(listOf("Домик у склона", "Эконом"), shown.map { it.first() })
        // The first room is expected to show one free room and a price of three nights at 800000,
        // quoted per room.
        assertTrue(shown[0].containsAll(listOf("Свободных номеров: 1", (3 * 800000).toShortPrice(), "за номер")))
        assertEquals(daysFromNow(10).get(Calendar.DAY_OF_MONTH), rooms.shownDay(R.id.dateFromText))
        assertEquals(daysFromNow(13).get(Calendar.DAY_OF_MONTH), rooms.shownDay(R.id.dateToText))
    }

    @Test
    fun k2TheHotelInfoIconOpensTheHotelPage() {
        val rooms = openHotels()
        val spinner = rooms.find(R.id.hotelsSpinner) as Spinner
        // The info icon sits in the spinner's shown item view, child 0.
        spinner.getChildAt(0).findViewById<View>(R.id.infoIcon).performClick()

        val page = awaitScreen<EventsFragment>()
        assertTrue(texts(page.requireView()).contains("Информация"))
        // The opened page must have loaded the hotel URL that the profile holds.
        assertEquals(profile.hotelUrl, shadowOf(page.find(R.id.webView) as WebView).lastLoadedUrl)
    }

    @Test
    fun k3ARoomShowsItsDetailsPhotosOpenTheGalleryAndAdultsCanBeChosen() {
        val rooms = openHotels()
        row(rooms, "Стандарт").findViewById<View>(R.id.rootLayout).performClick()

        val detail = awaitScreen<BookingRoomDetailFragment>()
        assertEquals("Уютный номер с видом на лес.", detail.text(R.id.descriptionText))
        assertEquals("— Двуспальная кровать\n— Завтрак включён\n— Wi-Fi\n— Телевизор\n— Душ", detail.text(R.id.featuresText))
        assertEquals("Свободных номеров: 2", detail.text(R.id.freeRoomsText))
        val chips = detail.find(R.id.chipGroup) as ChipGroup
        assertEquals(listOf("1", "2"), (0 until chips.childCount).map { (chips.getChildAt(it) as Chip).text.toString() })
        // Two adults are checked by default.
        assertEquals("2", chips.findViewById<Chip>(chips.checkedChipId).text.toString())

        val photos = (detail.find(R.id.photosRecyclerView) as RecyclerView)
        waitUntil("the photos") { photos.rows().size == 2 }
        photos.rows()[1].findViewById<View>(R.id.photoImage).performClick()
        // Robolectric records the started activity instead of running it, so the test peeks at the
        // intent and then takes it.
        waitUntil("the gallery") { shadowOf(master).peekNextStartedActivity() != null }
        val gallery = shadowOf(master).nextStartedActivity
        assertEquals(GalleryActivity::class.java.name, gallery.component!!.className)
        // Each photo URL is the resort's picture base, then img/rooms/, then the file name, in the
        // order the room lists them.
        assertEquals(listOf("3801a_800x600.png", "3801b_800x600.png").map { backend.pictureUrl("uktus") + "img/rooms/" + it },
            gallery.getStringArrayListExtra("photos"))

        chips.getChildAt(0).performClick()
        assertEquals("1", chips.findViewById<Chip>(chips.checkedChipId).text.toString())
    }

    @Test
    fun k4BookingAndPayingByBankCardReservesTheRoomAndItIsNoLongerFree() {
        val rooms = openHotels()
        row(rooms, "Семейный").findViewById<View>(R.id.rootLayout).performClick()
        val detail = awaitScreen<BookingRoomDetailFragment>()
        val chips = detail.find(R.id.chipGroup) as ChipGroup
        // The third chip selects three adults, which the order screen then shows.
        chips.getChildAt(2).performClick()
        detail.find(R.id.bookButton).performClick()

        val order = awaitScreen<BookingOrderFragment>()
        waitUntil("the order") { order.text(R.id.hotelNameText).isNotEmpty() }
        assertEquals("«Лесная»", order.text(R.id.hotelNameText))
        assertEquals("3", order.text(R.id.adultsCountText))
        (order.find(R.id.firstNameEditText) as TextView).text = "Иван"
        (order.find(R.id.lastNameEditText) as TextView).text = "Петров"
        (order.find(R.id.phoneEditText) as TextView).text = "9001234567"
        (order.find(R.id.emailEditText) as TextView).text = "ivan@example.com"
        order.find(R.id.payButton).performClick()

        val choice = awaitScreen<BuyChoiceFragment>()
        choice.find(R.id.buyButton).performClick()
        val merchant = awaitScreen<MerchantFragment>()

        // single() fails unless exactly one room booking was stored.
        val booking = backend.resort("uktus").roomBookings.single()
        // Before payment the booking's status is 0; it is checked again as 1 after the redirect.
        assertEquals(listOf(1, 3802, 3, 650000, 0), listOf(booking.hotelId, booking.roomType, booking.adults, booking.amount, booking.status))
        assertEquals(listOf("Иван", "Петров", "ivan@example.com"), listOf(booking.firstName, booking.lastName, booking.email))

        // The user taps "Pay" on the bank page; the page then sends the WebView to the success URL.
        val webView = merchant.find(R.id.webView) as WebView
        // Opening the payment page URL with /confirm appended acts as the pay button. Redirects
        // are not followed, so the Location header carrying the next URL can be handed to the
        // WebView.
        val pay = URL(shadowOf(webView).lastLoadedUrl + "/confirm").openConnection() as HttpURLConnection
        pay.instanceFollowRedirects = false
        val next = pay.getHeaderField("Location")
        // reach runs the WebView client's URL override, as a redirect from the page would.
        webView.reach(next)

        val back = awaitScreen<BookingRoomsFragment>()
        assertEquals("Номер забронирован", ShadowToast.getTextOfLatestToast())
        // The booking is read again after the redirect, and its status is expected to have moved
        // to 1.
        assertEquals(1, booking.status)
        // The booked room must now show none free, while another room keeps its count of two.
        waitUntil("the room taken") { texts(row(back, "Семейный")).contains("Нет свободных номеров") }
        assertTrue(texts(row(back, "Стандарт")).contains("Свободных номеров: 2"))
    }

    @Test
    fun checkOutStaysAtLeastADayAfterCheckInAndThePickerAllowsNoEarlierDay() {
        val rooms = openHotels()
        pickDate(rooms, R.id.dateFromLayout, "date_from_picker_dialog", daysFromNow(5))
        // Picking only the check-in date moves check-out to the following day.
        assertEquals(daysFromNow(6).get(Calendar.DAY_OF_MONTH), rooms.shownDay(R.id.dateToText))
        // One night in the standard room is expected at 450000.
        waitUntil("one night priced") { texts(row(rooms, "Стандарт")).contains(450000.toShortPrice()) }

        val picker = pickDate(rooms, R.id.dateToLayout, "date_to_picker_dialog", daysFromNow(6))
        // The check-out picker's minimum must be the day after check-in, compared by day of year.
        assertEquals(daysFromNow(6).get(Calendar.DAY_OF_YEAR), picker.minDate.get(Calendar.DAY_OF_YEAR))
    }
}
