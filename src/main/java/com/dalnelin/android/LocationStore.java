package com.dalnelin.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.location.Location;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Stores delivered locations as telemetry, off the main thread, then lets the broadcast go.
 */
final class LocationStore {

    /**
     * The SDK's one worker thread, so that its database work runs in the order it was asked for.
     */
    static final Executor EXECUTOR = Executors.newSingleThreadExecutor();

    private LocationStore() {
    }

    static void saveLocations(final Context context, final List<Location> locations, final BroadcastReceiver.PendingResult pendingResult) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Database.getInstance(context).getTelemetryEntryDao()
                            .insertLocations(locations.toArray(new Location[0]));
                } finally {
                    pendingResult.finish();
                }
            }
        });
    }
}
