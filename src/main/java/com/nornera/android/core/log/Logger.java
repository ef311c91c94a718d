/*
 * Writes SDK messages to Android's log under one tag: plain messages at info level, and messages
 * with a throwable at warning level with its stack trace.
 */
package com.nornera.android.core.log;

import android.util.Log;

/**
 * <h1>Description</h1>
 * The SDK's log.
 */
public final class Logger
{
    private static final String TAG = "NorneRa";

    private Logger()
    {
    }

    public static void log(String message)
    {
        Log.i(TAG, message);
    }

    public static void log(String message, Throwable throwable)
    {
        Log.w(TAG, message, throwable);
    }
}
