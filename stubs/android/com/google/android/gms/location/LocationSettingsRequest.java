/*
 * Stand-in for Play Services' com.google.android.gms.location.LocationSettingsRequest (see
 * LocationServices). Written from the app's calls: new Builder(), addLocationRequest(request), build().
 */
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LocationSettingsRequest {

    final List<LocationRequest> requests;

    private LocationSettingsRequest(List<LocationRequest> requests) {
        this.requests = Collections.unmodifiableList(new ArrayList<>(requests));
    }

    /**
     * Unlike Play Services' builder, this one has no setAlwaysShow or setNeedBle, so a request
     * carries only its location requests.
     */
    public static final class Builder {

        private final List<LocationRequest> requests = new ArrayList<>();

        public Builder addLocationRequest(LocationRequest request) {
            requests.add(request);
            return this;
        }

        public LocationSettingsRequest build() {
            return new LocationSettingsRequest(requests);
        }
    }
}
