package app.location

import android.content.Context
import android.content.Intent
import de.geo.truth.components.receiver.UpdateReceiver

// Hands the intent to the receiver, which forwards each location through LocationSender
class UpdateReceiverJob(private val receiver: UpdateReceiver, private val intent: Intent, private val context: Context) {
    suspend fun execute() = receiver.handleUpdate(intent, LocationSender(context)::invoke)
}
