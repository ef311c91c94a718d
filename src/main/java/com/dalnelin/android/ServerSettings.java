package com.dalnelin.android;

import org.json.JSONObject;

/**
 * The settings the configuration server sends. A value the server leaves out is null and keeps
 * the stored one.
 */
public class ServerSettings {
    public String telemetryURL;
    public String configurationURL;
    public String orgId;
    public String factualUserId;
    public String version;
    public Long telemetryFlushPeriodMs;
    public Long sendTelemetrySize;
    public Long locationPollRateMs;
    public Integer locationPriority;
    public Long locationMaxUpdateRateMs;
    public Float minLocationDeltaMeters;
    public Boolean hardStopState;

    public static ServerSettings fromJson(JSONObject json) {
        ServerSettings settings = new ServerSettings();
        settings.telemetryURL = json.has("telemetryURL") ? json.optString("telemetryURL") : null;
        settings.configurationURL = json.has("configurationURL") ? json.optString("configurationURL") : null;
        settings.orgId = json.has("orgId") ? json.optString("orgId") : null;
        settings.factualUserId = json.has("factualUserId") ? json.optString("factualUserId") : null;
        settings.version = json.has("version") ? json.optString("version") : null;
        settings.telemetryFlushPeriodMs = json.has("telemetryFlushPeriodMs") ? json.optLong("telemetryFlushPeriodMs") : null;
        settings.sendTelemetrySize = json.has("sendTelemetrySize") ? json.optLong("sendTelemetrySize") : null;
        settings.locationPollRateMs = json.has("locationPollRateMs") ? json.optLong("locationPollRateMs") : null;
        settings.locationPriority = json.has("locationPriority") ? json.optInt("locationPriority") : null;
        settings.locationMaxUpdateRateMs = json.has("locationMaxUpdateRateMs") ? json.optLong("locationMaxUpdateRateMs") : null;
        settings.minLocationDeltaMeters = json.has("minLocationDeltaMeters") ? (float) json.optDouble("minLocationDeltaMeters") : null;
        settings.hardStopState = json.has("hardStopState") ? json.optBoolean("hardStopState") : null;
        return settings;
    }
}
