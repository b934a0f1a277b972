/*
 * Sets up process-wide services when the app starts and tracks which activity is currently in
 * front. onCreate runs the setup in a fixed order: the date-time backport, lifecycle callbacks,
 * analytics, the map key and then dependency injection. The analytics config reads two preference
 * files through preferencesFor to decide how the first activation is reported. The companion's
 * static block runs once when the class loads, before any instance exists.
 */
package lanmevo.zozhcard

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate

import com.jakewharton.threetenabp.AndroidThreeTen
import com.yandex.mapkit.MapKitFactory

import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

import lanmevo.zozhcard.model.GLK

class Application : android.app.Application(), android.app.Application.ActivityLifecycleCallbacks {

    /**
     * Set on each resume and cleared when that activity is destroyed, so it holds the last resumed
     * activity that is not yet destroyed.
     */
    var currentActivity: Activity? = null
        private set

    override fun onCreate() {
        super.onCreate()
        AndroidThreeTen.init(this)
        // The app is its own lifecycle listener, and the resume and destroy callbacks below keep
        // currentActivity up to date.
        registerActivityLifecycleCallbacks(this)
        initAppMetrica()
        initMapKit()
        startKoin()
    }

    /**
     * Inside the lambda the receiver is the KoinApplication, so this@Application is needed to pass
     * the Android context.
     */
    private fun startKoin(): KoinApplication = startKoin {
        androidContext(this@Application)
        androidLogger(Level.ERROR)
        modules(listOf(appModule, glkModule))
    }

    private fun initAppMetrica() {
        // buildAppMetrica reads SharedPreferences during activation, so it needs a usable
        // application context here.
        AppMetrica.activate(applicationContext, buildAppMetrica())
        AppMetrica.enableActivityAutoTracking(this)
    }

    private fun initMapKit() {
        MapKitFactory.setApiKey(getString(R.string.yandex_map_key))
    }

    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    /**
     * The identity check keeps a newer activity in place: if A resumes, then B resumes, then A is
     * destroyed, currentActivity stays B.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit

    /**
     * If either the "GLKEzh" or "GLKUktus" file already has the "servicesStateSaved" key, the
     * first activation is reported as an update and not a new install.
     */
    private fun buildAppMetrica(): AppMetricaConfig {
        return AppMetricaConfig
            .newConfigBuilder(METRICA_API_KEY)
            .withAppVersion("1.7.1")
            .withLogs()
            // An existing saved services state means the app was installed before
            .handleFirstActivationAsUpdate(
                preferencesFor(this, GLK.EZH).contains("servicesStateSaved") ||
                        preferencesFor(this, GLK.UKTUS).contains("servicesStateSaved")
            )
            .withSessionTimeout(30)
            .build()
    }

    companion object {

        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        private const val METRICA_API_KEY = "YOUR_APPMETRICA_API_KEY"

        /**
         * UNKNOWN has no preference file and throws, so callers may only pass EZH or UKTUS.
         */
        private fun preferencesFor(context: Context, glk: GLK): SharedPreferences {
            return when (glk) {
                GLK.EZH -> context.getSharedPreferences("GLKEzh", Context.MODE_PRIVATE)
                GLK.UKTUS -> context.getSharedPreferences("GLKUktus", Context.MODE_PRIVATE)
                GLK.UNKNOWN -> throw IllegalStateException()
            }
        }
    }
}
