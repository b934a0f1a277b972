/*
 * Drives the launch screen: it checks that the EZH button is visible and taps the UKTUS button. It
 * then accepts the dialog that follows and checks the started MasterActivity intent and the resort
 * saved in the profile.
 */
package lanmevo.zozhcard

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.ui.global.LaunchActivity
import lanmevo.zozhcard.ui.global.master.MasterActivity

@RunWith(RobolectricTestRunner::class)
class LaunchTest : AppRun() {

    @Test
    fun pickingAResortOpensMasterForItAndKeepsItWhenAsked() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, launch.findViewById<View>(R.id.ezhButton).visibility)
        // The tap opens a question dialog rather than starting Master at once, and the positive
        // answer is what the last two assertions tie to the profile's default resort.
        launch.findViewById<View>(R.id.uktusButton).performClick()

        val question = ShadowDialog.getLatestDialog() as AlertDialog
        question.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitUntil("Master to start") { shadowOf(launch).peekNextStartedActivity() != null }

        val master = shadowOf(launch).nextStartedActivity
        assertEquals(MasterActivity::class.java.name, master.component!!.className)
        // The -1 fallback makes a missing glk_id extra fail this comparison instead of passing by
        // chance.
        assertEquals(GLK.UKTUS.id, master.getIntExtra("glk_id", -1))
        assertEquals(GLK.UKTUS, profile.defaultGlk)
        assertEquals(true, profile.wasDefaultGlkSuggested)
    }
}
