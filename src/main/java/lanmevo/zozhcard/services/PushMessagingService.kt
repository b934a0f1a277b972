/*
 * Receives Firebase Cloud Messaging pushes and shows each one as a system notification.
 * onMessageReceived makes sure the channel exists on Android O and later, logs the message, then
 * builds a notification whose tap intent comes from createIntent. That intent opens MasterActivity
 * when it is the app's current activity and LaunchActivity otherwise. setupChannel and the builder
 * both use the package name as the channel id, so the two must stay in step.
 */
package lanmevo.zozhcard.services

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Color
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.Random
import lanmevo.zozhcard.R
import lanmevo.zozhcard.ui.global.LaunchActivity
import lanmevo.zozhcard.ui.global.master.MasterActivity

class PushMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        super.onNewToken(token)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // Channels exist only from API 26; creating one again with the same id on every message is
        // allowed, and the system keeps the existing channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setupChannel(notificationManager)
        }

        Log.d("RemoteMessage", remoteMessage.toLogString())

        // A random value from 0 to 59999 serves as both notification id and PendingIntent request
        // code, so separate pushes rarely replace each other, though equal draws can collide.
        val notificationId = Random().nextInt(60000)
        val intent = createIntent(remoteMessage)
        val defaultSoundUri = RingtoneManager
            .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // FLAG_IMMUTABLE is mandatory from API 31, and FLAG_ONE_SHOT lets the pending intent fire
        // only once.
        val mPendingIntent = PendingIntent
            .getActivity(this, notificationId, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_ONE_SHOT)
        // The channel id here is the package name, the same key setupChannel registers.
        val builder = NotificationCompat.Builder(this, packageName)
        builder.color = ContextCompat.getColor(applicationContext, R.color.app_icon)
        builder.setSmallIcon(R.drawable.ic_stat_logo_ural_ski)
        // For data-only messages with no notification payload, the title falls back to the app
        // name and the body to an empty string.
        builder.setContentTitle(remoteMessage.notification?.title ?: getString(R.string.app_name))
        builder.setContentText(remoteMessage.notification?.body ?: "")
        builder.setAutoCancel(true)
        // Lights, sound and similar builder settings apply only before Android O; from O on, the
        // channel's settings decide.
        builder.setLights(Color.BLUE, 100, 100)
        builder.setContentIntent(mPendingIntent)
        builder.setSound(defaultSoundUri)

        notificationManager.notify(notificationId, builder.build())
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun setupChannel(notificationManager: NotificationManager) {
        val key = applicationContext.packageName
        val name = applicationContext.getString(R.string.defaultTopic)
        val importance = NotificationManager.IMPORTANCE_DEFAULT

        val mChannel = NotificationChannel(key, name, importance)
        mChannel.apply {
            enableLights(true)
            enableVibration(true)
            lightColor = Color.BLUE
        }

        notificationManager.createNotificationChannel(mChannel)
    }

    /**
     * toIntent carries the message's data into an Intent, setClass retargets it to the chosen
     * activity, and FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance by closing the
     * activities above it.
     */
    private fun createIntent(remoteMessage: RemoteMessage): Intent {
        val intent = remoteMessage.toIntent()
        intent.setClass(applicationContext, getActivityClassForLaunch())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

        return intent
    }

    /**
     * The inner return statements exit the function directly. MasterActivity is chosen only when
     * application is this app's Application subclass and its currentActivity is a MasterActivity;
     * every other case, including a null current activity, yields LaunchActivity.
     */
    private fun getActivityClassForLaunch(): Class<out Activity> {
        return (application as? lanmevo.zozhcard.Application)?.currentActivity?.let { current ->
            return if (current is MasterActivity) MasterActivity::class.java else LaunchActivity::class.java
        } ?: run {
            return LaunchActivity::class.java
        }
    }

    /**
     * Flattens the message fields into one line for the debug log, converting the localization arg
     * arrays to lists so their contents print instead of array identities.
     */
    private fun RemoteMessage.toLogString(): String {
        return "[ttl: $ttl, to: $to, sendTime: $sentTime, priority: $priority, " +
                "originalPriority: $originalPriority, messageType: $messageType, " +
                "messageId: $messageId, " +
                "from: $from, collapseKey: $collapseKey, " +
                "data: $data, notification: [body: ${notification?.body}, " +
                "bodyLocalizationArgs: ${notification?.bodyLocalizationArgs?.toList()}, " +
                "bodyLocalizationKey: ${notification?.bodyLocalizationKey}, " +
                "clickAction: ${notification?.clickAction}, " +
                "color: ${notification?.color}, " +
                "icon: ${notification?.icon}, " +
                "link: ${notification?.link}, " +
                "sound: ${notification?.sound}, " +
                "tag: ${notification?.tag}, " +
                "title: ${notification?.title}, " +
                "titleLocalizationArgs: ${notification?.titleLocalizationArgs?.toList()}, " +
                "titleLocalizationKey: ${notification?.titleLocalizationKey}]]"
    }
}
