/*
 * Keeps one MasterActivity controller per signed-in run. signIn builds the activity for UKTUS,
 * fills the Auth form and waits for Accounts. Every later helper looks views up in the current
 * fragment or in the latest AlertDialog, so each call sees whatever is showing at that moment.
 */
package lanmevo.zozhcard

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.ui.global.master.MasterActivity
import lanmevo.zozhcard.ui.user.account.AccountsFragment
import lanmevo.zozhcard.ui.user.auth.AuthFragment

/**
 * AppRun with a user signed in through the Auth screen of UKTUS, as a user would, and a few
 * helpers to type, click and read the screen and its dialogs.
 */
abstract class SignedInRun : AppRun() {
    /**
     * Set only by signIn; reading master earlier throws because the lateinit is uninitialized.
     */
    lateinit var controller: ActivityController<MasterActivity>
    val master: MasterActivity get() = controller.get()
    val uktus get() = backend.resort("uktus")

    fun screen(): Fragment? = master.supportFragmentManager.findFragmentById(R.id.fragmentPlace)

    fun signIn(login: String, password: String) {
        val intent = Intent(RuntimeEnvironment.getApplication(), MasterActivity::class.java)
            .putExtra("glk_id", GLK.UKTUS.id)
        // setup takes the activity through create, start and resume; the waits below cover work
        // that finishes later.
        controller = Robolectric.buildActivity(MasterActivity::class.java, intent).setup()
        waitUntil("the Auth screen") { screen() is AuthFragment && master.findViewById<View>(R.id.authButton)?.isShown == true }
        type(R.id.loginEditText, login)
        type(R.id.passwordEditText, password)
        click(R.id.authButton)
        // Requiring a text containing Баланс as well as the fragment type ensures that helpers
        // called next find the account content.
        waitUntil("the accounts") { screen() is AccountsFragment && shows("Баланс") }
    }

    /**
     * This is a substring match over all screen texts, unlike the exact match used elsewhere.
     */
    fun shows(text: String) = screenTexts(master).any { text in it }

    fun waitFor(text: String) = waitUntil("'$text' on the screen") { shows(text) }

    /**
     * Throws if no fragment is current or it has no view; the cast to T is unchecked, so a wrong
     * type fails only where the view is used.
     */
    fun <T : View> view(id: Int): T = screen()!!.requireView().findViewById(id)

    fun type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun click(id: Int) {
        view<View>(id).performClick()
    }

    /** Clicks the row at the position of a list on the screen. */
    fun clickRow(listId: Int, position: Int) {
        // A holder exists only once its row is laid out, so the wait comes first; the list is
        // looked up again each time.
        waitUntil("row $position") { view<RecyclerView>(listId).findViewHolderForAdapterPosition(position) != null }
        view<RecyclerView>(listId).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    fun dialogTexts() = texts(dialog().window!!.decorView)

    fun typeInDialog(id: Int, text: String) = dialog().findViewById<EditText>(id)!!.setText(text)

    fun press(button: Int = DialogInterface.BUTTON_POSITIVE) {
        dialog().getButton(button).performClick()
        // Idling the main looper runs what the click posted, such as closing the dialog, before
        // the next helper reads the screen.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
