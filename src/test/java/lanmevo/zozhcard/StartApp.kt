/*
 * Runs the app from its launch screen to the first Master screen and records each step. show
 * prints the activity's visible texts and the path of a saved screenshot.
 */
package lanmevo.zozhcard

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import lanmevo.zozhcard.ui.global.LaunchActivity
import lanmevo.zozhcard.ui.global.master.MasterActivity

/**
 * The README's start command (`mvn test -Dtest=StartApp`; surefire runs it only when named):
 * starts the app from LaunchActivity against the backend stand-in, picks UKTUS, and prints and
 * saves each screen it reaches.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppRun() {

    @Test
    fun start() {
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        show(launch, "1-launch")

        launch.findViewById<View>(R.id.uktusButton).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Declining with the negative button must still start Master; LaunchTest covers the
        // positive answer.
        waitUntil("Master to start") { shadowOf(launch).peekNextStartedActivity() != null }

        val intent = shadowOf(launch).nextStartedActivity
        // Robolectric only records started activities, so Master is built by hand from the
        // recorded intent, keeping its glk_id extra.
        val master = Robolectric.buildActivity(MasterActivity::class.java, intent).setup().get()
        // The first screen counts as shown once the auth button is visible.
        waitUntil("the first screen") { master.findViewById<View>(R.id.authButton)?.isShown == true }
        show(master, "2-master")
    }

    private fun show(activity: android.app.Activity, name: String) {
        println("== ${activity.javaClass.simpleName}: " + screenTexts(activity).joinToString(" | "))
        println("== screenshot: " + screenshot(activity, name).absolutePath)
    }
}
