/*
 * An Android service that, while the location module reports enabled, passes each start intent's
 * action and extras to a BundleListener built in onCreate. It stops itself when the module is
 * disabled, or when an intent with an action arrives and no listener exists. onCreate attaches and
 * onDestroy detaches LocationTrackingController's lifecycle using the application context. Each
 * callback sends any throwable to uncaughtException, which reports it and then aborts tracking.
 */
package com.nornera.android.location;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import com.nornera.android.core.log.ClassTags;
import com.nornera.android.location.private_.LocationModule;
import com.nornera.android.location.private_.LocationServiceManager;

/**
 * <h1>Description</h1>
 * <p/>
 * Background service that forwards the actions it receives to a location handler.
 */
@SuppressLint("Registered")
public class NorneRaService extends Service
{
    private static final String TAG = ClassTags.forClass(NorneRaService.class);

    private BundleListener locationHandler;

    @Override
    public void onCreate()
    {
        super.onCreate();
        try
        {
            // If creation throws, locationHandler stays null, and a later intent with an action
            // stops the service.
            locationHandler = LocationHandlerFactory.create(this);
            LocationTrackingController.Lifecycle.attach(getApplicationContext());
        }
        catch (Throwable throwable)
        {
            uncaughtException(throwable);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        try
        {
            if (LocationModule.status.isEnabled())
            {
                // A null intent, or one without an action, is ignored and the service keeps
                // running.
                if (intent != null && intent.getAction() != null)
                {
                    final Bundle extras = intent.getExtras();
                    if (locationHandler != null)
                    {
                        locationHandler.onEvent(intent.getAction(), extras);
                    }
                    else
                    {
                        stopSelf();
                    }
                }
            }
            else
            {
                stopSelf();
            }
        }
        catch (Throwable throwable)
        {
            uncaughtException(throwable);
        }
        // With START_NOT_STICKY, the system does not recreate the service after killing it unless
        // start intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy()
    {
        try
        {
            LocationTrackingController.Lifecycle.detach(getApplicationContext());
        }
        catch (Throwable throwable)
        {
            uncaughtException(throwable);
        }
        super.onDestroy();
    }

    public void uncaughtException(Throwable throwable)
    {
        // The report includes the module status alongside the throwable.
        LocationServiceManager.getErrorReporter().report(TAG, throwable, LocationModule.status);

        try
        {
            // Failures while aborting are swallowed, so reporting does not throw back into the
            // lifecycle callback.
            LocationTrackingController.Tracker.abort(this);
        }
        catch (Throwable ignored)
        {
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // Binding is not supported; clients can only start the service.
        return null;
    }
}
