package com.dalnelin.android;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * The location step of the chain: asks the fused location provider for updates, delivered to
 * LocationUpdateReceiver, as the settings row says, and stops them again.
 */
class LocationHandler {
    private static final String LOGTAG = LocationHandler.class.getName();
    private final Context context;

    LocationHandler(Context context) {
        this.context = context;
    }

    private PendingIntent updatesIntent() {
        Intent intent = new Intent(context, LocationUpdateReceiver.class);
        intent.setAction("LOCATION_UPDATE");
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    void startLocationUpdates() {
        ObservationGraphSettings settings = Database.getInstance(context).getSettingsDao().getSettings();
        LocationRequest request = LocationRequest.create()
                .setInterval(settings.locationPollRateMs)
                .setFastestInterval(settings.locationMaxUpdateRateMs)
                .setPriority(settings.locationPriority)
                .setSmallestDisplacement(settings.minLocationDeltaMeters);
        try {
            report(LocationServices.getFusedLocationProviderClient(context).requestLocationUpdates(request, updatesIntent()),
                    "LOCATION_START_SUCCESS", "LOCATION_START_FAILURE");
        } catch (SecurityException e) {
            SdkLog.debug(LOGTAG, "Location updates refused: " + e);
            ObservationGraph.sendLocalBroadcast("LOCATION_START_FAILURE", context);
        }
    }

    void stopLocationUpdates() {
        report(LocationServices.getFusedLocationProviderClient(context).removeLocationUpdates(updatesIntent()),
                "LOCATION_STOP_SUCCESS", "LOCATION_STOP_FAILURE");
    }

    private void report(Task<Void> task, final String success, final String failure) {
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void result) {
                ObservationGraph.sendLocalBroadcast(success, context);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                SdkLog.debug(LOGTAG, failure + ": " + e);
                ObservationGraph.sendLocalBroadcast(failure, context);
            }
        });
    }
}
