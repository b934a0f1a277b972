/*
 * Stand-in for Firebase's com.google.firebase.FirebaseApp (Firebase Cloud Messaging is a push
 * service behind Google's servers; firebase-messaging is served by the registry but cannot work
 * without those servers and the project's google-services settings, so a plain stand-in is used).
 * Written from the app's one call: FirebaseApp.initializeApp(context) in LaunchActivity.onCreate.
 */
package com.google.firebase;

import android.content.Context;

public final class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseApp defaultApp;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Makes the default app for this application, or returns the one already made for it (a new
     * Application, as each Robolectric test makes, gets a new default app).
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (context == null) throw new NullPointerException("context");
        Context application = context.getApplicationContext();
        if (application == null) application = context;
        if (defaultApp == null || defaultApp.applicationContext != application) {
            defaultApp = new FirebaseApp(application);
        }
        return defaultApp;
    }

    /** The default app made by initializeApp, or null when there is none yet. */
    public static synchronized FirebaseApp getDefaultAppOrNull() {
        return defaultApp;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    public String getName() {
        return DEFAULT_APP_NAME;
    }
}
