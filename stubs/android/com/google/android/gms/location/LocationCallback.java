/*
 * Stand-in for Play Services' com.google.android.gms.location.LocationCallback (see LocationServices).
 * The app overrides onLocationResult.
 */
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult result) {
    }
}
