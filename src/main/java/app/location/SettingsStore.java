/*
 * Persistence contract for settings, the enabled flag, location info and per-period timestamps.
 * The save, set and update methods return a boolean.
 */
package app.location;

public interface SettingsStore {
    DatabaseHolder getDatabase();

    Boolean getEnabled();

    Long getTimestamp(Period period);

    TimingSettings getSettings();

    boolean saveLocationInfo(GeoResult geoResult);

    boolean saveSettings(TimingSettings timingSettings);

    boolean setEnabled(boolean enabled);

    boolean updateTimestamp(long timestamp, Period period);
}
