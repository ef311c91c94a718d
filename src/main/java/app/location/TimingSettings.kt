/*
 * Holds the timing, location-request and enable values as one serializable DataSource. A
 * constructor taking nullable values fills each missing one from a fixed fallback, and
 * createDefault builds an instance from fallbacks alone.
 */
package app.location

/**
 * All fields are non-null here. Read as milliseconds, the unit lastDownloadedAt's fallback uses,
 * timeElapsedInterval falls back to 21 600 000, which is 6 h, and fetchSettingsInterval to 259 200
 * 000, which is 3 days.
 */
data class TimingSettings(
    val timeElapsedInterval: Long,
    val fetchSettingsInterval: Long,
    val sendVpnChangeConstraint: Long,
    val sendLocationChangeConstraint: Long,
    val sendTimeElapsedConstraint: Long,
    val lastLocationMaxAge: Long,
    val lrInterval: Long,
    val lrPriority: Int,
    val lrSmallestDisplacement: Float,
    val locationInfoTimeout: Long,
    val lastDownloadedAt: Long,
    val useFlpAndAlm: Boolean,
    val lastKnownLocationInfoMaxAge: Long,
    val isEnabled: Boolean
):DataSource {

    // Missing values fall back to the defaults
    constructor(
        timeElapsedInterval: Long?,
        fetchSettingsInterval: Long?,
        sendVpnChangeConstraint: Long?,
        sendLocationChangeConstraint: Long?,
        sendTimeElapsedConstraint: Long?,
        lastLocationMaxAge: Long?,
        lrInterval: Long?,
        lrPriority: Int?,
        lrSmallestDisplacement: Float?,
        locationInfoTimeout: Long?,
        lastDownloadedAt: Long?,
        useFlpAndAlm: Boolean?,
        lastKnownLocationInfoMaxAge: Long?,
        isEnabled: Boolean?
    ) : this(
        timeElapsedInterval ?: 21_600_000L,
        fetchSettingsInterval ?: 259_200_000L,
        sendVpnChangeConstraint ?: 3_600_000L,
        sendLocationChangeConstraint ?: 10_800_000L,
        sendTimeElapsedConstraint ?: 21_300_000L,
        lastLocationMaxAge ?: 180_000L,
        lrInterval ?: 10_950_000L,
        lrPriority ?: 102,
        lrSmallestDisplacement ?: 1000f,
        locationInfoTimeout ?: 10_000L,
        lastDownloadedAt ?: System.currentTimeMillis(),
        useFlpAndAlm ?: false,
        lastKnownLocationInfoMaxAge ?: 30_000L,
        isEnabled ?: false
    )

    /**
     * Uses the supertype's toString instead of the generated one, so field values are left out of
     * the text.
     */
    override fun toString(): String = super.toString()

    /**
     * Named DEFAULTS, so callers can reach it as TimingSettings.DEFAULTS as well as through the
     * class name.
     */
    companion object DEFAULTS {
        // Every argument is null, so every field takes its fallback. lastDownloadedAt is the time of
        // the call, so two defaults are rarely equal.
        fun createDefault(): TimingSettings {
            // Fourteen nulls cannot match the non-null primary constructor, so this call always
            // resolves to the nullable one.
            return TimingSettings(
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null
            )
        }
    }
}
