package app.location

import android.app.PendingIntent
import android.content.Context
import android.location.Location
import android.os.Looper
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Adapter for FusedLocationProviderClient using reflection.
 */
class FusedLocationClientWrapper(private val context: Context) : LocationClientApi {

    private val clientLazy = lazy {
        LocationServices::class.java
            .getDeclaredMethod("getFusedLocationProviderClient", Context::class.java)
            .invoke(null, context)
    }

    private val classLazy = lazy {
        FusedLocationProviderClient::class.java
    }

    override fun requestUpdatesPending(
        locationRequest: LocationRecord,
        pendingIntent: PendingIntent?
    ): Task<Void> {
        val requestObj = locationRequest.toLocationRequest()
        return callTask(
            "requestLocationUpdates",
            mapOf(
                requestObj to LocationRequest::class.java,
                pendingIntent to PendingIntent::class.java
            )
        )
    }

    override fun requestUpdatesCallback(
        locationRequest: LocationRecord,
        callback: LocationCallback,
        looper: Looper?
    ): Task<Void> {
        val requestObj = locationRequest.toLocationRequest()
        return callTask(
            "requestLocationUpdates",
            mapOf(
                requestObj to LocationRequest::class.java,
                callback to LocationCallback::class.java,
                looper to Looper::class.java
            )
        )
    }

    private fun getFusedClient(): Any? = clientLazy.value

    private fun getClientClass(): Class<*> = classLazy.value

    // Build actual LocationRequest from record
    fun LocationRecord.toLocationRequest(): LocationRequest {
        return LocationRequestFactory.buildRequest(this)
    }

    // helper to construct LocationRequest
    companion object LocationRequestFactory {
        fun buildRequest(record: LocationRecord): LocationRequest {
            try {
                val request = LocationRequest.create()
                request.interval = record.intervalMillis
                request.smallestDisplacement = record.minUpdateDistanceMeters
                request.priority = record.priority
                request.fastestInterval = record.minUpdateIntervalMillis
                request.maxWaitTime = record.maxUpdateDelayMillis
                record.durationMillis?.let { request.expirationDuration = it }
                record.maxUpdates?.let { request.numUpdates = it }
                return request
            } catch (e: ClassNotFoundException) {
                throw ClassLoadException(e)
            }
        }
    }

   override fun getLastLocation(): Task<Location> =
        callTask("getLastLocation", emptyMap())

    override fun removeLocationUpdates(pendingIntent: PendingIntent): Task<Void> =
        callTask("removeLocationUpdates", mapOf(pendingIntent to PendingIntent::class.java))

    override fun removeLocationUpdates(callback: LocationCallback?): Task<Void> =
        callTask("removeLocationUpdates", mapOf(callback to LocationCallback::class.java))

    fun <T> callTask(
        methodName: String,
        argMap: Map<Any?, Class<*>>
    ): Task<T> {
        val result = if (argMap.isEmpty()) {
            getClientClass().getDeclaredMethod(methodName).invoke(getFusedClient())
        } else {
            val paramTypes = argMap.values.toTypedArray()
            val paramValues = argMap.keys.toTypedArray()
            getClientClass()
                .getDeclaredMethod(methodName, *paramTypes)
                .invoke(getFusedClient(), *paramValues)
        }
        // a failed cast is turned into a failed task
        @Suppress("UNCHECKED_CAST")
        return runCatching { result as? Task<T> }
            .getOrElse { Tasks.forException<T>(Exception(it)) } as Task<T>
    }

    override fun getCurrentLocation(
        priority: Int,
        cancellationToken: CancellationToken?
    ) = callTask<Location>(
        "getCurrentLocation",
        mapOf(
            priority to Int::class.java,
            cancellationToken to CancellationToken::class.java
        )
    )
}
