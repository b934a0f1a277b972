/*
 * Decides where the app goes at launch. onCreate initializes Firebase, subscribes to the default
 * topic, and then picks one of three routes. An intent carrying mountain_id is treated as a push
 * and goes to onNewIntent. A stored default GLK starts the master at once. Otherwise the chooser
 * is shown, and its first click asks once whether to remember the choice. The routes end in
 * runMaster, which replaces the task with MasterActivity.
 */
package lanmevo.zozhcard.ui.global

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import by.kirich1409.viewbindingdelegate.viewBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import io.appmetrica.analytics.AppMetrica
import org.koin.android.ext.android.inject
import lanmevo.zozhcard.Profile
import lanmevo.zozhcard.R
import lanmevo.zozhcard.databinding.ActivitySelectGlkBinding
import lanmevo.zozhcard.extensions.getGlkByMountainId
import lanmevo.zozhcard.extensions.getMetricsName
import lanmevo.zozhcard.extensions.getStartupScreen
import lanmevo.zozhcard.model.GLK
import lanmevo.zozhcard.ui.global.master.MasterActivity

/**
 * Маршрутизация:
 * *Условные обозначения:*
 * - *GLK* – горно-лыжный курорт
 * - ГЛК по умолчанию – ГЛК, который пользователь согласился запомнить при первом выборе. Его дальнейшее изменение производится в настройках
 *
 * 1) Если переход не с пуша.
 * 1.1) Если ГЛК по умолчанию установлен:
 * Переход на соответствующий экран Мастера
 * 1.2) Если ГЛК по умолчанию еще не установлен:
 * Пользователь осуществляет выбор ГЛК. При первом выборе предлагается запомнить его в качестве основного. После выбора происходит переход на соответствующий экран Мастера
 * 2) Если переход с пуша.
 * Выполняется запуск Мастера с последующим переходом в соответствии с пушем (по умолчанию – экран пушей).
 */
class LaunchActivity : AppCompatActivity() {

    /**
     * Sent as the screen name in the analytics event from handleDialogButtonClick.
     */
    private val SCREEN_NAME = "[Global] Экран запуска"

    /**
     * Bound lazily to the activity's content view, so it may only be touched after setContentView
     * in the chooser branch.
     */
    private val viewBinding: ActivitySelectGlkBinding by viewBinding(ActivitySelectGlkBinding::bind)
    private val profile: Profile by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        FirebaseApp.initializeApp(this)
        FirebaseMessaging.getInstance().subscribeToTopic(getString(R.string.defaultTopic))
        val extras = intent.extras
        when {
            // The push check comes first, so a push opens the mountain it names even when a
            // different default GLK is stored.
            extras?.containsKey("mountain_id") == true -> {
                onNewIntent(intent)
            }
            profile.defaultGlk != GLK.UNKNOWN -> {
                // No layout is set on this path, and the hand-off to the master plays no
                // transition.
                runMaster(profile.defaultGlk, withoutAnimation = true)
            }
            else -> {
                setContentView(R.layout.activity_select_glk)
                viewBinding.uktusButton.setOnClickListener { handleGlkClick(GLK.UKTUS) }
                viewBinding.ezhButton.setOnClickListener { handleGlkClick(GLK.EZH) }
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // When no mountain can be resolved from the intent, the method returns without starting
        // the master.
        val glk = intent.getGlkByMountainId() ?: return
        val screen = intent.getStartupScreen()
        // A push that names no screen opens the pushes screen.
        runMaster(glk, screen ?: StartupScreen.PUSHES)
    }

    private fun handleGlkClick(glk: GLK) {
        // The flag is set after either dialog answer, so later clicks skip the dialog and go
        // straight to the master.
        if (profile.wasDefaultGlkSuggested) {
            runMaster(glk)
        } else {
            MaterialAlertDialogBuilder(this)
                .setTitle("ГЛК по умолчанию")
                .setMessage(
                    "Запомнить выбранную гору в качестве основной? Выбор возможно изменить в настройках."
                )
                .setCancelable(false)
                .setPositiveButton("Да") { _: DialogInterface, _: Int ->
                    handleDialogButtonClick(
                        glk,
                        true,
                    )
                }
                .setNegativeButton("Нет") { _: DialogInterface, _: Int ->
                    handleDialogButtonClick(
                        glk,
                        false,
                    )
                }
                .show()
        }
    }

    private fun handleDialogButtonClick(glk: GLK, isAgreed: Boolean) {
        val params = mutableMapOf<String, Any>()
        params["Название действия"] = "Выбор горы в кач-ве основной"
        params["Название экрана"] = SCREEN_NAME
        params["Выбрано"] = if (isAgreed) "Да" else "Нет"
        params["Гора"] = glk.getMetricsName()
        AppMetrica.reportEvent("Выполнено действие", params)
        profile.wasDefaultGlkSuggested = true
        if (isAgreed) {
            // Only Yes stores the mountain as the default; No leaves the default unset, so the
            // chooser appears again without the dialog.
            profile.defaultGlk = glk
        }
        runMaster(glk)
    }

    private fun runMaster(
        glk: GLK,
        startupScreen: StartupScreen? = null,
        withoutAnimation: Boolean = false
    ) {
        val intent = Intent(this, MasterActivity::class.java)
        val bundle = Bundle()
        // CLEAR_TASK with NEW_TASK empties the task, so Back from the master does not return here.
        val flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        intent.addFlags(flags)
        bundle.putInt("glk_id", glk.id)
        // Passes the lowercase string value, not the enum name; when no screen is given, the extra
        // is stored as null.
        bundle.putString("startup_screen", startupScreen?.string)
        intent.putExtras(bundle)
        startActivity(intent)
        if (withoutAnimation) {
            // Zero for both animation resources turns off the transition for this hand-off.
            overridePendingTransition(0, 0)
        }
    }
}
