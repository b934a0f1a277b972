/*
 * Stand-in for Play Services' com.google.android.gms.common.GoogleApiAvailability. Play Services is
 * an app of the device, not a library: the served play-services-base only asks that app, which a
 * run here does not have, so the device's side is stood in for (see LocationServices). Written from
 * the app's calls: getInstance(), isGooglePlayServicesAvailable(context) and
 * getErrorDialog(activity, errorCode, requestCode).
 *
 * The stand-in is the device's Play Services, so they are there when the platform's location
 * service is, which is what its location API hands on to.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.location.LocationManager;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** SUCCESS when the platform's location service is there, else SERVICE_MISSING. */
    public int isGooglePlayServicesAvailable(Context context) {
        return context.getSystemService(LocationManager.class) != null
                ? ConnectionResult.SUCCESS : ConnectionResult.SERVICE_MISSING;
    }

    /** No dialog: the stand-in has no update or install page to resolve an error with. */
    public Dialog getErrorDialog(Activity activity, int errorCode, int requestCode) {
        return null;
    }
}
