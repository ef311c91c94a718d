/*
 * Persists scheduler state in one preference group. The group holds the alarm map as JSON keyed by
 * id string, the elapsed time the system alarm is set for, and the last elapsed realtime seen.
 * Each load of the map and each read or write of the next time first runs checkClock. checkClock
 * clears the whole group when elapsed realtime has gone backward, as after a reboot, then records
 * the current time. Each map change loads the full map, edits it and writes it all back.
 */
package com.nornera.android.core.schedulers.alarm;

import android.content.Context;
import android.os.SystemClock;

import com.nornera.android.core.CoreSetup;
import com.nornera.android.core.log.ClassTags;
import com.nornera.android.core.private_.AlarmEntry;
import com.nornera.android.core.private_.MapJsonSerializer;
import com.nornera.android.core.private_.PreferenceStore;
import com.nornera.android.core.private_.PreferenceStore.PreferenceEditor;
import com.nornera.android.core.private_.SdkException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>Description</h1>
 * This class is responsible for saving and detection of changes in the AlarmScheduler
 * state. It also clears the alarms saved if any clock rewinds are detected.
 */
public class AlarmStore
{
    private static final String TAG = ClassTags.forClass(AlarmStore.class);

    private static final String PREFS_NAME = "com.nornera.android.core.schedulers.alarm.AlarmHelper";

    private static final String PREFS_NEXT_ALARM = "db_next_alarm_ts";
    private static final String PREFS_ALARM_MAP = "db_alarm_map";
    private static final String PREFS_ELAPSED_TIME_AT_LOGGING = "db_last_elapsed_time";

    AlarmStore(Context context)
    {
        CoreSetup.init(context);
    }

    long getNextAlarmTime()
    {
        checkClock(CoreSetup.getContext());
        // 0 means no system alarm is recorded; cancelNext writes this value.
        return getPreferencesEntry(CoreSetup.getContext()).getLong(PREFS_NEXT_ALARM, 0L);
    }

    void setNextAlarmTime(long timestamp)
    {
        checkClock(CoreSetup.getContext());
        getPreferencesEntry(CoreSetup.getContext()).putLong(PREFS_NEXT_ALARM, timestamp).apply();
    }

    AlarmEntry getAlarm(int alarmId)
    {
        // Ids are stored under their decimal string, so alarm 7 sits under "7".
        return loadAlarmMap().get(Integer.toString(alarmId));
    }

    private Map<String, AlarmEntry> loadAlarmMap()
    {
        checkClock(CoreSetup.getContext());

        final PreferenceEditor entry = getPreferencesEntry(CoreSetup.getContext());
        try
        {
            final String preference = entry.getString(PREFS_ALARM_MAP);
            if (preference != null)
            {
                // A stored map that fails to parse or deserialize is removed and read as empty, so
                // all stored alarms are dropped instead of every call failing.
                return new MapJsonSerializer<>(new JSONObject(preference)).deserialize();
            }
        }
        catch (JSONException | SdkException e)
        {
            entry.remove(PREFS_ALARM_MAP);
        }

        return new HashMap<>();
    }

    List<AlarmEntry> getAllAlarms()
    {
        // Returns a new list, so callers may sort or search it freely; its order follows the map's
        // iteration.
        return new ArrayList<>(loadAlarmMap().values());
    }

    List<AlarmEntry> getAlarmsDueBy(long timestamp)
    {
        final Map<String, AlarmEntry> alarmMap = loadAlarmMap();
        final List<AlarmEntry> entries = new ArrayList<>();

        for (final AlarmEntry entry : alarmMap.values())
        {
            // Inclusive: an entry due exactly at the timestamp is returned.
            if (entry.getTriggerTime() <= timestamp)
            {
                entries.add(entry);
            }
        }

        return entries;
    }

    void saveAlarm(AlarmEntry entry)
    {
        Map<String, AlarmEntry> alarmMap = loadAlarmMap();
        alarmMap.put(Integer.toString(entry.getId()), entry);
        saveAlarmMap(alarmMap);
    }

    boolean removeAlarm(int alarmId)
    {
        final Map<String, AlarmEntry> alarmMap = loadAlarmMap();
        // Returns false without writing when the id is absent, which lets cancelAlarm skip
        // rescheduling.
        if (alarmMap.containsKey(Integer.toString(alarmId)))
        {
            alarmMap.remove(Integer.toString(alarmId));
            saveAlarmMap(alarmMap);

            return true;
        }

        return false;
    }

    private void saveAlarmMap(Map<String, AlarmEntry> alarmMap)
    {
        final PreferenceEditor entry = getPreferencesEntry(CoreSetup.getContext());
        try
        {
            final JSONObject jsonObject = new MapJsonSerializer<>(alarmMap).parseToJSON();
            entry.putString(PREFS_ALARM_MAP, jsonObject.toString()).apply();
        }
        catch (SdkException e)
        {
            // If the map cannot be serialized, the stored map is removed, so every stored alarm is
            // lost.
            entry.remove(PREFS_ALARM_MAP);
        }
    }

    private long getLastElapsedTime(Context context)
    {
        return getPreferencesEntry(context).getLong(PREFS_ELAPSED_TIME_AT_LOGGING, 0L);
    }

    private void setLastElapsedTime(Context context, long elapsedTime)
    {
        getPreferencesEntry(context).putLong(PREFS_ELAPSED_TIME_AT_LOGGING, elapsedTime).apply();
    }

    private boolean isClockRewound(Context context)
    {
        final long lastElapsedRealtime = getLastElapsedTime(context);
        // True only when the current elapsed time is below the last recorded one, e.g. last
        // 5000000 and now 20000 after a reboot. The default of 0 on first use never counts as
        // rewound.
        return SystemClock.elapsedRealtime() < lastElapsedRealtime;
    }

    private void checkClock(Context context)
    {
        if (isClockRewound(context))
        {
            clearAlarms(context);
        }

        // Written on every check, reads included, so the next comparison uses the most recent
        // access.
        setLastElapsedTime(context, SystemClock.elapsedRealtime());
    }

    /**
     * Clears all stored alarm data.
     */
    public void clearAlarms(final Context context)
    {
        final PreferenceEditor entry = getPreferencesEntry(context);
        // Clears the entire preference group, so the next alarm time and last elapsed time go as
        // well as the map.
        entry.clear();
    }

    private static PreferenceEditor getPreferencesEntry(Context context)
    {
        // After an IllegalArgumentException the same call is made once more; if that call throws,
        // the exception reaches the caller.
        try
        {
            return PreferenceStore.getInstance(context).getEditor(PREFS_NAME);
        }
        catch (IllegalArgumentException ignored)
        {
        }
        return PreferenceStore.getInstance(context).getEditor(PREFS_NAME);
    }
}
