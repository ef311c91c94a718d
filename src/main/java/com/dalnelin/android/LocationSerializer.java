package com.dalnelin.android;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

final class LocationSerializer {

    private LocationSerializer() {
    }

    /**
     * Throws JSONException for a coordinate that is not a number.
     */
    static String serialize(Location location) throws JSONException {
        JSONObject json = new JSONObject()
                .put("type", "location")
                .put("latitude", location.getLatitude())
                .put("longitude", location.getLongitude())
                .put("provider", location.getProvider())
                .put("timestamp", location.getTime());
        if (location.hasAccuracy()) json.put("accuracy", location.getAccuracy());
        if (location.hasAltitude()) json.put("altitude", location.getAltitude());
        if (location.hasSpeed()) json.put("speed", location.getSpeed());
        if (location.hasBearing()) json.put("bearing", location.getBearing());
        return json.toString();
    }
}
