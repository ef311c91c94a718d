package common

/** Holds the phone's call state (a TelephonyManager.EXTRA_STATE value) and when it began. */
class CallStateTracker {
    var callState: String? = null

    /** When the current call state began, in milliseconds since the epoch; 0 before the first change. */
    var stateSince: Long = 0
        private set

    /** Told after callState has changed. */
    fun onStateChanged() {
        stateSince = System.currentTimeMillis()
    }
}
