/*
 * Handles system location deliveries that arrive with the action "LOCATION_UPDATE". It
 * re-broadcasts that action locally so ObservationGraph runs its batch jobs, then passes the
 * extracted locations to LocationStore together with the PendingResult from goAsync. goAsync keeps
 * the broadcast active after onReceive returns, so the save can finish off the main thread.
 */
package com.dalnelin.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationResult;

public class LocationUpdateReceiver extends BroadcastReceiver {
    private static final String LOGTAG = LocationUpdateReceiver.class.getName();

    @Override
    public void onReceive(Context context, Intent intent) {
        SdkLog.debug(LOGTAG, "onReceive called");
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("LOCATION_UPDATE")) {
                // An intent with the right action but no LocationResult is dropped without sending
                // any local broadcast.
                if (LocationResult.hasResult(intent)) {
                    ObservationGraph.sendLocalBroadcast("LOCATION_UPDATE", context.getApplicationContext());
                    SdkLog.debug(LOGTAG, "sent LOCATION_UPDATE local broadcast");
                    LocationResult locationResult = LocationResult.extractResult(intent);
                    if (locationResult != null) {
                        // goAsync is called only when there are locations to save; otherwise the
                        // broadcast ends normally when onReceive returns.
                        LocationStore.saveLocations(
                                context.getApplicationContext(),
                                locationResult.getLocations(),
                                goAsync());
                    }
                }
            }
        }
    }
}
