/*
 * Stores a map of Storable values as JSON and rebuilds it. The JSON constructor prepares
 * deserialize and the map constructor prepares parseToJSON, and the field an instance was not
 * built with stays null.
 */
package com.nornera.android.core.private_;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <h1>Description</h1>
 * Turns a map of {@link Storable} values into JSON and back. Each value is kept with its class
 * name, which must have a public constructor taking the value's JSON.
 */
public class MapJsonSerializer<T>
{
    /**
     * A value that can be kept as JSON.
     */
    public interface Storable
    {
        JSONObject toJSON() throws JSONException;
    }

    /**
     * A stored map has the form {key: {"type": class name, "data": the value's toJSON}}.
     */
    private static final String TYPE = "type";
    private static final String DATA = "data";

    private JSONObject json;
    private Map<String, T> map;

    public MapJsonSerializer(JSONObject json)
    {
        this.json = json;
    }

    public MapJsonSerializer(Map<String, T> map)
    {
        this.map = map;
    }

    /**
     * V is not checked at runtime, so a value of the wrong type fails only where the map is read.
     * A failure on any one key ends the whole read with an SdkException that names the key.
     */
    @SuppressWarnings("unchecked")
    public <V> Map<String, V> deserialize() throws SdkException
    {
        final Map<String, V> result = new HashMap<>();
        final Iterator<String> keys = json.keys();
        while (keys.hasNext())
        {
            final String key = keys.next();
            try
            {
                final JSONObject entry = json.getJSONObject(key);
                final Class<?> type = Class.forName(entry.getString(TYPE));
                // getConstructor finds only public constructors, so AlarmEntry's public JSON
                // constructor works, while AlarmRequest's package-private one would not.
                result.put(key, (V) type.getConstructor(JSONObject.class).newInstance(entry.getJSONObject(DATA)));
            }
            catch (Exception e)
            {
                throw new SdkException("Cannot read back the value of " + key, e);
            }
        }
        return result;
    }

    public JSONObject parseToJSON() throws SdkException
    {
        final JSONObject result = new JSONObject();
        for (Map.Entry<String, T> entry : map.entrySet())
        {
            try
            {
                final JSONObject value = new JSONObject();
                value.put(TYPE, entry.getValue().getClass().getName());
                // A value that is not Storable raises ClassCastException, which is wrapped in an
                // SdkException. A null value throws NullPointerException at getClass, and that is
                // not wrapped.
                value.put(DATA, ((Storable) entry.getValue()).toJSON());
                result.put(entry.getKey(), value);
            }
            catch (JSONException | ClassCastException e)
            {
                throw new SdkException("Cannot store the value of " + entry.getKey(), e);
            }
        }
        return result;
    }
}
