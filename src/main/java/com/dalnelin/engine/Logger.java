/*
 * Thin wrapper over android.util.Log for debug, error and verbose messages, each gated by
 * isLoggingEnabled.
 */
package com.dalnelin.engine;

import android.util.Log;

public class Logger {

    /**
     * Hard-wired to false, so every log call here is a no-op.
     */
    private static boolean isLoggingEnabled() {
        return false;
    }

    public static void logDebug(String tag, String msg) {
        if (isLoggingEnabled()) {
            Log.d(tag, msg);
        }
    }

    public static void logError(String tag, String msg) {
        if (isLoggingEnabled()) {
            Log.e(tag, msg);
        }
    }

    public static void logVerbose(String tag, String msg) {
        if (isLoggingEnabled()) {
            Log.v(tag, msg);
        }
    }
}
