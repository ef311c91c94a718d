package com.nornera.android.core;

import android.content.Context;

/**
 * <h1>Description</h1>
 * Keeps the application context that the core classes work with.
 */
public final class CoreSetup
{
    private static volatile Context context;

    private CoreSetup()
    {
    }

    public static void init(Context context)
    {
        CoreSetup.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static Context getContext()
    {
        return context;
    }
}
