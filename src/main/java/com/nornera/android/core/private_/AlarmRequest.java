/*
 * Describes one alarm broadcast and moves it to and from JSON: toJSON writes the fields under
 * short keys, and the package constructor reads the same keys back. Extras wraps the broadcast's
 * extras and keeps each value tagged with its class name. When the broadcast is sent, toBundle
 * turns those extras into the typed Bundle entries they were put as.
 */
package com.nornera.android.core.private_;

import android.os.Bundle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * <h1>Description</h1>
 * What an alarm fires: a broadcast of the action, with the extras, to the receiver class, once
 * after the delay or again every interval.
 */
public class AlarmRequest
{
    private final int id;
    private final long delayMillis;
    private final boolean repeating;
    private final long repeatIntervalMillis;
    private final Class<?> receiverClass;
    private final String action;
    private final Extras extras;

    public AlarmRequest(int id, long delayMillis, boolean repeating, long repeatIntervalMillis,
                        Class<?> receiverClass, String action, Extras extras)
    {
        this.id = id;
        this.delayMillis = delayMillis;
        this.repeating = repeating;
        this.repeatIntervalMillis = repeatIntervalMillis;
        this.receiverClass = receiverClass;
        this.action = action;
        this.extras = extras;
    }

    AlarmRequest(JSONObject json) throws JSONException, ClassNotFoundException
    {
        // The action and the extras are optional, and a missing key comes back as null. The
        // receiver is looked up by class name, so a class that has been renamed or removed makes
        // the whole request fail.
        this(json.getInt("id"), json.getLong("delay"), json.getBoolean("repeating"), json.getLong("interval"),
             Class.forName(json.getString("receiver")), json.optString("action", null),
             json.has("extras") ? new Extras(json.getJSONObject("extras")) : null);
    }

    JSONObject toJSON() throws JSONException
    {
        final JSONObject json = new JSONObject();
        json.put("id", id);
        json.put("delay", delayMillis);
        json.put("repeating", repeating);
        json.put("interval", repeatIntervalMillis);
        json.put("receiver", receiverClass.getName());
        // putOpt leaves a key out when its value is null, and the JSON constructor reads that
        // missing key back as null.
        json.putOpt("action", action);
        json.putOpt("extras", extras != null ? extras.values : null);
        return json;
    }

    public int getId()
    {
        return id;
    }

    public long getDelayMillis()
    {
        return delayMillis;
    }

    public boolean isRepeating()
    {
        return repeating;
    }

    public long getRepeatIntervalMillis()
    {
        return repeatIntervalMillis;
    }

    public Class<?> getReceiverClass()
    {
        return receiverClass;
    }

    public String getAction()
    {
        return action;
    }

    public Extras getExtras()
    {
        return extras;
    }

    /**
     * The extras of the alarm's broadcast: strings, numbers and booleans, kept as JSON, each as
     * [type, value] so that a stored long or whole double comes back as it was put.
     */
    public static class Extras
    {
        private final JSONObject values;

        public Extras()
        {
            this(new JSONObject());
        }

        Extras(JSONObject values)
        {
            this.values = values;
        }

        public Extras put(String key, Object value) throws JSONException
        {
            // Each value is stored with its simple class name, so put("n", 5L) stores ["Long",5].
            // A null value throws NullPointerException at getClass.
            values.put(key, new JSONArray().put(value.getClass().getSimpleName()).put(value));
            return this;
        }

        public Bundle toBundle()
        {
            final Bundle bundle = new Bundle();
            final Iterator<String> keys = values.keys();
            while (keys.hasNext())
            {
                final String key = keys.next();
                final JSONArray typed = values.optJSONArray(key);
                final String type = typed.optString(0);
                final Object value = typed.opt(1);
                // A Boolean is recognised by the class it reads back as, because JSON keeps it as
                // a Boolean.
                if (value instanceof Boolean)
                {
                    bundle.putBoolean(key, (Boolean) value);
                }
                else if ("Integer".equals(type))
                {
                    bundle.putInt(key, typed.optInt(1));
                }
                else if ("Long".equals(type))
                {
                    bundle.putLong(key, typed.optLong(1));
                }
                else if (value instanceof Number)
                {
                    bundle.putDouble(key, typed.optDouble(1));
                }
                else
                {
                    // Strings and any other value are stored as their String.valueOf text.
                    bundle.putString(key, String.valueOf(value));
                }
            }
            return bundle;
        }
    }
}
