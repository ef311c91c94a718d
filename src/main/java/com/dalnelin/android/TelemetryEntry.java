package com.dalnelin.android;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * One stored telemetry record: its JSON text and when it was made.
 */
@Entity
public class TelemetryEntry {
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String json;
    public long timestamp;

    public TelemetryEntry() {
    }

    public TelemetryEntry(String json) {
        this.json = json;
        this.timestamp = System.currentTimeMillis();
    }
}
