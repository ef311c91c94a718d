/*
 * Keeps app alarms in elapsed-realtime terms, persists them through AlarmStore and keeps one
 * system wake-up alarm set for the earliest entry. schedule and cancelAlarm change the store, then
 * call rescheduleNext, which arms the system alarm or cancels it. When that alarm goes off,
 * AlarmHelperReceiver calls fireDueAlarms. It broadcasts each entry due within WINDOW_MILLIS,
 * saves repeating entries again with a new time and then rearms. Store access goes through the
 * singleton's synchronized methods, so loads and writes of the alarm map do not interleave.
 */
package com.nornera.android.core.schedulers.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import com.nornera.android.core.CoreSetup;
import com.nornera.android.core.log.ClassTags;
import com.nornera.android.core.private_.AlarmEntry;
import com.nornera.android.core.private_.AlarmRequest;
import com.nornera.android.core.private_.TimeAdjuster;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * <h1>Description</h1>
 * This class is an {@link AlarmManager} wrapper that keeps alarms in elapsed realtime,
 * persists them locally and keeps a single system alarm set for the next alarm due.
 * <p/>
 * <h1>Features</h1>
 * <ul>
 * <li>Save alarms locally in preferences.</li>
 * <li>Manage a single alarm to trigger the next alarm to fire.</li>
 * <li>Allow setting one time or repeating alarms.</li>
 * </ul>
 */
public class AlarmScheduler
{
    private static final String TAG = ClassTags.forClass(AlarmScheduler.class);

    /**
     * Alarms due within this window from now are fired together.
     */
    static final long WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(5);

    /**
     * Created lazily; if two callers race, compareAndSet keeps the first stored instance and both
     * callers return that one.
     */
    private static AtomicReference<AlarmScheduler> instance = new AtomicReference<>();

    public static AlarmScheduler getInstance(Context context)
    {
        if (instance.get() == null)
        {
            instance.compareAndSet(null, new AlarmScheduler(context));
        }
        return instance.get();
    }

    AlarmStore alarmStore;
    TimeAdjuster timeAdjuster;

    private AlarmScheduler(Context context)
    {
        // Initializes CoreSetup so later CoreSetup.getContext calls, used for broadcasts and
        // system services, have a context.
        CoreSetup.init(context);

        alarmStore = new AlarmStore(context);
        timeAdjuster = new TimeAdjuster(context);
    }

    public synchronized boolean hasAlarm(int alarmId)
    {
        return alarmStore.getAlarm(alarmId) != null;
    }

    public synchronized boolean schedule(AlarmRequest request)
    {
        // Delay is turned into an absolute elapsed-realtime stamp, e.g. a 60000 ms delay at
        // elapsed 1000000 gives 1060000, before TimeAdjuster adjusts it.
        final long requestStamp = request.getDelayMillis() + SystemClock.elapsedRealtime();
        final long triggerTime = timeAdjuster.adjust(requestStamp);

        // If the adjusted time is already past, the request is rejected with false and nothing is
        // stored.
        if (triggerTime < SystemClock.elapsedRealtime())
        {
            return false;
        }

        // The store keys entries by id, so scheduling an existing id overwrites its earlier alarm.
        alarmStore.saveAlarm(new AlarmEntry(request, triggerTime));
        onAlarmScheduled(request, triggerTime);

        rescheduleNext();

        return true;
    }

    public synchronized void cancelAlarm(int alarmId)
    {
        AlarmEntry oldEntry = alarmStore.getAlarm(alarmId);
        if (oldEntry == null)
        {
            return;
        }

        // Rescheduling happens only when an entry was actually removed.
        if (alarmStore.removeAlarm(alarmId))
        {
            rescheduleNext();
        }
    }

    private void rescheduleNext()
    {
        final List<AlarmEntry> entries = alarmStore.getAllAlarms();
        if (entries.isEmpty())
        {
            cancelNext();
        }
        else
        {
            // The earliest entry is chosen by AlarmEntry's natural ordering, the same ordering
            // fireDueAlarms sorts by.
            final AlarmEntry nextEntry = Collections.min(entries);
            final long nextTriggerTime = nextEntry.getTriggerTime();

            /* Skip when the system alarm is already set for this trigger time */
            if (alarmStore.getNextAlarmTime() != nextTriggerTime)
            {
                // A stale earliest entry is removed and the method recurses. Each pass drops one
                // entry, so recursion stops at a future entry, a matching stored time or an empty
                // store.
                if (nextTriggerTime >= SystemClock.elapsedRealtime())
                {
                    final AlarmManager alarmManager = getAlarmManager();
                    if (alarmManager != null)
                    {
                        alarmManager.set(
                            AlarmManager.ELAPSED_REALTIME_WAKEUP,
                            nextTriggerTime,
                            getAlarmPendingIntent());

                        // The time is stored only after the system alarm is set, so the skip check
                        // above matches what is armed.
                        alarmStore.setNextAlarmTime(nextTriggerTime);
                        onNextAlarmScheduled(nextTriggerTime);
                    }
                }
                else
                {
                    alarmStore.removeAlarm(nextEntry.getId());
                    rescheduleNext();
                }
            }
        }
    }

    /**
     * Cancels both the system alarm and the pending intent. It then stores 0 as the next time, so
     * any later entry passes the skip check in rescheduleNext.
     */
    private void cancelNext()
    {
        final AlarmManager alarmManager = getAlarmManager();
        final PendingIntent pendingIntent = getAlarmPendingIntent();

        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
        alarmStore.setNextAlarmTime(0L);
    }

    synchronized void fireDueAlarms()
    {
        final long timeNow = SystemClock.elapsedRealtime();
        // Batches nearby alarms onto one wake-up. With now at 1000000, the window ends at 1300000,
        // so an entry due at 1200000 fires in this pass.
        final long windowFrame = timeNow + AlarmScheduler.WINDOW_MILLIS;
        final List<AlarmEntry> entries = alarmStore.getAlarmsDueBy(windowFrame);

        if (!entries.isEmpty())
        {
            // Sorted so broadcasts go out in trigger order.
            Collections.sort(entries);

            for (final AlarmEntry oldAlarm : entries)
            {
                sendAlarmBroadcast(oldAlarm);
                // The fired entry is removed before a repeat is saved, so the repeat's save under
                // the same id is what remains.
                alarmStore.removeAlarm(oldAlarm.getId());

                final AlarmRequest oldRequest = oldAlarm.getRequest();
                if (oldRequest.isRepeating())
                {
                    long elapsedDelay = 0;
                    // An alarm fired early keeps its lead. With now at 1000000, trigger at 1200000
                    // and interval 3600000, the next time is about 1000000 + 200000 + 3600000 =
                    // 4800000, one interval after the original trigger. A late alarm gets a delay
                    // of 0, so its next time is one interval from now.
                    if (oldAlarm.getTriggerTime() > timeNow)
                    {
                        elapsedDelay = oldAlarm.getTriggerTime() - timeNow;
                    }

                    final long nextTriggerTime =
                        SystemClock.elapsedRealtime() +
                        elapsedDelay +
                        oldRequest.getRepeatIntervalMillis();

                    // With a delay of 0 and a zero or negative interval, the new time is not in
                    // the future, so the repeat is not saved.
                    if (nextTriggerTime > SystemClock.elapsedRealtime())
                    {
                        alarmStore.saveAlarm(new AlarmEntry(oldRequest, nextTriggerTime));
                    }
                }
            }
        }

        // Called whether or not anything fired, so the system alarm follows whatever entries
        // remain.
        rescheduleNext();
    }

    private void sendAlarmBroadcast(AlarmEntry entry)
    {
        final AlarmRequest request = entry.getRequest();

        // An explicit intent to the request's receiver class, limited to this app's package.
        final Intent intent = new Intent(CoreSetup.getContext(), request.getReceiverClass());
        intent.setAction(request.getAction());
        intent.setPackage(CoreSetup.getContext().getPackageName());

        if (request.getExtras() != null)
        {
            intent.putExtras(request.getExtras().toBundle());
        }

        CoreSetup.getContext().sendBroadcast(intent);
    }

    private PendingIntent getAlarmPendingIntent()
    {
        // FLAG_UPDATE_CURRENT keeps a single matching pending intent. Setting it again replaces
        // the earlier system alarm rather than adding a second one.
        return createAlarmPendingIntent(PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createAlarmPendingIntent(int flags)
    {
        final Intent intent = new Intent(CoreSetup.getContext(), AlarmHelperReceiver.class);
        intent.setAction("com.nornera.android.core.AlarmTriggeredEvent");
        intent.setPackage(CoreSetup.getContext().getPackageName());

        // The context, request code and intent are the same on every call. Each call therefore
        // yields the pending intent that matches the armed one, which cancelNext depends on to
        // cancel it.
        return PendingIntent.getBroadcast(CoreSetup.getContext(), 99, intent, flags);
    }

    private AlarmManager getAlarmManager()
    {
        return (AlarmManager) CoreSetup.getContext().getSystemService(Context.ALARM_SERVICE);
    }

    private void onAlarmScheduled(AlarmRequest request, long realTriggerTime)
    {
    }

    private void onNextAlarmScheduled(long realTriggerTime)
    {
    }
}
