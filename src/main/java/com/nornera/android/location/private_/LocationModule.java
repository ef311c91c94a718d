package com.nornera.android.location.private_;

import android.content.Context;

import com.nornera.android.core.CoreSetup;
import com.nornera.android.location.InLocoOptions;

/**
 * The location SDK's modules and whether the SDK is enabled.
 */
public final class LocationModule
{
    private LocationModule()
    {
    }

    /**
     * The SDK is enabled while its options have location tracking enabled, which already folds in
     * the privacy consent.
     */
    public static final Status status = new Status();

    public static final Starter geofencing = new Starter("geofencing");
    public static final Starter location = new Starter("location");
    public static final Starter bootstrap = new Starter("bootstrap");

    public static final class Status
    {
        private Status()
        {
        }

        public boolean isEnabled()
        {
            final Context context = CoreSetup.getContext();
            return context != null && InLocoOptions.getInstance(context).isLocationTrackingEnabled();
        }

        @Override
        public String toString()
        {
            return "LocationModule.status(enabled=" + isEnabled() + ")";
        }
    }

    /**
     * One module: started by init, running until stopped.
     */
    public static final class Starter
    {
        private final String name;
        private volatile boolean running;

        private Starter(String name)
        {
            this.name = name;
        }

        public void init(Context context)
        {
            CoreSetup.init(context);
            running = true;
        }

        public boolean isRunning()
        {
            return running;
        }

        public void stop()
        {
            running = false;
        }

        @Override
        public String toString()
        {
            return name;
        }
    }
}
