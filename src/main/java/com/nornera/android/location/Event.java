package com.nornera.android.location;

/**
 * Marks what the SDK hands to an {@link EventCallback}.
 */
public interface Event
{
}
