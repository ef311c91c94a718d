package com.welnevo.sdk.data.receiver

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.telephony.TelephonyManager
import common.AbstractReceiver
import common.CallStateTracker
import common.FilteredReceiver
import common.Logger

class CallStateReceiver : AbstractReceiver(), FilteredReceiver {

    /**
     * Matches the single action handled in onReceive; any other action falls through and is
     * ignored.
     */
    override fun getIntentFilter(): IntentFilter {
        return IntentFilter().apply {
            addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            TelephonyManager.ACTION_PHONE_STATE_CHANGED -> {
                // A broadcast without EXTRA_STATE leaves the tracker untouched and is only logged.
                intent.getStringExtra(TelephonyManager.EXTRA_STATE).let { state ->
                    if (state != null) {
                        Logger.debug(TAG, "New state received - $state")
                        val callStateTracker: CallStateTracker = CallStateTrackerProvider.callStateTracker
                        // Only notify when the call state actually changes
                        if (callStateTracker.callState != state) {
                            // Store the new state before notifying, so anything onStateChanged
                            // reads sees this value rather than the previous one.
                            callStateTracker.callState = state
                            callStateTracker.onStateChanged()
                        }

                    } else {
                        Logger.warn(TAG, "$state is null")
                    }
                }
            }
            else -> {
                // Ignore any other broadcast intents not for us
            }
        }
    }

    companion object {
        private const val TAG = "CallStateReceiver"
    }
}
