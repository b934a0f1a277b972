/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.MapKitFactory (MapKit, com.yandex.android:maps.mobile,
 * is not served by the registry; it is a map renderer with native code). Written from the app's
 * calls: setApiKey(key) in Application.onCreate, initialize(context) in each map fragment's onCreate,
 * getInstance().onStart()/onStop() paired with the fragment's start and stop.
 */
package com.yandex.mapkit;

import android.content.Context;

public final class MapKitFactory {

    private static String apiKey;
    private static MapKit instance;

    private MapKitFactory() {
    }

    /** Sets the key MapKit runs with; it must come before initialize. Any non-empty key is taken. */
    public static void setApiKey(String key) {
        if (key == null || key.isEmpty()) {
            throw new IllegalArgumentException("The MapKit API key must not be empty");
        }
        apiKey = key;
    }

    /**
     * Makes the MapKit instance for this process; later calls keep the instance made first (a new
     * Application, as each Robolectric test makes, gets a new one).
     *
     * @throws IllegalStateException when no API key was set before
     */
    public static void initialize(Context context) {
        if (context == null) throw new NullPointerException("context");
        if (apiKey == null) {
            throw new IllegalStateException("MapKitFactory.setApiKey must be called before initialize");
        }
        Context application = context.getApplicationContext();
        if (application == null) application = context;
        if (instance == null || instance.getApplicationContext() != application) {
            instance = new MapKit(application, apiKey);
        }
    }

    /** @throws IllegalStateException when initialize has not run yet */
    public static MapKit getInstance() {
        if (instance == null) {
            throw new IllegalStateException("MapKitFactory.initialize must be called before getInstance");
        }
        return instance;
    }

    /** True once initialize has made an instance; MapView checks it when it is created. */
    public static boolean isInitialized() {
        return instance != null;
    }
}
