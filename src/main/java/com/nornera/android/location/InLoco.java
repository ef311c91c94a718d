package com.nornera.android.location;

import android.Manifest;
import android.app.Activity;
import android.content.Context;

import com.nornera.android.core.log.Logger;
import com.nornera.android.core.permissions.PermissionResultListener;
import com.nornera.android.core.private_.Schedulers;
import com.nornera.android.core.private_.TaskCallback;
import com.nornera.android.core.private_.TaskExecutor;
import com.nornera.android.core.util.Validator;
import com.nornera.android.location.private_.LocationIntentFactory;
import com.nornera.android.location.private_.LocationModule;
import com.nornera.android.location.private_.LocationServiceManager;

import java.util.Map;

/**
 * <h1>Description</h1>
 * Public access point for the location SDK features.
 * <p/>
 * <h1>Features</h1>
 * <ul>
 * <li>Initialize the SDK</li>
 * <li>Request location tracking permission</li>
 * <li>Enable or disable location tracking</li>
 * <li>Track custom events</li>
 * </ul>
 *
 * <h2>Limitations</h2>
 * <h3>Runtime Permissions</h3>
 * Permissions required by location tracking are defined as <i>dangerous</i> by Android
 * and must be requested at runtime everytime if the application is running on Android 6.0 or later
 * . See {@link #requestLocationPermission(Activity, boolean)}.
 *
 */
public final class InLoco
{

    /**
     * Static entry points only; no instances.
     */
    private InLoco()
    {
        //Does nothing
    }

    /**
     * Initializes the location SDK. This method should be called on onCreate in your
     * Application class.
     *
     * @param context The app's context.
     * @param options The location options.
     */
    public static void init(Context context, InLocoOptions options)
    {
        // The application context is passed so the module never holds on to an activity.
        LocationModule.instance.init(context.getApplicationContext(), options);
    }

    // ------------------------------------------------------------------------
    // Enabling location tracking
    // ------------------------------------------------------------------------

    /**
     * Enables or disables the location tracking feature
     *
     * @param enabled Whether to enable or not.
     */
    public static void setLocationTrackingEnabled(final Context context, boolean enabled)
    {
        // Enabling is refused without consent, but disabling always proceeds. Consent also counts
        // as given when it is not required.
        if (enabled && !InLoco.hasGivenPrivacyConsent(context))
        {
            Logger.log("It is not possible to enable location tracking because the user has not " +
                "given privacy consent");
            return;
        }

        // The module must be initialized before the option is written and the tracker is started
        // or stopped.
        LocationModule.initializer.ensureInitialized(context);
        InLocoOptions.getInstance(context).setLocationTrackingEnabled(enabled);

        if (enabled)
        {
            LocationTrackingController.Tracker.start(context,
                LocationIntentFactory.create(context));
        }
        else
        {
            LocationTrackingController.Tracker.stop(context);
        }

        // Options are applied on the main scheduler after the tracker has been started or stopped.
        // The initializer receives completion.
        TaskExecutor.create()
            .on(Schedulers.main())
            .then(new TaskCallback()
            {
                @Override
                public void call()
                {
                    LocationServiceManager.getInstance().applyOptions(InLocoOptions.getInstance(context));
                }
            })
            .onComplete(LocationModule.initializer)
            .execute();
    }

    /**
     * Records whether the user gave privacy consent and starts or stops location tracking
     * accordingly.
     */
    public static void givePrivacyConsent(final Context context, boolean isConsentGiven)
    {
        Logger.log(isConsentGiven ?
            "User has given privacy consent" :
            "User has revoked privacy consent");

        InLocoOptions options = InLocoOptions.getInstance(context);
        // The answer is stored first because the pending flag and the checks below read the stored
        // value.
        options.givePrivacyConsent(isConsentGiven);

        LocationModule.initializer.ensureInitialized(context);
        // Pending is set only while consent is required and not given.
        LocationServiceManager.getPrivacyManager()
            .setPending(!options.hasGivenPrivacyConsent());
        // Tracking starts only when consent holds and the stored tracking flag is on. That flag
        // defaults to true, so giving consent starts tracking unless tracking was explicitly
        // disabled. Revoking consent always stops it.
        if (hasGivenPrivacyConsent(context) && isLocationTrackingEnabled(context))
        {
            Logger.log("Enabling location tracking");
            LocationTrackingController.Tracker.start(context,
                LocationIntentFactory.create(context));
        }
        else
        {
            Logger.log("Disabling location tracking");
            LocationTrackingController.Tracker.stop(context);
        }

        // Options are applied on the main scheduler after the tracker has been started or stopped,
        // as in setLocationTrackingEnabled.
        TaskExecutor.create()
            .on(Schedulers.main())
            .then(new TaskCallback()
            {
                @Override
                public void call()
                {
                    LocationServiceManager.getInstance().applyOptions(InLocoOptions.getInstance(context));
                }
            })
            .onComplete(LocationModule.initializer)
            .execute();
    }

    /**
     * Indicates if the SDK has the privacy consent of the user.
     *
     * @return True if the SDK has the privacy consent of the user, false otherwise.
     */
    public static boolean hasGivenPrivacyConsent(final Context context)
    {
        return InLocoOptions.getInstance(context).hasGivenPrivacyConsent();
    }

    /**
     * Indicates whether the SDK is waiting for user privacy consent.
     *
     * @return True if the SDK is waiting for user privacy consent, false otherwise.
     */
    public static boolean isWaitingUserPrivacyConsent(final Context context)
    {
        return InLocoOptions.getInstance(context).isWaitingUserPrivacyConsent();
    }

    /**
     * Indicates whether the SDK has location tracking currently enabled.
     *
     * @return True if the SDK has location tracking enabled, false otherwise.
     */
    public static boolean isLocationTrackingEnabled(final Context context)
    {
        return InLocoOptions.getInstance(context).isLocationTrackingEnabled();
    }

    /**
     * Asserts and requests for location permission.
     *
     * @param activity Current application activity
     * @param fallbackRequired Whether the a fallback should be used.
     */
    public static void requestLocationPermission(Activity activity, boolean fallbackRequired)
    {
        // Initialization must happen before the permission helpers are obtained.
        LocationModule.initializer.ensureInitialized(activity);
        LocationServiceManager.getLocationPermissions().requestPermission(activity,
            fallbackRequired);
    }

    /**
     * Asserts and requests for coarse location permission.
     *
     * @param activity Current application activity
     * @param fallbackRequired Whether the a fallback should be used.
     */
    public static void requestCoarseLocationPermission(final Activity activity, boolean fallbackRequired)
    {
        LocationModule.initializer.ensureInitialized(activity);
        LocationServiceManager.getPermissionsManager()
            .requestPermissions(activity,
                new String[] { Manifest.permission.ACCESS_COARSE_LOCATION },
                fallbackRequired,
                null);
    }

    /**
     * Asserts and requests for runtime permissions.
     *
     * @param activity The current application activity
     * @param permissions Permissions to request.
     * @param fallbackRequired Whether the a fallback should be used.
     * @param listener The listener to receive permission request results.
     */
    public static void requestPermissions(Activity activity,
                                          String[] permissions,
                                          boolean fallbackRequired,
                                          PermissionResultListener listener)
    {
        // Initialization must happen before the permissions manager is obtained. Results are
        // delivered through the listener.
        LocationModule.initializer.ensureInitialized(activity);
        LocationServiceManager.getPermissionsManager()
            .requestPermissions(activity,
                permissions,
                fallbackRequired,
                listener);
    }

    // ------------------------------------------------------------------------
    // Track Events
    // ------------------------------------------------------------------------

    /**
     * Send the event indicated by the parameter {@link String}.
     *
     * @param context   Any application context
     * @param eventName The event name to be logged
     */
    public static void trackEvent(final Context context, final String eventName)
    {
        // A null property map is passed through and attached as no properties.
        trackEvent(context, eventName, null);
    }

    /**
     * Send the event indicated by the parameter {@link String}, attaching a map of properties.
     *
     * @param context    Any application context
     * @param eventName  The event name to be logged
     * @param properties Map of properties to be attached to the event
     */
    public static void trackEvent(final Context context,
                                  final String eventName,
                                  final Map<String, String> properties)
    {
        try
        {
            // A null event name throws here, is caught below and logged, and nothing is posted.
            Validator.checkNotNull(eventName, "eventName");

            TaskExecutor.create()
                .on(Schedulers.main())
                .then(new TaskCallback()
                {
                    @Override
                    public void call()
                    {
                        // Initialization with the stored options runs inside the task on the main
                        // scheduler, not on the caller's thread.
                        LocationModule.initializer.ensureInitialized(context,
                            InLocoOptions.getInstance(context));
                        LocationServiceManager.getEventTracker().trackEvent(eventName, properties);
                    }
                })
                .onSuccess(new TaskCallback()
                {
                    @Override
                    public void call() throws Throwable
                    {
                        // Logged only after the tracker call returns without throwing.
                        Logger.log("Event logged successfully: "
                            + eventName
                            + " "
                            + properties);
                    }
                })
                .onComplete(LocationModule.initializer)
                .execute();
        }
        catch (Throwable throwable)
        {
            // Errors reaching this catch are logged and never rethrown to the app.
            Logger.log("Could not track event " + eventName, throwable);
        }
    }
}
