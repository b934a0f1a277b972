/*
 * Stand-in for Play Services' com.google.android.gms.location.LocationSettingsResponse (see
 * LocationServices): the answer when the device's settings serve every request; the app reads
 * nothing from it.
 */
package com.google.android.gms.location;

public final class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
