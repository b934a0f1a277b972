/*
 * Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService (Firebase Cloud
 * Messaging is a push service behind Google's servers; a plain stand-in is used). Written from the
 * app's PushMessagingService, which overrides onMessageReceived(RemoteMessage) and
 * onNewToken(String) and calls super in both.
 *
 * A plain android.app.Service: each start intent is one event. An intent with the action
 * ACTION_NEW_TOKEN and a "token" extra calls onNewToken; any other intent is a message whose extras
 * are the message bundle (as FirebaseMessaging.deliver and RemoteMessage.toIntent make them) and
 * calls onMessageReceived. The service stops itself after each event. See FirebaseMessaging for
 * how a test run delivers a push.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** Start-intent action for a new registration token, given in the "token" extra. */
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    /** Called for each message that reaches the app. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    /** Called when the app's registration token changes. */
    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            if (intent != null) {
                if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                    String token = intent.getStringExtra(EXTRA_TOKEN);
                    if (token != null) {
                        onNewToken(token);
                    }
                } else {
                    onMessageReceived(new RemoteMessage(intent.getExtras()));
                }
            }
        } finally {
            stopSelf(startId);
        }
        return START_NOT_STICKY;
    }

    /** Not bindable: events come only through start intents. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
