package com.nornera.android.location.private_;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;

import com.nornera.android.core.CoreSetup;
import com.nornera.android.core.log.Logger;
import com.nornera.android.core.private_.PreferenceStore;
import com.nornera.android.location.LocationActions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The location SDK's services: error reporting, the module log, the recorded visits and the
 * visit events. The accessors never return null.
 */
public final class LocationServiceManager
{
    private static final ErrorReporter errorReporter = new ErrorReporter();
    private static final ModuleLogger logger = new ModuleLogger();
    private static final Visits visits = new Visits();
    private static final Events events = new Events();

    private LocationServiceManager()
    {
    }

    public static ErrorReporter getErrorReporter()
    {
        return errorReporter;
    }

    public static ModuleLogger logger()
    {
        return logger;
    }

    public static Visits visits()
    {
        return visits;
    }

    public static Events events()
    {
        return events;
    }

    public static final class ErrorReporter
    {
        public void report(String tag, Throwable throwable, LocationModule.Status status)
        {
            Logger.log(tag + ": error while " + status, throwable);
        }
    }

    public static final class ModuleLogger
    {
        public void log(String tag, Throwable throwable, LocationModule.Starter module)
        {
            Logger.log(tag + ": error in the " + module + " module", throwable);
        }
    }

    /**
     * The visits recorded and not yet delivered, kept in a preference file so that they outlive
     * the process, for example until the device has booted again.
     */
    public static final class Visits
    {
        private static final String PREFS_NAME = "com.nornera.android.location.Visits";
        private static final String PREFS_PENDING = "pending";

        /**
         * Records a visit: its type (ENTER or EXIT), the id of the place, where it was seen, if
         * known, and when.
         */
        public synchronized void record(Context context, String type, String id, Location location, long timestamp)
        {
            CoreSetup.init(context);
            try
            {
                final JSONObject visit = new JSONObject().put("type", type).put("id", id).put("timestamp", timestamp);
                if (location != null)
                {
                    visit.put("latitude", location.getLatitude()).put("longitude", location.getLongitude())
                         .put("accuracy", location.getAccuracy()).put("provider", location.getProvider());
                }
                save(load().put(visit));
            }
            catch (JSONException e)
            {
                Logger.log("Visit not recorded", e);
            }
        }

        /**
         * The pending visits, each as the extras of its visit event.
         */
        public synchronized List<Bundle> snapshot()
        {
            final List<Bundle> snapshot = new ArrayList<>();
            final JSONArray pending = load();
            for (int i = 0; i < pending.length(); i++)
            {
                snapshot.add(toExtras(pending.optJSONObject(i)));
            }
            return snapshot;
        }

        /**
         * Delivers every pending visit as a visit event and forgets them. Recording waits on the
         * same lock, so no visit arrives between the two.
         */
        public synchronized void flush()
        {
            events.dispatch(null, snapshot());
            save(new JSONArray());
        }

        private static Bundle toExtras(JSONObject visit)
        {
            final Bundle extras = new Bundle();
            extras.putString(LocationActions.ACTION_VISIT_EVENT_EXTRAS_TYPE, visit.optString("type"));
            extras.putString(LocationActions.ACTION_VISIT_EVENT_EXTRAS_ID, visit.optString("id"));
            extras.putLong(LocationActions.ACTION_VISIT_EVENT_EXTRAS_TIMESTAMP, visit.optLong("timestamp"));
            if (visit.has("latitude"))
            {
                final Location location = new Location(visit.optString("provider"));
                location.setLatitude(visit.optDouble("latitude"));
                location.setLongitude(visit.optDouble("longitude"));
                location.setAccuracy((float) visit.optDouble("accuracy"));
                extras.putParcelable(LocationActions.ACTION_VISIT_EVENT_EXTRAS_LOCATION, location);
            }
            return extras;
        }

        private static JSONArray load()
        {
            final Context context = CoreSetup.getContext();
            if (context == null)
            {
                return new JSONArray();
            }
            try
            {
                return new JSONArray(editor(context).getString(PREFS_PENDING, "[]"));
            }
            catch (JSONException e)
            {
                return new JSONArray();
            }
        }

        private static void save(JSONArray pending)
        {
            final Context context = CoreSetup.getContext();
            if (context != null)
            {
                editor(context).putString(PREFS_PENDING, pending.toString()).apply();
            }
        }

        private static PreferenceStore.PreferenceEditor editor(Context context)
        {
            return PreferenceStore.getInstance(context).getEditor(PREFS_NAME);
        }
    }

    public static final class Events
    {
        /**
         * Broadcasts each visit as the app's {@link LocationActions#ACTION_VISIT_EVENT}, with the
         * action that reported it, if any, as its metadata.
         */
        public void dispatch(String action, List<Bundle> visits)
        {
            final Context context = CoreSetup.getContext();
            if (context == null)
            {
                return;
            }
            for (Bundle visit : visits)
            {
                final Intent intent = new Intent(LocationActions.ACTION_VISIT_EVENT);
                intent.setPackage(context.getPackageName());
                intent.putExtras(visit);
                if (action != null)
                {
                    intent.putExtra(LocationActions.ACTION_VISIT_EVENT_EXTRAS_METADATA, action);
                }
                context.sendBroadcast(intent);
            }
        }
    }
}
