/*
 * Forwards broadcast intents to the location SDK's modules. onReceive lazily creates a
 * ReceiverHandler, taken from a provider registered with ObjectFactory when one exists, and hands
 * it every intent. The handler ignores intents unless the geofencing or location module is
 * running. Otherwise it picks a module by action, initialises it, and passes the intent to
 * GeofenceIntentHandler when tracking is enabled. Some actions also schedule io-scheduler work:
 * flushing stored visits after boot, or dispatching the action with a snapshot of visits. Any
 * Throwable thrown inside the action switch is caught and logged instead of leaving onReceive.
 */
package com.nornera.android.location;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.nornera.android.core.base.ClassTags;
import com.nornera.android.core.private_.Schedulers;
import com.nornera.android.core.private_.TaskExecutor;
import com.nornera.android.core.util.ObjectFactory;
import com.nornera.android.core.util.Registry;
import com.nornera.android.location.geofencing.GeofenceIntentHandler;
import com.nornera.android.location.private_.LocationModule;
import com.nornera.android.location.private_.LocationServiceManager;

/**
 * Receives system and SDK broadcasts and forwards them to the location modules.
 */
public class LocationReceiver extends BroadcastReceiver
{
    /**
     * Boolean extra read from airplane-mode broadcasts; when it is absent the value is false,
     * which is handled as airplane mode being off.
     */
    private static final String AIRPLANE_STATE_EXTRA = "state";

    /**
     * Created on the first onReceive and reused for later broadcasts delivered to this receiver
     * instance.
     */
    private ReceiverHandler receiverHandler;

    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        if (this.receiverHandler == null)
        {
            this.receiverHandler = ReceiverHandler.create();
        }

        this.receiverHandler.dispatch(context, intent);
    }


    public static class ReceiverHandler implements Thread.UncaughtExceptionHandler
    {
        private final String tag = ClassTags.tagFor(ReceiverHandler.class);

        /**
         * When ObjectFactory supplies a Registry.Provider for ReceiverHandler, its get() result is
         * cast to ReceiverHandler and used; with no provider, a plain ReceiverHandler is built.
         */
        static ReceiverHandler create()
        {
            // Uses a registered provider if there is one
            Registry.Provider provider = (Registry.Provider) ObjectFactory.create(ReceiverHandler.class);
            if (provider == null)
            {
                return new ReceiverHandler();
            }
            return (ReceiverHandler) provider.get();
        }

        protected void dispatch(Context context, Intent intent)
        {
            // When neither module is running, the intent is dropped without its action being read.
            if (!LocationModule.geofencing.isRunning() && !LocationModule.location.isRunning()) return;

            String action = intent.getAction();
            // Intents without an action, or with an action matching no case, get no handling at
            // all.
            if (action != null)
            {
                try
                {
                    switch (action)
                    {
                        case Intent.ACTION_BOOT_COMPLETED:
                        {
                            // After boot the geofencing module is started and the intent
                            // forwarded; stored visits are then flushed in a background task.
                            handleAction(context, intent, LocationModule.geofencing);
                            flushVisits();
                        }
                        break;

                        case Intent.ACTION_AIRPLANE_MODE_CHANGED:
                        {
                            // A missing state extra reads as false, so the location module is
                            // still initialised, but Airplane.onEnabled is not called.
                            boolean active = intent.getBooleanExtra(AIRPLANE_STATE_EXTRA, false);
                            if (active)
                            {
                                // Both branches hand the intent to the location module; only an
                                // enabled airplane mode also notifies LocationTrackingController.
                                handleAction(context, intent, LocationModule.location);
                                LocationTrackingController.Airplane.onEnabled(context);
                            }
                            else
                            {
                                handleAction(context, intent, LocationModule.location);
                            }
                        }
                        break;

                        // These three actions go to the geofencing module and are also reported to
                        // event listeners together with a visits snapshot.
                        case "com.nornera.android.EPLJPPKMG2OYJ4BQ02QA":
                        case "com.nornera.android.54FM7HTHP1NYW6PJZNZR":
                        case "com.nornera.android.7RHBYSNYKBV98AM26NCW":
                        {
                            handleAction(context, intent, LocationModule.geofencing);
                            reportAction(action);
                        }
                        break;

                        case "com.nornera.android.OA2HSMW8HPZXK5Q6RNIW":
                        {
                            handleAction(context, intent, LocationModule.geofencing);
                        }
                        break;

                        // Battery and power changes, plus one SDK action, only initialise the
                        // location module and forward the intent.
                        case Intent.ACTION_BATTERY_LOW:
                        case Intent.ACTION_BATTERY_OKAY:
                        case Intent.ACTION_POWER_CONNECTED:
                        case Intent.ACTION_POWER_DISCONNECTED:
                        case "com.nornera.android.R5QZEM0C1IBORY9IJJVG":
                        {
                            handleAction(context, intent, LocationModule.location);
                        }
                        break;

                        case "com.nornera.android.YX7U1M9MF8KLAKRJMY7A":
                        case "com.nornera.android.TZFJN0TP8SSVZ739B3I5":
                        {
                            handleAction(context, intent, LocationModule.location);
                            reportAction(action);
                        }
                        break;

                        case "com.nornera.android.QM7IBLWF3JWKRO7PWOZB":
                        {
                            // The extra defaults to true, so a broadcast without it counts as an
                            // entry and is ignored; only exits are handled.
                            boolean entering = intent.getBooleanExtra(LocationManager.KEY_PROXIMITY_ENTERING, true);
                            if (!entering)
                            {
                                handleAction(context, intent, LocationModule.location);
                            }
                        }
                        break;

                        case "com.nornera.android.location.MSY0AJP77I4S62CTELCR":
                        {
                            // This is the only case routed to the bootstrap module, and it is also
                            // reported with a visits snapshot.
                            handleAction(context, intent, LocationModule.bootstrap);
                            reportAction(action);
                        }
                        break;
                    }
                }
                catch (Throwable throwable)
                {
                    // Routing the failure through uncaughtException logs it without letting it
                    // escape onReceive.
                    uncaughtException(Thread.currentThread(), throwable);
                }
            }
        }

        @Override
        public void uncaughtException(Thread thread, Throwable ex)
        {
            // Logs with this handler's tag and always against the location module, whichever
            // module was being handled.
            LocationServiceManager.logger().log(tag, ex, LocationModule.location);
        }

        /**
         * Shared by all switch cases: the module is initialised first, and the intent reaches
         * GeofenceIntentHandler only while tracking is enabled, so with tracking off a broadcast
         * only starts the module.
         */
        private void handleAction(Context context, Intent intent, LocationModule.Starter module)
        {
            module.init(context);

            if(InLocoOptions.getInstance(context).isLocationTrackingEnabled()) {
                GeofenceIntentHandler.handle(context, intent);
            }
        }

        private void flushVisits()
        {
            // Runs on the io scheduler under the location module, not inline in dispatch.
            TaskExecutor.newTask()
                        .on(Schedulers.io())
                        .action(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                LocationServiceManager.visits().flush();
                            }
                        })
                        .module(LocationModule.location)
                        .execute();
        }

        private void reportAction(final String action)
        {
            // The action is captured as final for the task; the visits snapshot is taken inside
            // run, when the task executes, not when reportAction is called.
            TaskExecutor.newTask()
                        .on(Schedulers.io())
                        .action(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                LocationServiceManager.events()
                                                      .dispatch(action, LocationServiceManager.visits()
                                                                                              .snapshot());
                            }
                        })
                        .module(LocationModule.location)
                        .execute();
        }
    }
}
