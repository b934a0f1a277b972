/*
 * Tests the promotions and gifts screens for a signed-in demo user: the combined list of gifts and
 * articles, a promotion's page and its link to the profile editor, a gift's bottom sheet and its
 * activation, and the order of the gift history. Helpers read the list row by row after forcing a
 * layout, and read the gift sheet through its dialog window. Checks therefore work on shown texts
 * rather than on adapter data.
 */
package lanmevo.zozhcard

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.ui.actions.action.ActionFragment
import lanmevo.zozhcard.ui.actions.gift.GiftFragment
import lanmevo.zozhcard.ui.actions.history.GiftsHistoryFragment
import lanmevo.zozhcard.ui.actions.list.ActionsListFragment
import lanmevo.zozhcard.ui.global.master.MasterActivity
import lanmevo.zozhcard.ui.user.editprofile.EditProfileFragment

/** Promotions and my gifts, a promotion, a gift and its activation, the gift history. */
@RunWith(RobolectricTestRunner::class)
class ActionsTest : SignedInRun() {

    /** Signs in, then opens the app as a tap on a gifts notification does (startup screen "gifts"). */
    private fun openGifts() {
        // Signing in comes first, so the activity built next starts for a signed-in user.
        signIn("demo", "demo12345")
        val intent = Intent(RuntimeEnvironment.getApplication(), MasterActivity::class.java)
            .putExtra("glk_id", GLK.UKTUS.id).putExtra("startup_screen", "gifts")
        controller = Robolectric.buildActivity(MasterActivity::class.java, intent).setup()
        waitUntil("the promotions and gifts") { screen() is ActionsListFragment && shows("Мои подарки") }
    }

    /** The rows of the screen's list, each scrolled into view, with their texts. */
    private fun rows(): List<Pair<View, List<String>>> {
        val list = view<RecyclerView>(R.id.recyclerView)
        return (0 until list.adapter!!.itemCount).mapNotNull { p ->
            list.scrollToPosition(p)
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(p)?.itemView?.let { it to texts(it) }
        }
    }

    /** The row of the screen's list that shows the text. */
    private fun row(text: String): View {
        var found: View? = null
        waitUntil("a row with '$text'") {
            // The first row with a text containing the given one as a substring wins. The wait
            // keeps retrying until such a row appears or the time runs out.
            found = rows().firstOrNull { (_, t) -> t.any { text in it } }?.first
            found != null
        }
        // It is non-null here because waitUntil returns only after found was set.
        return found!!
    }

    /**
     * This is null while no sheet is shown, which is how the activation test sees the sheet close.
     */
    private fun giftSheet() = master.supportFragmentManager.findFragmentByTag("gift_dialog_fragment") as? GiftFragment

    /**
     * The result is an empty list when there is no sheet, dialog or window, so waits on it keep
     * polling.
     */
    private fun sheetTexts() = giftSheet()?.dialog?.window?.decorView?.let { texts(it) }.orEmpty()

    @Test
    fun promotionsShowTheUsersOpenGiftsAndTheArticlesWithTheirImages() {
        openGifts()
        waitFor("Мои подарки")
        listOf("500 бонусов", "Подъём в подарок", "Бесплатный подъём", "История подарков",
            "Скидка 20% на вечерние подъёмы", "Подарок именинникам", "Семейные выходные").forEach { row(it) }
        // An open gift row is expected to carry the activate label.
        assertTrue(texts(row("500 бонусов")).contains("Активировать"))
        val image = row("Скидка 20% на вечерние подъёмы").findViewById<ImageView>(R.id.actionImage)
        waitUntil("the article's image") { image.drawable != null }
        // An article without a picture hides its image view rather than leaving it blank.
        assertEquals(View.GONE, row("Семейные выходные").findViewById<View>(R.id.actionImage).visibility)
    }

    @Test
    fun aPromotionNeedingAFilledProfileShowsItsTextTheNoticeAndLeadsToEditProfile() {
        openGifts()
        row("Подарок именинникам").findViewById<View>(R.id.detailsButton).performClick()
        waitUntil("the promotion") { screen() is ActionFragment && shows("бесплатный подъём") }
        assertTrue(shows("Укажите дату рождения в профиле"))
        assertTrue(shows("Профиль заполнен"))
        val image = view<ImageView>(R.id.actionImage)
        waitUntil("the promotion's image") { image.drawable != null }
        click(R.id.profileNotificationButton)
        waitUntil("Edit profile") { screen() is EditProfileFragment }
    }

    @Test
    fun aGiftsSheetShowsItsDetailsAndActivatingItCreditsTheBonusesAndReloadsTheList() {
        openGifts()
        // The balance is read before activation so the credit can be checked as a difference.
        val bonus = uktus.accounts.first { it.id == 42 }.bonus
        row("500 бонусов").findViewById<View>(R.id.rootLayout).performClick()
        waitUntil("the gift's sheet") { sheetTexts().any { "Активируйте, и бонусы поступят на карту" in it } }
        assertTrue(sheetTexts().any { "500 бонусов" in it })
        giftSheet()!!.dialog!!.findViewById<View>(R.id.activateButton).performClick()
        waitUntil("the sheet to close") { giftSheet() == null }
        assertNotNull(uktus.gifts.first { it.id == "700002" }.activated)
        assertEquals(bonus + 50000, uktus.accounts.first { it.id == 42 }.bonus)
        // After the reload, the activated gift has left the list while another open gift is still
        // there.
        waitUntil("the reloaded list") { rows().flatMap { it.second }.let { "500 бонусов" !in it && "Подъём в подарок" in it } }
    }

    @Test
    fun theGiftHistoryListsOpenGiftsFirstNewestFirstAndATapOpensTheGift() {
        openGifts()
        row("История подарков").findViewById<View>(R.id.button).performClick()
        waitUntil("the gift history") { screen() is GiftsHistoryFragment && shows("500 бонусов") }
        val names = listOf("500 бонусов", "Подъём в подарок", "Бесплатный подъём", "200 бонусов", "Скидка на прокат")
        // Each row is reduced to its first text that is one of the names. The whole order is then
        // compared: open gifts first, then the others, newest first.
        assertEquals(names, rows().map { (_, t) -> t.first { it in names } })
        row("200 бонусов").findViewById<View>(R.id.rootLayout).performClick()
        waitUntil("the gift's sheet") { sheetTexts().any { it.startsWith("Активирован") } }
        // An already activated gift still shows the button, with a label saying so.
        assertEquals("Уже активирован", giftSheet()!!.dialog!!.findViewById<TextView>(R.id.activateButton).text.toString())
    }
}
