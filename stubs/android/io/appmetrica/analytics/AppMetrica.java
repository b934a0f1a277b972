/*
 * Stand-in for AppMetrica's io.appmetrica.analytics.AppMetrica (AppMetrica is an analytics service
 * behind Yandex's servers, and the real SDK refuses the app's placeholder key
 * "YOUR_APPMETRICA_API_KEY"). Written from the app's calls: activate(context, config),
 * enableActivityAutoTracking(application), setUserProfileID(id or null), reportEvent(name, attributes)
 * and reportError(message, throwable or null).
 *
 * Nothing is sent anywhere: every event and error is kept in memory, in order, with the user
 * profile ID and session number it was reported under. A test reads them with
 * AppMetrica.getReportedEvents() (and may empty the list with clearReportedEvents()). Events
 * reported before activate are dropped, as the real SDK has nowhere to send them.
 */
package io.appmetrica.analytics;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AppMetrica {

    private static final String TAG = "AppMetrica";

    /** One reported event or error, as kept by this stand-in. */
    public static final class ReportedEvent {

        public enum Kind { EVENT, ERROR }

        public final Kind kind;
        /** Event name, or the error message. */
        public final String name;
        /** Attributes of an event (empty for an error), in the order the app gave them. */
        public final Map<String, Object> attributes;
        /** The error's throwable, or null. */
        public final Throwable throwable;
        /** The user profile ID set when the event was reported, or null. */
        public final String userProfileId;
        /** The session the event belongs to: 0 before the first tracked activity start, then 1, 2, ... */
        public final int session;

        ReportedEvent(Kind kind, String name, Map<String, ?> attributes, Throwable throwable,
                      String userProfileId, int session) {
            this.kind = kind;
            this.name = name;
            Map<String, Object> copy = new LinkedHashMap<>();
            if (attributes != null) copy.putAll(attributes);
            this.attributes = Collections.unmodifiableMap(copy);
            this.throwable = throwable;
            this.userProfileId = userProfileId;
            this.session = session;
        }

        @Override
        public String toString() {
            return kind + " " + name + " " + attributes + (throwable == null ? "" : " " + throwable)
                    + " [profile=" + userProfileId + ", session=" + session + "]";
        }
    }

    private static final List<ReportedEvent> events = new ArrayList<>();
    private static AppMetricaConfig config;
    private static Context applicationContext;
    private static String userProfileId;
    private static Application trackedApplication;
    private static int session;
    private static long pausedAt = -1L;
    private static int resumedActivities;

    private AppMetrica() {
    }

    /**
     * Activates reporting with the config. A second call in the same application keeps the first
     * config, as the real SDK does; a call from a new Application (a new process, as each
     * Robolectric test makes) activates afresh, with no profile ID and no session yet.
     */
    public static synchronized void activate(Context context, AppMetricaConfig config) {
        if (context == null) throw new NullPointerException("context");
        if (config == null) throw new NullPointerException("config");
        Context application = context.getApplicationContext();
        if (application == null) application = context;
        if (application == applicationContext) return;
        applicationContext = application;
        AppMetrica.config = config;
        userProfileId = null;
        trackedApplication = null;
        session = 0;
        pausedAt = -1L;
        resumedActivities = 0;
    }

    /**
     * Counts sessions from the application's activities: the first activity resume starts session
     * 1, and a resume after the app spent longer than the session timeout with no resumed activity
     * starts the next one.
     */
    public static synchronized void enableActivityAutoTracking(Application application) {
        if (application == null) throw new NullPointerException("application");
        if (trackedApplication == application) return;
        trackedApplication = application;
        application.registerActivityLifecycleCallbacks(new SessionTracker(application));
    }

    /** Sets the ID that later events are reported under; null clears it. */
    public static synchronized void setUserProfileID(String id) {
        userProfileId = id;
    }

    public static synchronized void reportEvent(String eventName, Map<String, ?> attributes) {
        if (eventName == null || eventName.isEmpty()) {
            throw new IllegalArgumentException("An event needs a name");
        }
        record(new ReportedEvent(ReportedEvent.Kind.EVENT, eventName, attributes, null, userProfileId, session));
    }

    public static synchronized void reportError(String message, Throwable error) {
        if (message == null || message.isEmpty()) {
            throw new IllegalArgumentException("An error needs a message");
        }
        record(new ReportedEvent(ReportedEvent.Kind.ERROR, message, null, error, userProfileId, session));
    }

    private static void record(ReportedEvent event) {
        if (config == null) {
            Log.w(TAG, "Not activated, dropped: " + event);
            return;
        }
        events.add(event);
        if (config.logs) {
            Log.i(TAG, event.toString());
        }
    }

    /** Every event and error kept so far, oldest first (read back by tests). */
    public static synchronized List<ReportedEvent> getReportedEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    /** Empties the kept events (for tests). */
    public static synchronized void clearReportedEvents() {
        events.clear();
    }

    /** The config of the current activation, or null before activate (read back by tests). */
    public static synchronized AppMetricaConfig getActivationConfig() {
        return config;
    }

    /** The user profile ID now set, or null (read back by tests). */
    public static synchronized String getUserProfileID() {
        return userProfileId;
    }

    private static final class SessionTracker implements Application.ActivityLifecycleCallbacks {

        private final Application application;

        SessionTracker(Application application) {
            this.application = application;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            synchronized (AppMetrica.class) {
                if (trackedApplication != application) return;
                long now = SystemClock.elapsedRealtime();
                long timeoutMs = (config == null ? AppMetricaConfig.DEFAULT_SESSION_TIMEOUT_SECONDS
                        : config.sessionTimeout) * 1000L;
                if (session == 0 || (resumedActivities == 0 && pausedAt >= 0 && now - pausedAt > timeoutMs)) {
                    session++;
                }
                resumedActivities++;
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            synchronized (AppMetrica.class) {
                if (trackedApplication != application) return;
                if (resumedActivities > 0) resumedActivities--;
                if (resumedActivities == 0) pausedAt = SystemClock.elapsedRealtime();
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
