package lanmevo.zozhcard

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import backend.BackendServer
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.ui.global.master.MasterActivity

/**
 * Runs the real app (Application, LaunchActivity, MasterActivity) against the backend stand-in,
 * started afresh for each test on a free port of 127.0.0.1 and set as the app's backend.
 */
abstract class AppRun {
    lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        backend = BackendServer.start(0)
        System.setProperty("zozhcard.backend", backend.url())
    }

    @After
    fun stopAll() {
        // Late answers (HTTP, images) land while the app is still up, so none spills into the next test.
        val end = System.currentTimeMillis() + 3000
        var quietSince = System.currentTimeMillis()
        while (System.currentTimeMillis() - quietSince < 300 && System.currentTimeMillis() < end) {
            if (!shadowOf(Looper.getMainLooper()).isIdle) quietSince = System.currentTimeMillis()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        stopKoin()
        // Glide keeps the first test's application; each test gets a new one.
        Glide.tearDown()
        backend.stop()
        System.clearProperty("zozhcard.backend")
    }

    val profile: Profile get() = GlobalContext.get().get()

    /** Runs the main looper, letting background calls finish, until the condition holds. */
    fun waitUntil(what: String, timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Starts MasterActivity the way LaunchActivity does, for the given resort. */
    fun startMaster(glk: GLK): MasterActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MasterActivity::class.java)
            .putExtra("glk_id", glk.id)
        return Robolectric.buildActivity(MasterActivity::class.java, intent).setup().get()
    }

    /** The texts of the visible text views under a view, in layout order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** What the WebView does when the page sends it to a URL. */
    fun WebView.reach(url: String): Boolean = shadowOf(this).webViewClient.shouldOverrideUrlLoading(this, object : WebResourceRequest {
        override fun getUrl() = Uri.parse(url)
        override fun isForMainFrame() = true
        override fun isRedirect() = true
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    })

    fun screenTexts(activity: Activity): List<String> = texts(activity.window.decorView)

    /** Draws the activity's window into a PNG under target/screenshots. */
    fun screenshot(activity: Activity, name: String): File {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshots/$name.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }
}
