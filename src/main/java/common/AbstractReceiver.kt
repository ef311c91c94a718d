package common

import android.content.BroadcastReceiver

/** The base of the SDK's broadcast receivers. */
abstract class AbstractReceiver : BroadcastReceiver()
