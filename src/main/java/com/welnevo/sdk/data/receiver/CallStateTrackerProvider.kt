package com.welnevo.sdk.data.receiver

import common.CallStateTracker

/** The one call state tracker of the process. */
object CallStateTrackerProvider {
    val callStateTracker = CallStateTracker()
}
