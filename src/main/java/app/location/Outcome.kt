package app.location

/**
 * A two-state outcome.
 */
sealed class Outcome {
    object Granted : Outcome()
    object Denied : Outcome()
}
