/*
 * Contract for the location back end: a synchronous reverse-geocoding lookup, plus asynchronous
 * operations for configuration, geofences, visit upload and URL registration, each of which
 * reports through a ResultCallback.
 */
package com.nornera.android.location;

import com.nornera.android.core.private_.ResultCallback;
import com.nornera.android.core.private_.Subscription;
import com.nornera.android.location.geofencing.GeofenceRequest;
import com.nornera.android.location.geofencing.GeofenceResponse;
import com.nornera.android.location.models.SerializableAddress;
import com.nornera.android.location.private_.Visit;
import com.nornera.android.location.private_.VisitResult;

import java.util.Collection;
import java.util.List;
import java.util.Set;

public interface LocationService
{
    /**
     * Retrieves the address of a given location.
     * @return The address. Can be null.
     */
    SerializableAddress getAddress(double latitude, double longitude);

    void fetchConfig(ResultCallback<byte[]> callback);

    void fetchGeofences(GeofenceRequest request, ResultCallback<GeofenceResponse> callback);

    void sendVisit(Visit visit, ResultCallback<VisitResult> callback);

    /**
     * Batch form of sendVisit: the whole collection is answered with one set of results through a
     * single callback.
     */
    void sendVisits(Collection<Visit> visits, ResultCallback<Set<VisitResult>> callback);

    /**
     * Returns Subscriptions for the registrations it starts; completion of the whole collection
     * arrives through the one callback.
     */
    List<Subscription> registerUrls(Collection<String> urls, ResultCallback<Void> callback);
}
