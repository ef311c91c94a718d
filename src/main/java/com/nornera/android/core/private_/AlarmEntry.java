/*
 * Pairs an AlarmRequest with the time it is due and stores both as one JSON object that the JSON
 * constructor reads back. MapJsonSerializer can rebuild the entry from that object because the
 * constructor is public.
 */
package com.nornera.android.core.private_;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <h1>Description</h1>
 * A stored alarm: its request and the elapsed-realtime time it is due. Entries order by that
 * time.
 */
public class AlarmEntry implements Comparable<AlarmEntry>, MapJsonSerializer.Storable
{
    private final AlarmRequest request;
    private final long triggerTime;

    public AlarmEntry(AlarmRequest request, long triggerTime)
    {
        this.request = request;
        this.triggerTime = triggerTime;
    }

    public AlarmEntry(JSONObject json) throws JSONException, ClassNotFoundException
    {
        // It throws ClassNotFoundException when the stored receiver class cannot be loaded,
        // because of Class.forName in AlarmRequest.
        this(new AlarmRequest(json.getJSONObject("request")), json.getLong("triggerTime"));
    }

    @Override
    public JSONObject toJSON() throws JSONException
    {
        return new JSONObject().put("request", request.toJSON()).put("triggerTime", triggerTime);
    }

    public int getId()
    {
        return request.getId();
    }

    public long getTriggerTime()
    {
        return triggerTime;
    }

    public AlarmRequest getRequest()
    {
        return request;
    }

    @Override
    public int compareTo(AlarmEntry other)
    {
        // Long.compare gives the order without subtracting, so values far apart cannot overflow
        // the result.
        return Long.compare(triggerTime, other.triggerTime);
    }
}
