/*
 * STAND-IN for Google Play services' FusedLocationProviderClient (play-services-location), a host
 * program that does not run here. It asks the platform's LocationManager for the provider that
 * fits the request's priority and hands each location it gets to the PendingIntent as a
 * LocationResult, as the fused provider does. Tasks come from the real play-services-tasks.
 */
package com.google.android.gms.location;

import android.app.PendingIntent;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {

    // One forwarder per PendingIntent, as a new request for the same PendingIntent replaces the old.
    private static final Map<PendingIntent, LocationListener> forwarders = new HashMap<>();

    private final Context context;

    FusedLocationProviderClient(Context context) {
        this.context = context;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    private static String provider(int priority) {
        switch (priority) {
            case LocationRequest.PRIORITY_HIGH_ACCURACY:
                return LocationManager.GPS_PROVIDER;
            case LocationRequest.PRIORITY_NO_POWER:
                return LocationManager.PASSIVE_PROVIDER;
            default:
                return LocationManager.NETWORK_PROVIDER;
        }
    }

    /**
     * Throws SecurityException without a location permission, as the real client does.
     */
    public Task<Void> requestLocationUpdates(LocationRequest request, final PendingIntent callbackIntent) {
        LocationListener forwarder = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                try {
                    callbackIntent.send(context, 0, LocationResult.create(Collections.singletonList(location)).toIntent());
                } catch (PendingIntent.CanceledException e) {
                    removeLocationUpdates(callbackIntent);
                }
            }
        };
        synchronized (forwarders) {
            removeLocationUpdates(callbackIntent);
            try {
                manager().requestLocationUpdates(provider(request.getPriority()), request.getInterval(),
                        request.getSmallestDisplacement(), forwarder, Looper.getMainLooper());
            } catch (IllegalArgumentException e) {
                return Tasks.forException(e);
            }
            forwarders.put(callbackIntent, forwarder);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeLocationUpdates(PendingIntent callbackIntent) {
        synchronized (forwarders) {
            LocationListener forwarder = forwarders.remove(callbackIntent);
            if (forwarder != null) {
                manager().removeUpdates(forwarder);
            }
        }
        return Tasks.forResult(null);
    }
}
