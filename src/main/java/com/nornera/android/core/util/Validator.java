package com.nornera.android.core.util;

public final class Validator
{
    private Validator()
    {
    }

    /**
     * True for null and for the empty string.
     */
    public static boolean isEmpty(String value)
    {
        return value == null || value.isEmpty();
    }
}
