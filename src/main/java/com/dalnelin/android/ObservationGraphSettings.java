package com.dalnelin.android;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

import com.google.android.gms.location.LocationRequest;

/**
 * The SDK's one settings row (primaryKey 1999): the API key, the server addresses, the
 * location and telemetry settings, and the state of the configuration checks.
 */
@Entity
public class ObservationGraphSettings {

    /**
     * Where the configuration and telemetry server is: this machine, until the configuration
     * server says otherwise.
     */
    static final String DEFAULT_SERVER = "http://localhost:8766/";

    @PrimaryKey
    public Integer primaryKey = 1999;
    public String apiKey;
    public String telemetryURL = DEFAULT_SERVER + "telemetry";
    public String configurationURL = DEFAULT_SERVER + "configuration";
    public String orgId;
    public String factualUserId;
    public String version;
    public Long telemetryFlushPeriodMs = 60 * 60 * 1000L;
    public Long sendTelemetrySize = 100L;
    public Long locationPollRateMs = 5 * 60 * 1000L;
    public Integer locationPriority = LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY;
    public Long locationMaxUpdateRateMs = 60 * 1000L;
    public Float minLocationDeltaMeters = 50f;
    public Boolean hardStopState = false;
    public Long lastConfigCheck = 0L;
    public Long lastConfigUpdate = 0L;
    public Integer numRetries = 0;

    /**
     * Takes every value the server sent.
     */
    void merge(ServerSettings update) {
        if (update.telemetryURL != null) telemetryURL = update.telemetryURL;
        if (update.configurationURL != null) configurationURL = update.configurationURL;
        if (update.orgId != null) orgId = update.orgId;
        if (update.factualUserId != null) factualUserId = update.factualUserId;
        if (update.version != null) version = update.version;
        if (update.telemetryFlushPeriodMs != null) telemetryFlushPeriodMs = update.telemetryFlushPeriodMs;
        if (update.sendTelemetrySize != null) sendTelemetrySize = update.sendTelemetrySize;
        if (update.locationPollRateMs != null) locationPollRateMs = update.locationPollRateMs;
        if (update.locationPriority != null) locationPriority = update.locationPriority;
        if (update.locationMaxUpdateRateMs != null) locationMaxUpdateRateMs = update.locationMaxUpdateRateMs;
        if (update.minLocationDeltaMeters != null) minLocationDeltaMeters = update.minLocationDeltaMeters;
        if (update.hardStopState != null) hardStopState = update.hardStopState;
    }
}
