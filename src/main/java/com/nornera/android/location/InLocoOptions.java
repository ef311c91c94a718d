package com.nornera.android.location;

import android.annotation.SuppressLint;
import android.content.Context;

import com.nornera.android.core.log.Logger;
import com.nornera.android.core.private_.PreferenceStore;
import com.nornera.android.core.request.AppInfo;
import com.nornera.android.core.util.Validator;

/**
 * <h1>Description</h1>
 * The location SDK options, persisted in shared preferences.
 */
@SuppressLint("CommitPrefEdits")
public final class InLocoOptions
{

    /**
     * Access goes through the synchronized newInstance and getInstance.
     */
    private static InLocoOptions sInstance;

    private static final String PREFS_NAME = "com.nornera.android.location.InLocoOptions";
    private static final String PREFS_ADS_KEY = "com.nornera.android.ads.NorneRaOptions#ADS_KEY";
    private static final String PREFS_LOCATION_KEY = "com.nornera.android.location.InLocoOptions#LOCATION_KEY";
    private static final String PREFS_GENERAL_CACHE_SIZE = "com.nornera.android.location.InLocoOptions#GENERAL_CACHE_SIZE";
    private static final String PREFS_FILES_CACHE_SIZE = "com.nornera.android.location.InLocoOptions#FILES_CACHE_SIZE";
    private static final String PREFS_LOGS_ENABLED = "com.nornera.android.location.InLocoOptions#LOGS_ENABLED";
    private static final String PREFS_LOCATION_TRACKING_ENABLED = "com.nornera.android.location.InLocoOptions#LOCATION_TRACKING_ENABLED";
    private static final String PREFS_SCREEN_TRACKING_ENABLED = "com.nornera.android.location.InLocoOptions#SCREEN_TRACKING_ENABLED";
    private static final String PREFS_DEVELOPMENT_ENABLED = "com.nornera.android.location.InLocoOptions#DEVELOPMENT";
    private static final String PREFS_REQUIRES_USER_PRIVACY_CONSENT = "com.nornera.android.location.InLocoOptions#REQUIRES_USER_PRIVACY_CONSENT";
    private static final String PREFS_USER_PRIVACY_CONSENT_GIVEN = "com.nornera.android.location.InLocoOptions#USER_PRIVACY_CONSENT_GIVEN";

    /**
     * 10 * 1024 * 1024 = 10485760 bytes. The files cache default is 50 * 1024 * 1024 = 52428800
     * bytes.
     */
    private static final long GENERAL_CACHE_SIZE_DEFAULT = 10 * 1024 * 1024; // 10 mb
    private static final long FILES_CACHE_SIZE_DEFAULT = 50 * 1024 * 1024; // 50 mb

    /**
     * Creates a new {@link InLocoOptions} replacing the instance saved previously.
     */
    public static synchronized InLocoOptions newInstance(final Context context)
    {
        // Clears every stored option, including keys and the consent answer, before returning the
        // new instance.
        sInstance = new InLocoOptions(context, true);
        return sInstance;
    }

    /**
     * Returns the instance of {@link InLocoOptions}, creating it if it was never created.
     */
    public static synchronized InLocoOptions getInstance(final Context context)
    {
        if (sInstance == null)
        {
            // The context passed on the first call is the one kept. Contexts passed later are
            // ignored.
            sInstance = new InLocoOptions(context, false);
        }

        return sInstance;
    }

    private final Context mContext;

    private InLocoOptions(final Context context, boolean clear)
    {
        // The application context is held because the instance is static and outlives any
        // activity.
        mContext = context.getApplicationContext();
        if (clear)
        {
            clear();
        }
    }

    /**
     * Clear all options.
     */
    public void clear()
    {
        getPrefsEntry(mContext).clear();
    }

    /**
     * Returns the location key, falling back to the ads key when none is set.
     *
     * @return the location key
     */
    public String getLocationKey()
    {
        // Falls back to the ads key. Returns null when neither key is stored.
        String locationKey = getPrefsEntry(mContext).getString(PREFS_LOCATION_KEY, null);
        if (locationKey == null)
        {
            locationKey = getPrefsEntry(mContext).getString(PREFS_ADS_KEY, null);
        }
        return locationKey;
    }

    /**
     * Sets the location key.
     * @param locationKey the location key
     */
    public void setLocationKey(String locationKey)
    {
        getPrefsEntry(mContext).putString(PREFS_LOCATION_KEY, locationKey).apply();
    }

    /**
     * Sets the maximum size of the general cache.
     *
     * @param size maximum size in bytes
     */
    public void setGeneralCacheSize(long size)
    {
        getPrefsEntry(mContext).putLong(PREFS_GENERAL_CACHE_SIZE, size).apply();
    }

    /**
     * Returns maximum size of the general cache
     *
     * @return maximum size in bytes
     */
    public long getGeneralCacheSize()
    {
        return getPrefsEntry(mContext).getLong(PREFS_GENERAL_CACHE_SIZE, GENERAL_CACHE_SIZE_DEFAULT);
    }

    /**
     * Sets the maximum size of the files cache.
     *
     * @param size maximum size in bytes
     */
    public void setFilesCacheSize(long size)
    {
        getPrefsEntry(mContext).putLong(PREFS_FILES_CACHE_SIZE, size).apply();
    }

    /**
     * Returns maximum size of the files cache
     *
     * @return maximum size in bytes
     */
    public long getFilesCacheSize()
    {
        return getPrefsEntry(mContext).getLong(PREFS_FILES_CACHE_SIZE, FILES_CACHE_SIZE_DEFAULT);
    }

    /**
     * Enable debug logs
     *
     * @param areLogsEnabled Are logs enabled or not in logcat.
     */
    public void setLogEnabled(boolean areLogsEnabled)
    {
        getPrefsEntry(mContext).putBoolean(PREFS_LOGS_ENABLED, areLogsEnabled).apply();
    }

    /**
     * Returns whether logs are enabled.
     */
    public boolean isLogEnabled()
    {
        // Logs are on unless explicitly turned off.
        return getPrefsEntry(mContext).getBoolean(PREFS_LOGS_ENABLED, true);
    }

    /**
     * Enables or disables location tracking.
     *
     * @param locationTracking Whether to enable location tracking
     */
    public void setLocationTrackingEnabled(boolean locationTracking)
    {
        // This only logs. The value is stored anyway, and isLocationTrackingEnabled still reports
        // false until consent is given.
        if (locationTracking && !hasGivenPrivacyConsent())
        {
            Logger.log("It is not possible to enable location tracking because the user is disabled");
        }

        getPrefsEntry(mContext).putBoolean(PREFS_LOCATION_TRACKING_ENABLED, locationTracking)
            .apply();
    }

    /**
     * Indicates whether location tracking is enabled or not.
     *
     * @return True if location tracking is enabled, false otherwise.
     */
    public boolean isLocationTrackingEnabled()
    {
        // Defaults to true, so tracking is on unless explicitly disabled, but it is always false
        // without consent.
        return getPrefsEntry(mContext).getBoolean(PREFS_LOCATION_TRACKING_ENABLED, true)
            && hasGivenPrivacyConsent();
    }

    /**
     * Enables or disables screen tracking.
     *
     * @param isScreenTrackingEnabled Whether to enable screen tracking
     */
    public void setScreenTrackingEnabled(boolean isScreenTrackingEnabled)
    {
        getPrefsEntry(mContext)
            .putBoolean(PREFS_SCREEN_TRACKING_ENABLED, isScreenTrackingEnabled)
            .apply();
    }

    /**
     * Gets whether screen tracking is enabled or not.
     *
     * @return True if screen tracking is enabled, false otherwise.
     */
    public boolean isScreenTrackingEnabled()
    {
        // Screen tracking is off unless explicitly enabled.
        return getPrefsEntry(mContext).getBoolean(PREFS_SCREEN_TRACKING_ENABLED, false);
    }

    /**
     * Indicates whether user privacy consent is required.
     *
     * @return If SDK requires user privacy consent.
     */
    public boolean isUserPrivacyConsentRequired()
    {
        return getPrefsEntry(mContext)
            .getBoolean(PREFS_REQUIRES_USER_PRIVACY_CONSENT, false);
    }

    /**
     * Enables or disables user privacy consent requirement.
     *
     * @param requiresPrivacyConsent If SDK requires user privacy consent.
     */
    public void setRequiresUserPrivacyConsent(boolean requiresPrivacyConsent)
    {
        getPrefsEntry(mContext)
            .putBoolean(PREFS_REQUIRES_USER_PRIVACY_CONSENT, requiresPrivacyConsent)
            .apply();
    }

    /**
     * Informs privacy consent given or not by user.
     *
     * @param privacyConsentGiven Whether privacy consent was given or not.
     */
    public void givePrivacyConsent(boolean privacyConsentGiven)
    {
        getPrefsEntry(mContext).putBoolean(PREFS_USER_PRIVACY_CONSENT_GIVEN, privacyConsentGiven)
            .apply();
    }

    /**
     * Indicates if privacy consent was given by user, or is not required.
     *
     * @return True if privacy consent was given by user or is not required, false otherwise.
     */
    public boolean hasGivenPrivacyConsent()
    {
        // True when consent was given or is not required. For example, with the requirement off
        // this returns true whatever answer is stored.
        return getPrefsEntry(mContext).getBoolean(PREFS_USER_PRIVACY_CONSENT_GIVEN, false)
            || !isUserPrivacyConsentRequired();
    }

    /**
     * Indicates whether the SDK is waiting for a user privacy consent answer.
     *
     * @return True if SDK is waiting for privacy consent, false otherwise.
     */
    public boolean isWaitingUserPrivacyConsent()
    {
        // Only a missing answer counts as waiting. A stored false, such as a revocation, ends the
        // wait just like a stored true.
        return !getPrefsEntry(mContext).contains(PREFS_USER_PRIVACY_CONSENT_GIVEN)
            && isUserPrivacyConsentRequired();
    }

    /**
     * Indicates whether the SDK is set to run in development environment.
     *
     * @return True if SDK is in development environment, false otherwise.
     */
    public boolean isDevelopmentEnvironment()
    {
        return getPrefsEntry(mContext).getBoolean(PREFS_DEVELOPMENT_ENABLED, false);
    }

    /**
     * Configures those devices, identified by the {@link com.nornera.android.core.request.AppInfo#getDeviceId(Context)} method, as
     * development devices.
     *
     * @param developmentDevices A list of development devices. Only the device running the code
     * gets actual changes from this parameter.
     */
    public void setDevelopmentDevices(String... developmentDevices)
    {
        // A null list or an empty device id stores false. The device id must match a list entry
        // exactly.
        String deviceId = AppInfo.getDeviceId(mContext);
        boolean isDevelopmentDevice = false;
        if (!Validator.isEmpty(deviceId) && developmentDevices != null)
        {
            for (String device : developmentDevices)
            {
                // is this device in the list?
                if (deviceId.equals(device))
                {
                    isDevelopmentDevice = true;
                    break;
                }
            }
        }

        // the devices list is not persisted, only whether this device is one of them
        getPrefsEntry(mContext).putBoolean(PREFS_DEVELOPMENT_ENABLED, isDevelopmentDevice).apply();
    }

    private static PreferenceStore.PreferenceEditor getPrefsEntry(Context context)
    {
        return PreferenceStore.getInstance(context).getEditor(PREFS_NAME);
    }

    /**
     * Resets all stored options.
     *
     * @param context Any app context
     */
    public static void reset(Context context)
    {
        // Clears stored options and drops the instance, so the next getInstance builds a fresh one
        // from the context it is given.
        getPrefsEntry(context).clear();
        sInstance = null;
    }
}
