package app.location

/**
 * Decides whether cached data is stale by comparing the time elapsed
 * since a stored timestamp against a TTL.
 */
class CacheExpiryPolicy(
    private val ttlSource: TimingSettings,
    private val store: SettingsStore,
) : Listener {

    /**
     * Missing settings count as expired. An elapsed time exactly equal to
     * fetchSettingsInterval is still fresh.
     */
    override fun isExpired(): Boolean {
        val state = store.settings
        return state == null || TimeUtils.elapsedSince(state.lastDownloadedAt) > state.fetchSettingsInterval
    }

    /**
     * Check whether a period-specific timestamp has expired.
     *
     * @param timestamp Stored timestamp (null = no data → stale).
     * @param ttl How long the entry stays fresh.
     * @return true if the entry should be refreshed.
     */
    fun isStale(
        timestamp: Long?,
        ttl: Long,
    ): Boolean {
        // A null timestamp means stale. With ttl 1000, elapsed 1000 is fresh and elapsed 1001 is
        // stale.
        val elapsed = timestamp?.let { TimeUtils.elapsedSince(it) }
        return elapsed == null || elapsed > ttl
    }

    /**
     * Check if data for a [Period] should be refreshed.
     *
     * @param period Which interval tier to check (determines TTL + data source).
     * @return true if the cached data has expired.
     */
    override fun shouldRefresh(period: Period): Boolean {
        val timestamp = store.getTimestamp(period)
        return isStale(timestamp, ttlFor(period))
    }

    /**
     * Resolve the TTL for a [Period].
     */
    fun ttlFor(period: Period): Long =
        when (period) {
            // The when is exhaustive over the sealed Period, so a new tier must add its TTL here.
            Period.ShortPeriod -> ttlSource.sendLocationChangeConstraint
            Period.LongPeriod -> ttlSource.sendTimeElapsedConstraint
            Period.NoPeriod -> ttlSource.sendVpnChangeConstraint
        }
}
