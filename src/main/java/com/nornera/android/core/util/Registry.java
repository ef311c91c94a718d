package com.nornera.android.core.util;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * <h1>Description</h1>
 * Providers registered for a class, which {@link ObjectFactory} hands out instead of the class's
 * own default.
 */
public final class Registry
{
    /**
     * Supplies the object to use for the class it is registered for.
     */
    public interface Provider
    {
        Object get();
    }

    static final Map<Class<?>, Provider> providers = new ConcurrentHashMap<>();

    private Registry()
    {
    }

    public static void register(Class<?> type, Provider provider)
    {
        providers.put(type, provider);
    }
}
