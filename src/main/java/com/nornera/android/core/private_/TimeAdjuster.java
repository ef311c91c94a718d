package com.nornera.android.core.private_;

import android.content.Context;
import android.os.SystemClock;

/**
 * <h1>Description</h1>
 * Adjusts elapsed-realtime trigger times to what the system alarm will really do: the platform
 * fires no alarm sooner than {@link #MIN_FUTURITY_MILLIS} after it is set, so a time in that
 * span moves to its end. Times already past are kept as they are, so the caller can refuse them.
 */
public class TimeAdjuster
{
    static final long MIN_FUTURITY_MILLIS = 5000L;

    public TimeAdjuster(Context context)
    {
    }

    public long adjust(long triggerTime)
    {
        final long now = SystemClock.elapsedRealtime();
        if (triggerTime >= now && triggerTime < now + MIN_FUTURITY_MILLIS)
        {
            return now + MIN_FUTURITY_MILLIS;
        }
        return triggerTime;
    }
}
