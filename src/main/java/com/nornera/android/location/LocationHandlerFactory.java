package com.nornera.android.location;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.nornera.android.core.CoreSetup;
import com.nornera.android.location.geofencing.GeofenceIntentHandler;
import com.nornera.android.location.private_.LocationModule;

/**
 * Makes the handler {@link NorneRaService} hands its actions to.
 */
final class LocationHandlerFactory
{
    private LocationHandlerFactory()
    {
    }

    /**
     * The handler starts the location module and, while tracking is enabled, hands the action and
     * its extras on to the geofence handler, as {@link LocationReceiver} does with a broadcast.
     */
    static BundleListener create(Context context)
    {
        final Context appContext = context.getApplicationContext();
        CoreSetup.init(appContext);
        return new BundleListener()
        {
            @Override
            public void onEvent(String action, Bundle extras)
            {
                LocationModule.location.init(appContext);
                if (InLocoOptions.getInstance(appContext).isLocationTrackingEnabled())
                {
                    final Intent intent = new Intent(action);
                    if (extras != null)
                    {
                        intent.putExtras(extras);
                    }
                    GeofenceIntentHandler.handle(appContext, intent);
                }
            }
        };
    }
}
