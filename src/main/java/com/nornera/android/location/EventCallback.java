/*
 * Base for callbacks that receive either a typed Event result or a LocationError, and that carry
 * the EventHandler given at construction.
 */
package com.nornera.android.location;

public abstract class EventCallback<T extends Event>
{
    private EventHandler handler;

    public EventCallback(EventHandler handler)
    {
        this.handler = handler;
    }

    public EventHandler getHandler()
    {
        return handler;
    }

    public abstract void onResult(T result);

    public abstract void onError(LocationError error);
}
