package app.location

import android.content.Context
import android.location.Location

/**
 * LocationSender is responsible for sending location updates
 * to the GeoTruthManager for processing.
 */
class LocationSender(private val context: Context) {

    suspend operator fun invoke(location: Location) {
        GeoTruthManager.getClient(context).processLocation(location)
    }
}
