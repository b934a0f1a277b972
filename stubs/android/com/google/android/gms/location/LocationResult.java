/*
 * Stand-in for Play Services' com.google.android.gms.location.LocationResult (see LocationServices).
 * Written from the app's call: getLocations().
 */
package com.google.android.gms.location;

import android.location.Location;

import java.util.Collections;
import java.util.List;

public final class LocationResult {

    private final List<Location> locations;

    LocationResult(List<Location> locations) {
        this.locations = Collections.unmodifiableList(locations);
    }

    /** The fixes of this result, oldest first. */
    public List<Location> getLocations() {
        return locations;
    }
}
