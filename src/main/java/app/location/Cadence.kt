/*
 * Four recurrence options with integer codes; Monthly is 2, Weekly 3.
 */
package app.location

/**
 * Recurrence cadence.
 */
sealed class Cadence(
    val value: Int,
) {
    object OnceCadence : Cadence(0)

    object DailyCadence : Cadence(1)

    object MonthlyCadence : Cadence(2)

    object WeeklyCadence : Cadence(3)
}
