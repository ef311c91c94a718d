/*
 * Forwards debug and warning messages to Android's Log under the caller's tag.
 */
package common

import android.util.Log

object Logger {
    fun debug(tag: String, msg: String) {
        Log.d(tag, msg)
    }

    fun warn(tag: String, msg: String) {
        Log.w(tag, msg)
    }
}
