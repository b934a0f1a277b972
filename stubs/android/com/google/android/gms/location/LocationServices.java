/*
 * Stand-in for Play Services' location API (com.google.android.gms.location). The served
 * play-services-location is only a client of the Play Services app on the device, which a run here
 * does not have; this stand-in does that app's part with the platform's own location service
 * (android.location.LocationManager), so a run gives the position the way a device's GPS does
 * (under Robolectric: shadowOf(locationManager).simulateLocation(location)). Written from the
 * app's calls: getFusedLocationProviderClient(context) and getSettingsClient(activity).
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
