package com.nornera.android.location;

/**
 * Marks the handler an {@link EventCallback} is bound to.
 */
public interface EventHandler
{
}
