/*
 * Checks MasterActivity against the test backend: the bottom navigation tabs must match the
 * services the resort enables, and a user with no session lands on AuthFragment. A second test
 * checks that a stopped server shows the error layout, which goes away once the retry button
 * succeeds.
 */
package lanmevo.zozhcard

import android.view.View
import android.widget.TextView
import backend.BackendServer
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.ui.global.master.MasterActivity
import lanmevo.zozhcard.ui.user.auth.AuthFragment

@RunWith(RobolectricTestRunner::class)
class MasterTest : AppRun() {

    /**
     * Reads every tab title in bar order, so the assertion below checks both which tabs exist and
     * their order.
     */
    private fun MasterActivity.tabs(): List<String> {
        val bar = findViewById<AHBottomNavigation>(R.id.bottomNavigationView)
        return (0 until bar.itemsCount).map { bar.getItem(it).getTitle(this) }
    }

    private fun MasterActivity.screen() = supportFragmentManager.findFragmentById(R.id.fragmentPlace)

    @Test
    fun tabsFollowTheServicesTheServerEnablesAndANewUserGetsTheAuthScreen() {
        // Zero turns these two services off for the resort, so their tabs must be absent from the
        // list asserted below.
        backend.resort("uktus").services["bus"] = 0
        backend.resort("uktus").services["instructors"] = 0

        val master = startMaster(GLK.UKTUS)
        waitUntil("the first screen") { master.screen() != null }

        assertTrue(master.screen() is AuthFragment)
        assertEquals(listOf("Главная", "Жилье", "Сертификты", "Еда"), master.tabs())
        assertTrue(profile.servicesStateSaved)
    }

    @Test
    fun withTheServerDownTheErrorShowsAndRetryWorksOnceItIsUp() {
        // The port is kept before stopping so the server can be restarted at the address the app
        // already uses.
        val port = backend.port()
        backend.stop()

        val master = startMaster(GLK.EZH)
        val errorLayout = master.findViewById<View>(R.id.mainErrorLayout)
        waitUntil("the error") { errorLayout.visibility == View.VISIBLE }
        assertTrue(master.findViewById<TextView>(R.id.errorText).text.isNotBlank())

        backend = BackendServer.start(port)
        master.findViewById<View>(R.id.errorButton).performClick()
        waitUntil("the first screen") { master.screen() != null }
        assertEquals(View.GONE, errorLayout.visibility)
        assertTrue(master.screen() is AuthFragment)
    }
}
