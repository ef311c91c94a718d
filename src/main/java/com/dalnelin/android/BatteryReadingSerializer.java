package com.dalnelin.android;

import org.json.JSONException;
import org.json.JSONObject;

final class BatteryReadingSerializer {

    private BatteryReadingSerializer() {
    }

    static String serialize(BatteryReading reading) throws JSONException {
        return new JSONObject()
                .put("type", "battery")
                .put("level", reading.level)
                .put("charging", reading.charging)
                .put("timestamp", reading.timestamp)
                .toString();
    }
}
