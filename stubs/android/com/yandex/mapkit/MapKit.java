/*
 * Stand-in for Yandex MapKit's com.yandex.mapkit.MapKit, the object MapKitFactory.getInstance()
 * returns (MapKit is not served by the registry; it is a map renderer with native code). The app
 * calls onStart() and onStop() on it, paired with each map screen's start and stop.
 */
package com.yandex.mapkit;

import android.content.Context;

public final class MapKit {

    private final Context applicationContext;
    private final String apiKey;
    private int startedClients;

    MapKit(Context applicationContext, String apiKey) {
        this.applicationContext = applicationContext;
        this.apiKey = apiKey;
    }

    /** One more visible map screen; MapKit runs while at least one is started. */
    public void onStart() {
        startedClients++;
    }

    /** One map screen fewer; a stop without a matching start changes nothing. */
    public void onStop() {
        if (startedClients > 0) {
            startedClients--;
        }
    }

    /** True while more onStart than onStop calls have been made (read back by tests). */
    public boolean isRunning() {
        return startedClients > 0;
    }

    public String getApiKey() {
        return apiKey;
    }

    Context getApplicationContext() {
        return applicationContext;
    }
}
