package com.nornera.android.location;

import android.content.Context;
import android.content.Intent;

import com.nornera.android.core.log.Logger;
import com.nornera.android.location.private_.LocationModule;

/**
 * Controls location tracking: the modules that run it and the service that hosts it.
 */
public final class LocationTrackingController
{
    private LocationTrackingController()
    {
    }

    public static final class Tracker
    {
        private Tracker()
        {
        }

        /**
         * Stops tracking after an error: the modules stop, and so does the service if it runs.
         */
        public static void abort(Context context)
        {
            LocationModule.location.stop();
            LocationModule.geofencing.stop();
            LocationModule.bootstrap.stop();
            if (Lifecycle.attached)
            {
                context.stopService(new Intent(context, NorneRaService.class));
            }
        }
    }

    /**
     * Whether {@link NorneRaService} is present.
     */
    public static final class Lifecycle
    {
        static volatile boolean attached;

        private Lifecycle()
        {
        }

        public static void attach(Context context)
        {
            attached = true;
        }

        public static void detach(Context context)
        {
            attached = false;
        }
    }

    public static final class Airplane
    {
        private Airplane()
        {
        }

        /**
         * Tracking pauses while airplane mode is on: the location module stops until an action
         * starts it again.
         */
        public static void onEnabled(Context context)
        {
            Logger.log("Airplane mode on: location tracking paused");
            LocationModule.location.stop();
        }
    }
}
