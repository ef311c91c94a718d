package com.dalnelin.android;

import android.util.Log;

/**
 * The SDK's log: a() for the steps of the chain, b() for the SDK starting and stopping.
 */
final class k_2 {

    private k_2() {
    }

    static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    static void b(String tag, String msg) {
        Log.i(tag, msg);
    }
}
