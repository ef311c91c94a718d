package app.location

/**
 * Priority tiers.
 *
 * @property value Integer code of the tier.
 */
sealed class Priority(
    val value: Int,
) {
    /** Value: 0. */
    object LowPriority : Priority(0)

    /** Value: 1. */
    object MediumPriority : Priority(1)

    /** Value: 2. */
    object HighPriority : Priority(2)
}
