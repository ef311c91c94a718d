/*
 * Receives the wake-up broadcast that AlarmScheduler sets with the system. A task posted through
 * TaskExecutor then asks the scheduler singleton to fire the alarms due within its window. A
 * missing action, or any other action, is ignored.
 */
package com.nornera.android.core.schedulers.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nornera.android.core.log.ClassTags;
import com.nornera.android.core.private_.TaskExecutor;

/**
 * <h1>Description</h1>
 * Alarm receiver which intercepts broadcasts sent by the {@link AlarmScheduler}
 * and fires the alarms that are due.
 */
public class AlarmHelperReceiver extends BroadcastReceiver
{
    private static final String TAG = ClassTags.forClass(AlarmHelperReceiver.class);

    @Override
    public void onReceive(final Context context, final Intent intent)
    {
        // The application context is taken before the task is posted, so the posted work does not
        // rely on the receiver's context after onReceive returns.
        final Context appContext = context.getApplicationContext();
        final String action = intent.getAction();
        if (action == null)
        {
            return;
        }

        try
        {
            switch (action)
            {
                // Must match the action set in AlarmScheduler.createAlarmPendingIntent, or the
                // system alarm reaches this receiver without firing anything.
                case "com.nornera.android.core.AlarmTriggeredEvent":
                    TaskExecutor.create().post(
                        new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                // fireDueAlarms is synchronized on the scheduler, so it runs one
                                // at a time with schedule and cancelAlarm calls.
                                AlarmScheduler.getInstance(appContext).fireDueAlarms();
                            }
                        })
                        .execute();
                default:
                    break;
            }
        }
        catch (Throwable ignored)
        {
        }
    }
}
