package com.nornera.android.location;

/**
 * An error reported to an {@link EventCallback}.
 */
public class LocationError
{
    private final String message;

    public LocationError(String message)
    {
        this.message = message;
    }

    public String getMessage()
    {
        return message;
    }
}
