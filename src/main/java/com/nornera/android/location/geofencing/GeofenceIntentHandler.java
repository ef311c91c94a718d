package com.nornera.android.location.geofencing;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.nornera.android.location.LocationActions;
import com.nornera.android.location.private_.LocationServiceManager;

/**
 * Turns geofence transitions into visits. A transition is an intent with the proximity alert's
 * entering extra; the place is its id extra, else its action.
 */
public final class GeofenceIntentHandler
{
    private GeofenceIntentHandler()
    {
    }

    public static void handle(Context context, Intent intent)
    {
        if (!intent.hasExtra(LocationManager.KEY_PROXIMITY_ENTERING))
        {
            return;
        }
        final boolean entering = intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, true);
        final String id = intent.hasExtra(LocationActions.ACTION_VISIT_EVENT_EXTRAS_ID)
            ? intent.getStringExtra(LocationActions.ACTION_VISIT_EVENT_EXTRAS_ID) : intent.getAction();
        final Location location = intent.getParcelableExtra(LocationManager.KEY_LOCATION_CHANGED);
        LocationServiceManager.visits().record(context, entering ? "ENTER" : "EXIT", id, location,
                                               System.currentTimeMillis());
    }
}
