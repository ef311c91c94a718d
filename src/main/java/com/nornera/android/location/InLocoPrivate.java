/*
 * Static entry points that start the location, geofencing and configurable modules and drive the
 * geofencing service. Each init method passes the application context, not the caller's context,
 * to LocationModule. The refresh and listener methods first read InLocoOptions and do nothing when
 * location tracking is disabled. When tracking is enabled, they init the relevant module with the
 * given context before calling LocationServiceManager, so the manager call always follows that
 * module's start. The transition helpers pass the caller's transition value and a fixed constant
 * to GeofenceUtils.hasFlag.
 */
package com.nornera.android.location;

import android.content.Context;

import com.nornera.android.core.base.ClassTags;
import com.nornera.android.location.geofencing.GeofenceSupport;
import com.nornera.android.location.geofencing.GeofenceUtils;
import com.nornera.android.location.geofencing.GeofencingEventsListener;
import com.nornera.android.location.private_.LocationModule;
import com.nornera.android.location.private_.ReceiverChecks;
import com.nornera.android.location.private_.LocationServiceManager;

public class InLocoPrivate
{
    private static String TAG = ClassTags.tagFor(InLocoPrivate.class);

    public static void initGeofencing(Context context)
    {
        LocationModule.geofencing.init(context.getApplicationContext());
    }

    public static void initConfigurableModels(Context context)
    {
        LocationModule.configurable.init(context.getApplicationContext());
    }

    public static void initLocation(Context context)
    {
        LocationModule.location.init(context.getApplicationContext());
    }

    public static boolean hasLocationReceiver(Context context)
    {
        return ReceiverChecks.hasReceiver(context);
    }

    public static boolean hasBootCompletedPermission(Context context)
    {
        return ReceiverChecks.hasBootPermission(context);
    }

    /**
     * Requests a location refresh when location tracking is enabled.
     */
    public static void requestLocalizationRefresh(Context context)
    {
        InLocoOptions options = InLocoOptions.getInstance(context);

        // With tracking disabled the method returns without initialising anything, so no refresh
        // is requested.
        if(options.isLocationTrackingEnabled())
        {
            // The location module is initialised before the tracking service is fetched and
            // refreshed.
            LocationModule.location.init(context);
            LocationServiceManager.tracking().refresh();
        }
    }

    public static class Geofencing
    {
        public static boolean isAvailable(Context context)
        {
            InLocoOptions options = InLocoOptions.getInstance(context);

            // GeofenceSupport is consulted only when tracking is enabled; otherwise the result is
            // false whatever the device supports.
            if(options.isLocationTrackingEnabled())
            {
                return GeofenceSupport.isSupported(context);
            }

            return false;
        }

        public static void requestRefresh(Context context)
        {
            InLocoOptions options = InLocoOptions.getInstance(context);

            if(options.isLocationTrackingEnabled())
            {
                LocationModule.geofencing.init(context);
                LocationServiceManager.geofencing().refresh();
            }
        }

        public static void registerListener(Context context,
                                            Class<? extends GeofencingEventsListener> listenerClass,
                                            String id)
        {
            InLocoOptions options = InLocoOptions.getInstance(context);

            if(options.isLocationTrackingEnabled())
            {
                // The geofencing module is initialised with the given context before the listener
                // class is registered under id.
                LocationModule.geofencing.init(context);
                LocationServiceManager.geofencing().register(listenerClass, id);
            }
        }

        public static void unregisterListener(Context context, String id)
        {
            InLocoOptions options = InLocoOptions.getInstance(context);

            if(options.isLocationTrackingEnabled())
            {
                // Unregistration follows the same order as registration: the module is initialised
                // first, then the listener under id is removed.
                LocationModule.geofencing.init(context);
                LocationServiceManager.geofencing().unregister(id);
            }
        }

        /**
         * Passes the transition and the constant 1 to GeofenceUtils.hasFlag; the two helpers below
         * do the same with 4 and 8.
         */
        public static boolean containsEnterTransition(int transition)
        {
            return GeofenceUtils.hasFlag(transition, 1);
        }

        public static boolean containsDwellTransition(int transition)
        {
            return GeofenceUtils.hasFlag(transition, 4);
        }

        public static boolean containsPollingTransition(int transition)
        {
            return GeofenceUtils.hasFlag(transition, 8);
        }
    }
}
