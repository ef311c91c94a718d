/*
 * Implements LocationService on top of the core networking classes. Each remote operation wraps an
 * anonymous ApiRequest that builds its HTTP request, parses the response bytes and reports network
 * errors to the location event service. The request is then run through RequestExecutor with the
 * caller's callback. Every built request passes through prepareRequest so an active Session can
 * decorate it, and each request is enabled or disabled from the current session config when
 * submitted. Reverse geocoding is served from a static GeocodeCache before the platform geocoder
 * is asked. Instances come from Builder, whose context is given to CoreSetup before any request
 * reads CoreSetup.getContext().
 */
package com.nornera.android.location;

import android.content.Context;
import android.location.Address;

import com.nornera.android.core.CoreSetup;
import com.nornera.android.core.base.Cache;
import com.nornera.android.core.base.ClassTags;
import com.nornera.android.core.util.JsonFields;
import com.nornera.android.core.util.Logger;
import com.nornera.android.core.util.ResponseCache;
import com.nornera.android.core.private_.ApiError;
import com.nornera.android.core.private_.ApiRequest;
import com.nornera.android.core.private_.EventSender;
import com.nornera.android.core.private_.FormRequest;
import com.nornera.android.core.private_.HttpRequest;
import com.nornera.android.core.private_.JsonResponses;
import com.nornera.android.core.private_.NetworkError;
import com.nornera.android.core.private_.NetworkUtils;
import com.nornera.android.core.private_.NoConnectionError;
import com.nornera.android.core.private_.QueuedApiRequest;
import com.nornera.android.core.private_.RequestExecutor;
import com.nornera.android.core.private_.RequestQueue;
import com.nornera.android.core.private_.ResultCallback;
import com.nornera.android.core.private_.Schedulers;
import com.nornera.android.core.private_.Session;
import com.nornera.android.core.private_.SessionConfig;
import com.nornera.android.core.private_.Subscription;
import com.nornera.android.core.private_.TaskCallback;
import com.nornera.android.core.private_.TaskExecutor;
import com.nornera.android.core.request.UserProfile;
import com.nornera.android.location.exception.LocationException;
import com.nornera.android.location.exception.VisitResultException;
import com.nornera.android.location.geofencing.GeofenceRequest;
import com.nornera.android.location.geofencing.GeofenceResponse;
import com.nornera.android.location.models.SerializableAddress;
import com.nornera.android.location.private_.DemographicsInfo;
import com.nornera.android.location.private_.DeviceInfo;
import com.nornera.android.location.private_.Endpoints;
import com.nornera.android.location.private_.GeocodeCache;
import com.nornera.android.location.private_.GeocoderUtils;
import com.nornera.android.location.private_.LocationConfig;
import com.nornera.android.location.private_.LocationIntentFactory;
import com.nornera.android.location.private_.LocationModule;
import com.nornera.android.location.private_.LocationServiceManager;
import com.nornera.android.location.private_.PermissionsRequest;
import com.nornera.android.location.private_.ReceiverChecks;
import com.nornera.android.location.private_.Visit;
import com.nornera.android.location.private_.VisitBodies;
import com.nornera.android.location.private_.VisitResult;
import com.nornera.android.location.private_.VisitResultParser;
import com.nornera.android.location.private_.VisitSender;
import com.nornera.android.location.private_.VisitsResultParser;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationServiceImpl implements LocationService
{

    private final static String TAG = ClassTags.tagFor(LocationServiceImpl.class);

    /**
     * Static, so all instances share one cache; each constructor call replaces it with a new
     * GeocodeCache.
     */
    private static GeocodeCache cache;

    private final EventSender sender;
    /**
     * Used by fetchConfig, fetchGeofences and registerUrls; its error handler is
     * LocationException.ERROR_HANDLER.
     */
    private final RequestQueue queue;
    /**
     * Optional; when it is null or inactive, requests go out without session decoration.
     */
    private final Session session;
    private final LocationConfig config;

    private LocationServiceImpl(Builder builder)
    {
        // Runs before anything else here; getAddress and every buildRequest later read
        // CoreSetup.getContext().
        CoreSetup.init(builder.context);
        queue = new RequestQueue();
        queue.setErrorHandler(LocationException.ERROR_HANDLER);
        cache = new GeocodeCache();
        session = builder.session;
        config = builder.config;
        // Built from the builder's cache and the location module key; an active session uses it to
        // decorate requests in prepareRequest.
        sender = new VisitSender(builder.cache, LocationModule.MODULE_KEY, TAG);
    }

    @Override
    public SerializableAddress getAddress(double latitude, double longitude)
    {
        // A cache hit returns at once; on a miss the geocoder is asked, and only a non-null
        // address is stored, so a failed lookup is tried again on the next call with the same
        // coordinates.
        SerializableAddress result = cache.get(latitude, longitude);
        if (result == null)
        {
            Address address = GeocoderUtils.reverse(CoreSetup.getContext(), latitude, longitude);
            if (address != null)
            {
                result = new SerializableAddress(address);
                cache.put(result, latitude, longitude);
            }
        }
        return result;
    }

    @Override
    public void fetchConfig(final ResultCallback<byte[]> callback)
    {
        ApiRequest<byte[]> request = new ApiRequest<byte[]>(queue) {
            @Override
            public byte[] parse(byte[] bytes) throws Throwable
            {
                return parseRaw(bytes);
            }

            @Override
            public HttpRequest buildRequest() throws Throwable
            {
                // The body is the device info built from the permissions request, with the
                // configured user profile's demographics combined into it by JsonFields.putInto.
                PermissionsRequest request = config.createRequest();
                UserProfile profile = config.getLocation();
                HttpRequest httpRequest = new HttpRequest(CoreSetup.getContext(), Endpoints.profileUrl());
                httpRequest.setHeader("Content-Type", "application/json");
                JSONObject info = DeviceInfo.toJson(request);
                JsonFields.putInto(DemographicsInfo.toJson(profile), info);
                httpRequest.setBody(info);
                prepareRequest(httpRequest);
                return httpRequest;
            }

            @Override
            public void onError(NetworkError error) throws Throwable
            {
                reportError(error);
            }

            // The config payload is handed back as the raw response bytes, with no parsing.
            public byte[] parseRaw(byte[] bytes) throws Throwable
            {
                return  bytes;
            }
        };

        // Enablement is read at submission, from the current SessionConfig or from
        // SessionConfig.DEFAULT_ENABLED when there is none.
        request.setEnabled(isEnabled());
        RequestExecutor.execute(request, callback);
    }

    @Override
    public void fetchGeofences(final GeofenceRequest geofenceRequest, final ResultCallback<GeofenceResponse> callback)
    {
        ApiRequest<GeofenceResponse> request = new ApiRequest<GeofenceResponse>(queue)
        {
            @Override
            public GeofenceResponse parse(byte[] bytes) throws Throwable
            {
                return parseGeofences(bytes);
            }

            @Override
            public HttpRequest buildRequest() throws Throwable
            {
                // The receiver registration check runs each time the request is built, before the
                // form body is assembled.
                ReceiverChecks.ensureRegistered(CoreSetup.getContext());

                FormRequest request = new FormRequest(CoreSetup.getContext(), Endpoints.geofencesUrl());
                // The geofence request serialises itself against this service's LocationConfig,
                // and app_id is added as a separate form parameter.
                request.setBody(geofenceRequest.toJson(CoreSetup.getContext(), config));
                request.setParam("app_id", LocationIntentFactory.getAppId(CoreSetup.getContext()));
                prepareRequest(request);
                return request;
            }

            public GeofenceResponse parseGeofences(byte[] bytes) throws Throwable
            {
                JSONObject json = JsonResponses.parser.parse(bytes);
                return GeofenceResponse.parse(json);
            }

            @Override
            public void onError(NetworkError error)
            {
                reportError(error);
            }
        };

        request.setEnabled(isEnabled());
        RequestExecutor.execute(request, callback);
    }

    @Override
    public void sendVisit(final Visit visit, final ResultCallback<VisitResult> callback)
    {
        // Unlike fetchConfig and fetchGeofences, both visit requests are built without the shared
        // queue.
        ApiRequest<VisitResult> request = new ApiRequest<VisitResult>()
        {

            @Override
            public VisitResult parse(byte[] bytes) throws Throwable
            {
                return parseVisit(bytes);
            }

            @Override
            public HttpRequest buildRequest() throws Throwable
            {
                // The visit and the app key are logged before the request is built.
                Logger.log(visit, "Visit Event");

                String appKey = LocationIntentFactory.getAppKey(CoreSetup.getContext());
                Logger.log(appKey);

                HttpRequest request = new HttpRequest(CoreSetup.getContext(), Endpoints.visitUrl());
                request.setHeader("Content-Type", "application/json");
                request.setBody(VisitBodies.build(config, visit));
                prepareRequest(request);
                return request;
            }

            @Override
            public void onError(NetworkError error)
            {
                reportError(error);
            }

            public VisitResult parseVisit(byte[] bytes) throws Throwable
            {
                try
                {
                    JSONObject json = JsonResponses.parser.parse(bytes);
                    // A null parse result yields a null VisitResult instead of an exception;
                    // malformed JSON becomes a VisitResultException that carries the cause.
                    return json != null ? new VisitResultParser().parse(json) : null;
                }
                catch (JSONException e)
                {
                    throw new VisitResultException("Invalid JSON received", e);
                }
            }
        };

        request.setEnabled(isEnabled());
        RequestExecutor.execute(request, callback);
    }

    @Override
    public void sendVisits(final Collection<Visit> visits, final ResultCallback<Set<VisitResult>> callback)
    {
        ApiRequest<Set<VisitResult>> request = new ApiRequest<Set<VisitResult>>()
        {

            @Override
            public Set<VisitResult> parse(byte[] bytes) throws Throwable
            {
                return parseVisits(bytes);
            }

            @Override
            public HttpRequest buildRequest() throws Throwable
            {
                Logger.log((Object) visits, "Visit Event");

                String appKey = LocationIntentFactory.getAppKey(CoreSetup.getContext());
                Logger.log(appKey);

                HttpRequest request = new HttpRequest(CoreSetup.getContext(), Endpoints.batchVisitUrl());
                request.setHeader("Content-Type", "application/json");
                // All visits go into one body posted to the batch endpoint, and the single
                // response document is parsed into a set of results.
                request.setBody(VisitBodies.build(config, visits));
                prepareRequest(request);
                return request;
            }

            @Override
            public void onError(NetworkError error)
            {
                reportError(error);
            }

            public Set<VisitResult> parseVisits(byte[] bytes) throws Throwable
            {
                try
                {
                    JSONObject json = JsonResponses.parser.parse(bytes);
                    // Same rules as parseVisit: null JSON gives null, and invalid JSON throws
                    // VisitResultException.
                    return json != null ? new VisitsResultParser().parse(json) : null;
                }
                catch (JSONException e)
                {
                    throw new VisitResultException("Invalid JSON received", e);
                }
            }
        };

        request.setEnabled(isEnabled());
        RequestExecutor.execute(request, callback);
    }

    @Override
    public List<Subscription> registerUrls(final Collection<String> urls, final ResultCallback<Void> callback)
    {
        // One count per URL. Each success or failure decrements it, and the completion that
        // reaches zero notifies the callback. With an empty collection no request runs and the
        // callback is told of success at once.
        final AtomicInteger remaining = new AtomicInteger(urls.size());
        final ResponseCache<ApiError> responseCache = new ResponseCache<>();
        final List<Subscription> result = new ArrayList<>();

        // Without a connection no request is created: NoConnectionError is delivered later on the
        // io scheduler, and a new empty list is returned.
        if (!NetworkUtils.isConnected(CoreSetup.getContext()))
        {
            TaskExecutor.newTask().on(Schedulers.io())
                        .then(new TaskCallback()
                        {
                            @Override
                            public void run()
                            {
                                if (callback != null)
                                {
                                    callback.onError(new NoConnectionError());
                                }
                            }
                        }).execute();

            return new ArrayList<>();
        }

        for (final String url : urls)
        {
            // Each URL gets its own queued request on the shared queue; the request has no body,
            // and its response content is discarded.
            QueuedApiRequest<Void> request = new QueuedApiRequest<Void>(queue)
            {

                @Override
                public Void parse(byte[] bytes) throws Throwable
                {
                    return parseVoid(bytes);
                }

                @Override
                public HttpRequest buildRequest() throws Throwable
                {
                    Logger.log((Object) url, "Register url");
                    HttpRequest request = new HttpRequest(CoreSetup.getContext(), url);
                    prepareRequest(request);
                    return request;
                }

                @Override
                public void onError(NetworkError error)
                {
                    reportError(error);
                }

                public Void parseVoid(byte[] bytes) throws Throwable
                {
                    // Success is signalled only by parse completing; the bytes are never read.
                    return null;
                }
            };

            request.setEnabled(isEnabled());

            // The callback is notified once every request has finished, with the last error if any
            result.add(Subscription.of(RequestExecutor.execute(request, new ResultCallback<Void>()
            {

                @Override
                public void onResult(Void result)
                {
                    // With a null callback nothing is counted or cached.
                    if (callback != null)
                    {
                        // Example with three URLs where the second fails: the counter goes 3, 2,
                        // 1, 0, the error is cached at the second completion, and the third
                        // success at zero reports that cached error instead of a result.
                        if (remaining.decrementAndGet() == 0)
                        {
                            ApiError error = responseCache.get();
                            if (error == null)
                            {
                                callback.onResult(null);
                            }
                            else
                            {
                                callback.onError(error);
                            }
                        }
                    }
                }

                @Override
                public void onError(ApiError error)
                {
                    if (callback != null)
                    {
                        responseCache.put(error);
                        // When the final completion is itself a failure, that error is passed on
                        // directly, without reading the cache.
                        if (remaining.decrementAndGet() == 0)
                        {
                            callback.onError(error);
                        }
                    }
                }
            })));
        }

        // Runs synchronously on the calling thread, before the empty subscription list is
        // returned.
        if (urls.isEmpty() && callback != null)
        {
            callback.onResult(null);
        }

        // Holds one Subscription per URL, in the collection's iteration order.
        return result;
    }

    private void prepareRequest(HttpRequest request)
    {
        // Requests are decorated only while the session reports itself active.
        if (session != null && session.isActive())
        {
            session.decorate(request, sender);
        }
    }

    private void reportError(NetworkError error)
    {
        LocationServiceManager.events().report(error);
    }

    private boolean isEnabled()
    {
        // Read fresh on each call, so a config change affects only requests submitted afterwards.
        SessionConfig config = LocationServiceManager.configs().current();
        return config != null ? config.isEnabled() : SessionConfig.DEFAULT_ENABLED;
    }

    /**
     * Collects the dependencies for the private constructor; any field left unset reaches the
     * constructor as null, and each setter returns the builder for chaining.
     */
    public static class Builder
    {
        private Context context;
        private Session session;
        private Cache cache;
        private LocationConfig config;

        public Builder setContext(Context context)
        {
            this.context = context;
            return this;
        }

        public Builder setSession(Session session)
        {
            this.session = session;
            return this;
        }

        public Builder setCache(Cache cache)
        {
            this.cache = cache;
            return this;
        }

        public Builder setConfig(LocationConfig config)
        {
            this.config = config;
            return this;
        }

        /**
         * Each build creates a new instance, which also replaces the shared static geocode cache.
         */
        public LocationServiceImpl build()
        {
            return new LocationServiceImpl(this);
        }
    }
}
