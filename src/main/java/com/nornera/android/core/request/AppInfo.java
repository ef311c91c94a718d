package com.nornera.android.core.request;

import android.content.Context;
import android.provider.Settings;

public final class AppInfo
{
    private AppInfo()
    {
    }

    /**
     * The device's id: Android's ANDROID_ID for this app; null when it cannot be read.
     */
    public static String getDeviceId(Context context)
    {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
