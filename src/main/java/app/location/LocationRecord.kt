/*
 * Location-request settings; maxUpdates and durationMillis may be null.
 */
package app.location

data class LocationRecord(
    val intervalMillis: Long,
    val minUpdateDistanceMeters: Float,
    val priority: Int,
    val minUpdateIntervalMillis: Long,
    val maxUpdateDelayMillis: Long,
    val maxUpdates: Int?,
    val durationMillis: Long?,
) {
    /**
     * Prints Any's class name and hash, not the fields.
     */
    override fun toString(): String = super.toString()
}
