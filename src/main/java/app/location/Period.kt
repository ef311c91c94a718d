package app.location

/**
 * Tier that selects which stored timestamp and TTL [CacheExpiryPolicy] checks.
 */
sealed class Period(
    val value: Int,
) {
    /**
     * NoPeriod still has a TTL, sendVpnChangeConstraint, in CacheExpiryPolicy.
     */
    object NoPeriod : Period(0)

    object ShortPeriod : Period(1)

    object LongPeriod : Period(2)
}
