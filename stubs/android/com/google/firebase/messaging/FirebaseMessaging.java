/*
 * Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging is
 * a push service behind Google's servers; firebase-messaging is served by the registry but cannot
 * work without those servers, so a plain stand-in is used). Written from the app's calls:
 * getInstance(), getToken() (a play-services-tasks Task<String>) and subscribeToTopic(topic).
 *
 * The token is made here once per default app (random, like a registration token); topic
 * subscriptions are kept in getSubscribedTopics(). A test run hands a push to the app with
 * FirebaseMessaging.deliver(context, message), which starts the app's messaging service the way the
 * platform does; under Robolectric, which only records started services, the test then runs the
 * service on the returned intent:
 *
 *   Intent intent = FirebaseMessaging.deliver(app, new RemoteMessage.Builder("app")
 *       .setFrom("/topics/news").addData("mountain_id", "1").setNotification("Title", "Body").build());
 *   Robolectric.buildService(PushMessagingService.class, intent).create().startCommand(0, 1);
 */
package com.google.firebase.messaging;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.util.Base64;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

public final class FirebaseMessaging {

    /** The action the app's messaging service declares in its manifest intent filter. */
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    private static final String TOPIC_PREFIX = "/topics/";
    private static final Pattern TOPIC_NAME = Pattern.compile("[a-zA-Z0-9-_.~%]{1,900}");

    private static FirebaseMessaging instance;

    private final FirebaseApp app;
    private final Set<String> topics = new LinkedHashSet<>();
    private String token;

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    /**
     * The instance for the default app. The real library makes its default app itself when the
     * process starts, so no initializeApp call is needed first here either; a new default app (a
     * new Application, as each Robolectric test makes) gets a new instance, with a new token and no
     * topics.
     */
    public static synchronized FirebaseMessaging getInstance() {
        FirebaseApp app = FirebaseApp.getDefaultAppOrNull();
        if (instance == null || (app != null && instance.app != app)) {
            instance = new FirebaseMessaging(app);
        }
        return instance;
    }

    /** A completed task with this app's registration token, made on first use and kept after. */
    public synchronized Task<String> getToken() {
        if (token == null) {
            SecureRandom random = new SecureRandom();
            byte[] id = new byte[16];
            byte[] secret = new byte[96];
            random.nextBytes(id);
            random.nextBytes(secret);
            int flags = Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP;
            token = Base64.encodeToString(id, flags) + ":" + Base64.encodeToString(secret, flags);
        }
        return Tasks.forResult(token);
    }

    /**
     * Subscribes to a topic ("/topics/" before the name is dropped). A name outside
     * [a-zA-Z0-9-_.~%]{1,900} gives a failed task with an IllegalArgumentException.
     */
    public synchronized Task<Void> subscribeToTopic(String topic) {
        String name = topic != null && topic.startsWith(TOPIC_PREFIX) ? topic.substring(TOPIC_PREFIX.length()) : topic;
        if (name == null || !TOPIC_NAME.matcher(name).matches()) {
            return Tasks.forException(new IllegalArgumentException("Invalid topic name: " + topic));
        }
        topics.add(name);
        return Tasks.forResult(null);
    }

    /** The topics subscribed to, in the order first subscribed (read back by tests). */
    public synchronized Set<String> getSubscribedTopics() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(topics));
    }

    /**
     * Hands a push to the app as the platform would: a message sent to a topic ("from" is
     * "/topics/NAME") reaches the app only when it is subscribed to that topic; the service that
     * the app's manifest declares for com.google.firebase.MESSAGING_EVENT is then started with the
     * message in its intent. FirebaseMessagingService.onStartCommand turns the intent back into the
     * message and calls onMessageReceived.
     *
     * @return the intent the service was started with, or null when the message was not delivered
     *     (not subscribed to its topic, or no messaging service declared)
     */
    public static Intent deliver(Context context, RemoteMessage message) {
        if (context == null) throw new NullPointerException("context");
        if (message == null) throw new NullPointerException("message");
        String from = message.getFrom();
        if (from != null && from.startsWith(TOPIC_PREFIX)
                && !getInstance().getSubscribedTopics().contains(from.substring(TOPIC_PREFIX.length()))) {
            return null;
        }
        Intent query = new Intent(ACTION_MESSAGING_EVENT).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(query, 0);
        if (services == null || services.isEmpty() || services.get(0).serviceInfo == null) {
            return null;
        }
        ServiceInfo service = services.get(0).serviceInfo;
        Intent intent = new Intent(ACTION_MESSAGING_EVENT)
                .setComponent(new ComponentName(service.packageName, service.name))
                .putExtras(message.toBundle());
        context.startService(intent);
        return intent;
    }
}
