package app.location

data class LocationRecord(
    val rowId: Long,
    val accuracy: Float,
    val retries: Int,
    val startTime: Long,
    val endTime: Long,
    val priority: Int?,
    val deadline: Long?,
) {
    /**
     * This replaces the data-class output with Object's default, so field values are not printed.
     */
    override fun toString(): String = super.toString()
}
