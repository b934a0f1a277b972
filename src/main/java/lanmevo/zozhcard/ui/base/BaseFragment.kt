/*
 * Base fragment that inflates the layout passed to its constructor and adds helpers for reaching
 * the host activity and converting dp values.
 */
package lanmevo.zozhcard.ui.base

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

import moxy.MvpAppCompatFragment

import lanmevo.zozhcard.extensions.dp
import lanmevo.zozhcard.ui.global.master.MasterActivity

abstract class BaseFragment(@LayoutRes resource: Int) : MvpAppCompatFragment(resource) {

    /**
     * Null when there is no host activity or it isn't a MasterActivity; the getter is renamed on
     * the JVM so it doesn't clash with getMasterActivity below.
     */
    protected val masterActivity: MasterActivity?
        @JvmName("masterActivity") get() = activity as? MasterActivity

    protected fun getMasterActivity(): MasterActivity? = masterActivity


    fun Int.dp(): Int {
        // Uses requireContext, so calling it while the fragment is detached throws.
        return dp(requireContext())
    }

    /**
     * Renamed because on the JVM it would share the signature dp(int) with the Int.dp extension
     * above.
     */
    @JvmName("dpOf")
    fun dp(value: Int): Int = value.dp()


    protected fun requireAppCompatActivity(): AppCompatActivity {
        return requireActivity() as? AppCompatActivity
            ?: throw IllegalStateException("Activity isn't AppCompatActivity.")
    }


    open fun doBack() = false
}
