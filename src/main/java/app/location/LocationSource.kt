/*
 * Supplies device locations by combining a location client with the platform location service, and
 * falls back to platform providers when the client is a NoOpLocationClient. One-shot lookups in
 * getCurrentLocation first try a recent cached or last-known fix and only then request a new one,
 * all within a timeout. Streams come from a platform provider in observeLocation or from the
 * client in observeLocations. Fixes returned by the lookup paths feed lastLocation, which only
 * moves forward in time. Callbacks arrive on a looper thread that is created lazily, and one-shot
 * platform requests run on a single-thread executor.
 */
package app.location

import android.app.PendingIntent
import android.location.Location
import android.location.LocationManager.FUSED_PROVIDER
import android.location.LocationManager.GPS_PROVIDER
import android.location.LocationManager.NETWORK_PROVIDER
import android.location.LocationManager.PASSIVE_PROVIDER
import android.os.CancellationSignal
import com.google.android.gms.location.Priority.PRIORITY_BALANCED_POWER_ACCURACY
import com.google.android.gms.location.Priority.PRIORITY_HIGH_ACCURACY
import com.google.android.gms.location.Priority.PRIORITY_LOW_POWER
import com.google.android.gms.location.Priority.PRIORITY_PASSIVE
import com.google.android.gms.tasks.CancellationTokenSource
import java.util.concurrent.Executors
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withTimeoutOrNull

class LocationSource(
    private val client: LocationClient, private val locationManager: LocationService,
) : FusedLocationClient {

    /**
     * Newest fix seen so far, changed only through cacheNewestLocation.
     */
    @Volatile
    private var lastLocation: Location? = null

    /**
     * With a no-op client, update and one-shot requests go to platform providers, and
     * observeLocations returns an empty flow.
     */
    private val isNoOpClient = client is NoOpLocationClient

    private val errorChecker by lazy { ApiErrorChecker() }

    /**
     * Looper of a thread built on first use; platform listeners and client callbacks are delivered
     * on it.
     */
    private val locationLooper by lazy {
        createThread(errorChecker::isRetryable).looper
    }

    private val executor by lazy {
        Executors.newSingleThreadExecutor()
    }

    override fun removeLocationUpdates(
        locationIntent: PendingIntent?,
    ): Deferred<Void> {
        // A platform removal failure is swallowed so that the client removal on the next line
        // still runs.
        try {
            locationManager.removeUpdates(locationIntent)
        } catch (_: Throwable) {
        }
        return client.removeLocationUpdates(locationIntent).asDeferred()
    }

    /**
     * Cold flow of platform updates from one provider, empty when provider is null; a failed
     * registration closes the flow with that error, and cancelling collection removes the
     * listener.
     */
    fun observeLocation(
        provider: String?, minDuration: Long, distance: Float,
    ) = if (provider != null) callbackFlow {
        val listener = LocationUtils.createLocationListener { location ->
            trySend(location)
        }
        try {
            locationManager.requestLocationUpdates(
                provider, minDuration, distance, listener, locationLooper
            )
        } catch (t: Throwable) {
            close(t)
        }

        awaitClose {
            locationManager.removeListener(listener)
        }
    } else emptyFlow()

    /**
     * The accuracy argument is used as the priority for a new request; the whole lookup returns
     * null if it exceeds timeout milliseconds or throws SecurityException.
     */
    override suspend fun getCurrentLocation(
        age: Long, accuracy: Int, timeout: Long,
    ) = withTimeoutOrNull(timeout) {
        try {
            getFreshLocation(age) ?: requestCurrentLocation(accuracy, age)
        } catch (_: SecurityException) {
            null
        }
    }

    /**
     * Each emission is one callback result, a batch of locations; a failed registration closes the
     * flow, and cancelling collection unregisters the callback.
     */
    fun observeLocations(request: LocationRecord) = if (!isNoOpClient) callbackFlow {
        val callback = LocationUtils.createLocationCallback { result ->
            trySend(result)
        }
        try {
            await(client.requestCallbackUpdates(request, callback, locationLooper))
        } catch (t: Throwable) {
            close(t)
        }

        awaitClose {
            client.removeLocationUpdates(callback)
        }
    } else emptyFlow()

    /**
     * Tries three sources in turn: the cached fix, the newest platform last-known fix, then the
     * client's last location. Each candidate is passed through LocationUtils.getFreshLocation with
     * maxAgeMs, and the first non-null result is cached and returned.
     */
    suspend fun getFreshLocation(maxAgeMs: Long): Location? {
        val cachedLocation = lastLocation?.let {
            LocationUtils.getFreshLocation(it, maxAgeMs)
        }
        if (cachedLocation != null) {
            return cachedLocation
        }

        val systemLocation = getNewestLastLocation()?.let {
            LocationUtils.getFreshLocation(it, maxAgeMs)
        }
        if (systemLocation != null) {
            cacheNewestLocation(listOf(systemLocation))
            return systemLocation
        }

        val realFresh = getLastLocationAsync(maxAgeMs)?.let {
            LocationUtils.getFreshLocation(it, maxAgeMs)
        }
        cacheNewestLocation(listOfNotNull(realFresh))
        return realFresh
    }

    suspend fun requestCurrentLocation(priority: Int, age: Long?): Location? {
        val result = if (isNoOpClient) {
            requestSingleLocation(priority)
        } else {
            getCurrentLocationCompat(priority, age)
        }
        cacheLocation(result)
        return result
    }

    /**
     * With a no-op client, only platform updates are requested and an already completed deferred
     * is returned; otherwise the client is used, plus platform updates when forceOsUpdates is set.
     */
    override fun requestLocationUpdates(
        request: LocationRecord, intent: PendingIntent?, forceOsUpdates: Boolean,
    ) = if (isNoOpClient) {
        requestProviderUpdates(request, intent, null)
        CompletableDeferred<Void?>(null)
    } else {
        if (forceOsUpdates) {
            requestProviderUpdates(request, intent, null)
        }
        client.requestUpdates(request, intent).asDeferred()
    }

    /**
     * Returns null at once when no provider fits the priority; cancelling the signal completes the
     * response with null.
     */
    suspend fun requestSingleLocation(priority: Int): Location? {
        val provider = selectProvider(priority) ?: return null

        val response = CompletableDeferred<Location?>()
        val signal = CancellationSignal()
        signal.setOnCancelListener { response.complete(null) }

        // On R or later the platform one-shot call delivers its result on the executor.
        if (BuildVersions.isROrLater()) {
            locationManager.getCurrentLocation(
                provider,
                signal,
                executor,
            ) { result ->
                response.complete(result)
            }
        } else {
            // Without a one-shot API, take the first update from the provider
            response.complete(observeLocation(provider, 0, 0f).first())
        }
        // requestCurrentLocation caches this result again, but the time comparison in
        // cacheNewestLocation makes the second call change nothing.
        return response.await().also { location ->
            cacheLocation(location)
        }
    }

    /**
     * On S or later, the client's one-shot call is awaited with its own token source. Older
     * versions take the first batch from a request made by buildRequest and return its newest fix,
     * or null for an empty batch.
     */
    suspend fun getCurrentLocationCompat(priority: Int, age: Long?): Location? {
        return if (isNoOpClient) {
            null
        } else if (BuildVersions.isSOrLater()) {
            try {
                val cancellationTokenSource = CancellationTokenSource()
                val location =
                    client.getCurrentLocation(priority, cancellationTokenSource.token)
                location.awaitCancellable(cancellationTokenSource)
            } catch (_: SecurityException) {
                null
            }
        } else {
            observeLocations(buildRequest(priority, age)).first().maxByOrNull { l ->
                l.time
            }
        }
    }

    suspend fun getLastLocationAsync(timeout: Long): Location? {
        val task = client.getLastLocation()
        return awaitWithTimeoutOr(task, timeout)
    }

    /**
     * Picks the first enabled provider in priority order. High accuracy goes fused, GPS, network,
     * passive; balanced and low power go network, passive; passive priority needs the passive
     * provider. For example, balanced priority with network disabled and passive enabled gives
     * passive, and any other priority value gives null.
     */
    fun selectProvider(priority: Int) = if (priority == PRIORITY_HIGH_ACCURACY) {
        if (locationManager.isProviderEnabled(FUSED_PROVIDER)) {
            FUSED_PROVIDER
        } else if (locationManager.isProviderEnabled(GPS_PROVIDER)) {
            GPS_PROVIDER
        } else if (locationManager.isProviderEnabled(NETWORK_PROVIDER)) {
            NETWORK_PROVIDER
        } else if (locationManager.isProviderEnabled(PASSIVE_PROVIDER)) {
            PASSIVE_PROVIDER
        } else {
            null
        }
    } else if (priority == PRIORITY_BALANCED_POWER_ACCURACY || priority == PRIORITY_LOW_POWER) {
        if (locationManager.isProviderEnabled(NETWORK_PROVIDER)) {
            NETWORK_PROVIDER
        } else if (locationManager.isProviderEnabled(PASSIVE_PROVIDER)) {
            PASSIVE_PROVIDER
        } else {
            null
        }
    } else if (priority == PRIORITY_PASSIVE && locationManager.isProviderEnabled(PASSIVE_PROVIDER)) {
        PASSIVE_PROVIDER
    } else null

    /**
     * Only priority and age vary; every other constructor argument is fixed.
     */
    fun buildRequest(priority: Int, age: Long?) = LocationRecord(
        0L, 0f, priority, 0L, 0L, 1, age
    )

    private fun cacheLocation(location: Location?) = cacheNewestLocation(listOfNotNull(location))

    /**
     * An empty list is ignored, and a fix replaces the cached one only if it is strictly newer:
     * with a cached time of 1000, a new time of 1000 leaves it unchanged and 1001 replaces it.
     */
    private fun cacheNewestLocation(list: List<Location>) {
        val newest = list.maxByOrNull { l -> l.time } ?: return
        val current = lastLocation
        if (current == null || current.time < newest.time) {
            lastLocation = newest
        }
    }

    fun requestProviderUpdates(
        request: LocationRecord, intent: PendingIntent?, provider: String?,
    ) {
        val selected =
            if (provider == null || !locationManager.isProviderEnabled(provider)) {
                // With no provider given, or a disabled one, the provider is chosen by the
                // request's priority.
                selectProvider(request.priority)
            } else {
                provider
            }
        // When no provider is found, no platform request is made and no error is raised.
        if (!selected.isNullOrBlank()) {
            locationManager.requestUpdates(
                selected, request.intervalMillis, request.minUpdateDistanceMeters, intent
            )
        }
    }

    /**
     * The fused provider is skipped, and the remaining providers are read in reverse order. A
     * provider whose read fails is dropped, a null provider list counts as empty, and any other
     * failure returns an empty list.
     */
    fun getAllLastLocations() = try {
        (locationManager.getAllProviders() ?: emptyList()).minus(FUSED_PROVIDER)
            .reversed().mapNotNull { p ->
                runCatching { locationManager.getLastKnownLocation(p) }.getOrNull()
            }
    } catch (_: Throwable) {
        emptyList()
    }

    /**
     * Null when no provider has a last-known fix.
     */
    fun getNewestLastLocation() = getAllLastLocations().maxByOrNull { l -> l.time }

}
