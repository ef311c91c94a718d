package common

import android.content.IntentFilter

/** A receiver that names the broadcasts it handles. */
interface FilteredReceiver {
    fun getIntentFilter(): IntentFilter
}
