/*
 * STAND-IN for Google Play services' fused location provider (play-services-location), a host
 * program that does not run here. Only the members the SDK calls; the locations come from the
 * platform's LocationManager. See FusedLocationProviderClient.
 */
package com.google.android.gms.location;

import android.content.Context;

public class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context.getApplicationContext());
    }
}
