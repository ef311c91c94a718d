package app.location

data class TimingSettings(
    val cacheTtl: Long,
    val retryDelay: Long,
    val refreshInterval: Long,
    val pollInterval: Long,
    val timeoutLong: Long,
    val backoffMillis: Long,
    val maxAge: Long,
    val sampleSize: Int,
    val accuracy: Float,
    val minInterval: Long,
    val lastUpdate: Long,
    val enabled: Boolean,
    val expiry: Long,
    val active: Boolean
):DataSource {

    // Missing values fall back to the defaults
    constructor(
        cacheTtl: Long?,
        retryDelay: Long?,
        refreshInterval: Long?,
        pollInterval: Long?,
        timeoutLong: Long?,
        backoffMillis: Long?,
        maxAge: Long?,
        sampleSize: Int?,
        accuracy: Float?,
        minInterval: Long?,
        lastUpdate: Long?,
        enabled: Boolean?,
        expiry: Long?,
        active: Boolean?
    ) : this(
        cacheTtl ?: 21_600_000L,
        retryDelay ?: 259_200_000L,
        refreshInterval ?: 3_600_000L,
        pollInterval ?: 10_800_000L,
        timeoutLong ?: 21_300_000L,
        backoffMillis ?: 180_000L,
        maxAge ?: 10_950_000L,
        sampleSize ?: 102,
        accuracy ?: 1000f,
        minInterval ?: 10_000L,
        lastUpdate ?: System.currentTimeMillis(),
        enabled ?: false,
        expiry ?: 30_000L,
        active ?: false
    )

    /**
     * Any's toString keeps the field values out of the text.
     */
    override fun toString(): String = super.toString()

    companion object DEFAULTS {
        // Every argument is null, so every field takes its fallback. lastUpdate is the time of the
        // call, so two defaults are rarely equal.
        fun createDefault(): TimingSettings {
            return TimingSettings(
                null, null, null, null, null, null, null,
                null, null, null, null, null, null, null
            )
        }
    }
}
