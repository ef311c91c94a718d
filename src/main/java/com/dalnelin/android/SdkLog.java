package com.dalnelin.android;

import android.util.Log;

/**
 * The SDK's log: debug() for the steps of the chain, info() for the SDK starting and stopping.
 */
final class SdkLog {

    private SdkLog() {
    }

    static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
