/*
 * Keeps the enable flag, timing settings, location result and per-period send timestamps in one
 * private SharedPreferences file, and hands out the database from DatabaseHolder. Objects are
 * stored as JSON strings through LocationJsonMapper and settings are read back through
 * SettingsJson. Every write uses commit, which runs synchronously and returns whether the write
 * succeeded.
 */
package app.location

import android.content.Context
import android.content.SharedPreferences
import de.geo.truth.components.room.GtDatabase

internal open class PreferencesStore(context: Context) : SettingsStore {

    /**
     * The database is fetched as soon as the store is built, while prefs opens the file only on
     * first access.
     */
    private val database = DatabaseHolder.getDatabase(context)

    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences("de-prefs-filename", Context.MODE_PRIVATE)
    }

    fun getBooleanPref(key: String): Boolean? {
        // Returns null when the key was never written, so an unset flag stays distinct from a
        // stored false.
        return prefs.takeIf { it.contains(key) }?.getBoolean(key, false)
    }

    override fun getEnabled(): Boolean? {
        return getBooleanPref("pub-enable-geo-truth-key")
    }

    override fun setEnabled(enabled: Boolean): Boolean {
        return putBoolean("pub-enable-geo-truth-key", enabled)
    }

    fun putLong(key: String, value: Long): Boolean {
        return prefs.edit().putLong(key, value).commit()
    }

    override fun getDatabase(): GtDatabase {
        return database
    }

    override fun getTimestamp(period: Period): Long? {
        return getLongPref(lastSentKey(period))
    }

    // -1 marks a missing value
    fun getLongPref(key: String): Long? {
        // A genuinely stored -1 also reads back as null.
        return prefs.getLong(key, -1L).takeIf { it != -1L }
    }

    override fun getSettings(): TimingSettings? {
        // Null both when nothing was saved and when the parsed object is not a TimingSettings.
        return prefs.getString("settings-key", null)?.let { raw ->
            SettingsJson.fromJson(raw) as? TimingSettings
        }
    }

    override fun saveLocationInfo(info: GeoResult): Boolean {
        return putJsonValue("geo-result-key", info)
    }

    override fun saveSettings(settings: TimingSettings): Boolean {
        return putJsonValue("settings-key", settings)
    }

    override fun updateTimestamp(timestamp: Long, period: Period): Boolean {
        return putLong(lastSentKey(period), timestamp)
    }

    fun <T : DataSource> putJsonValue(key: String, value: T): Boolean {
        val json = LocationJsonMapper.toJson(value).toString()
        return prefs.edit().putString(key, json).commit()
    }

    fun putBoolean(key: String, value: Boolean): Boolean {
        return prefs.edit().putBoolean(key, value).commit()
    }

    fun lastSentKey(period: Period): String = "last-sent-key" + period.value
}
