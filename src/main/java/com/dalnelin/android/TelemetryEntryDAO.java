/*
 * Declares the Room queries for the TelemetryEntry table and builds its writes on them. Locations
 * and battery readings are serialized to JSON and stored as entries, and the table is trimmed to
 * ROW_LIMIT after location inserts.
 */
package com.dalnelin.android;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Transaction;
import android.location.Location;

import java.util.List;

import org.json.JSONException;

@Dao
abstract class TelemetryEntryDAO {

    static final int ROW_LIMIT = 1000;

    @Insert
    abstract void insertAll(TelemetryEntry... telemetryEntries);

    @Delete
    abstract void delete(List<TelemetryEntry> telemetryEntries);

    @Transaction
    void insertLocations(Location... locations) {
        try {
            for (Location location : locations) {
                insertAll(new TelemetryEntry(LocationSerializer.serialize(location)));
            }
            enforceSizeLimit();
        } catch (JSONException e) {
            // A JSONException is only printed. Entries already inserted for earlier locations
            // stay, and enforceSizeLimit is skipped for this call.
            e.printStackTrace();
        }
    }

    @Transaction
    void insertBatteryReading(BatteryReading batteryReading) {
        try {
            // No trim follows this insert, so the table can hold more than ROW_LIMIT entries until
            // the next insertLocations call.
            insertAll(new TelemetryEntry(BatteryReadingSerializer.serialize(batteryReading)));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Query("SELECT * FROM TelemetryEntry")
    abstract List<TelemetryEntry> getAllTelemetryEntries();

    @Query("DELETE FROM TelemetryEntry")
    abstract void deleteAll();

    // Keeps only the newest ROW_LIMIT entries
    @Query("DELETE FROM TelemetryEntry where id NOT IN (SELECT id from TelemetryEntry ORDER BY timestamp DESC LIMIT " + ROW_LIMIT + ")")
    abstract void enforceSizeLimit();


}
