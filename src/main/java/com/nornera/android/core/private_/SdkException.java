package com.nornera.android.core.private_;

/**
 * <h1>Description</h1>
 * A failure inside the SDK, such as data that cannot be stored or read back.
 */
public class SdkException extends Exception
{
    public SdkException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
