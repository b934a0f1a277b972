/*
 * Stand-in for Play Services' com.google.android.gms.location.SettingsClient (see LocationServices).
 * Written from the app's call: checkLocationSettings(request), a play-services-tasks Task.
 *
 * The settings serve a request when location is on and the platform provider that the request asks
 * for is enabled. Otherwise the task fails with a ResolvableApiException (status
 * RESOLUTION_REQUIRED) whose resolution opens the device's location settings.
 */
package com.google.android.gms.location;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class SettingsClient {

    private final Activity activity;

    SettingsClient(Activity activity) {
        this.activity = activity;
    }

    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        LocationManager locationManager = activity.getSystemService(LocationManager.class);
        boolean served = locationManager.isLocationEnabled();
        for (LocationRequest locationRequest : request.requests) {
            served &= locationManager.isProviderEnabled(locationRequest.provider());
        }
        if (served) {
            return Tasks.forResult(new LocationSettingsResponse());
        }
        PendingIntent settings = PendingIntent.getActivity(activity, 0,
                new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE);
        return Tasks.forException(new ResolvableApiException(
                new Status(CommonStatusCodes.RESOLUTION_REQUIRED, "Location settings are off", settings)));
    }
}
