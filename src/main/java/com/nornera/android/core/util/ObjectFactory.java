package com.nornera.android.core.util;

public final class ObjectFactory
{
    private ObjectFactory()
    {
    }

    /**
     * Returns the provider registered for the class, or null when there is none.
     */
    public static Object create(Class<?> type)
    {
        return Registry.providers.get(type);
    }
}
