package com.dalnelin.engine;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tracks whether the app is in the foreground from activity pause and resume. Background is
 * reported only after BACKGROUND_DELAY_MS pass with no resume, so moving between activities (one
 * pauses, the next resumes) doesn't report background.
 */
public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

    private static final int BACKGROUND_DELAY_MS = 500;

    static String TAG = ForegroundDetector.class.getName();

    private static ForegroundDetector instance;
    private static Handler handler;
    private static Application application;

    /**
     * Package-visible so BackgroundCheckTask can read both flags and clear inForeground.
     */
    boolean inForeground = false;
    boolean paused = true;

    private Runnable backgroundCheck = null;

    /**
     * Copy-on-write lets listeners be added or removed while a notification loop is iterating.
     */
    List<ForegroundListener> listeners =
            new CopyOnWriteArrayList<ForegroundListener>();

    private ForegroundDetector() {
    }

    /**
     * Returns the singleton instance, if there is one, <code>null</code>
     * otherwise
     *
     * @return the singleton instance
     */
    public static ForegroundDetector getInstance() {
        return instance;
    }

    /**
     * Initializes the singleton instance and registers the activity listener
     * used for app background detection.
     *
     * @param application the application instance
     * @param looperHandler the handler used to schedule the background check
     * @return returns the singleton instance
     */
    public static ForegroundDetector init(Application application, Handler looperHandler) {
        // Only the first call takes effect. Later calls ignore their application and handler.
        if (instance == null) {
            instance = new ForegroundDetector();

            handler = looperHandler;
            ForegroundDetector.application = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    /**
     * Resets the singleton instance
     */
    public static void reset() {
        // Unregisters the callbacks registered by init, so a later init registers a new instance
        // in place of this one.
        if (instance != null) {
            application.unregisterActivityLifecycleCallbacks(instance);
        }
        instance = null;
    }

    /**
     * Adds a further listener for the changes foreground / background
     * events.
     *
     * @param listener a {@link ForegroundListener}
     */
    public void addListener(ForegroundListener listener) {
        listeners.add(listener);
    }

    /**
     * Removes a listener for the changes foreground / background
     * events.
     *
     * @param listener a {@link ForegroundListener}
     */
    public void removeListener(ForegroundListener listener) {
        listeners.remove(listener);
    }

    /**
     * Indicates whether the application is currently in foreground
     *
     * @return <code>true</code>, if the application is in foreground,
     * <code>false</code> otherwise
     */
    public boolean isForeground() {
        return inForeground;
    }

    /**
     * Indicates whether the application is currently in background
     *
     * @return <code>true</code>, if the application is in background,
     * <code>false</code> otherwise
     */
    public boolean isBackground() {
        return !inForeground;
    }

    @Override
    public void onActivityCreated(Activity activity,
                                  Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Logger.logDebug(TAG, "Entering activity paused: " + activity);

        paused = true;

        if (backgroundCheck != null) {
            // Each pause replaces the pending check, so the delay counts from the latest pause.
            handler.removeCallbacks(backgroundCheck);
        }

        handler.postDelayed(backgroundCheck = new BackgroundCheckTask(this), BACKGROUND_DELAY_MS);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Logger.logDebug(TAG, "Entering on activity resumed: " + activity);

        paused = false;
        // Read before inForeground is set, so listeners are notified only on a
        // background-to-foreground change.
        boolean wasBackground = isBackground();
        inForeground = true;

        // Cancels the pending check, so a pause followed by a resume within the delay never
        // reports background.
        if (backgroundCheck != null) {
            handler.removeCallbacks(backgroundCheck);
        }

        if (wasBackground) {
            Logger.logDebug(TAG, "Entering on activity resumed FG: " + activity);
            for (ForegroundListener listener : listeners) {
                try {
                    // Each listener's exception is logged so one failing listener can't stop the
                    // others.
                    listener.onBecameForeground();
                } catch (Exception e) {
                    Logger.logError(TAG, "Listener threw an exception: " + e.toString());
                }
            }
        } else {
            Logger.logDebug(TAG, "Still in foreground");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity,
                                            Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
