/*
 * Turns engine events into app-facing notifications: broadcasts to the configured receiver class,
 * calls to per-action circumstance handlers and places listeners, and engine events posted to an
 * event sink. The constructor subscribes `onEvent` to the event controller, which dispatches by
 * event type to the handlers below. Most handlers read their data from the native engine through
 * the message handle the event carries. Broadcasts need a receiver set through `setTargetListener`
 * or `setTargetClass`, and sink events need `setEventSink`; until then those outputs are skipped.
 * Start and stop responses also update a lock-guarded state that `awaitStarted` and `awaitStopped`
 * block on.
 */
package com.dalnelin.engine;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;

import com.dalnelin.FactualCircumstance;
import com.dalnelin.FactualConfigMetadata;
import com.dalnelin.FactualError;
import com.dalnelin.FactualException;
import com.dalnelin.FactualGarageRelease;
import com.dalnelin.FactualInfo;
import com.dalnelin.engine.api.ApiListener;
import com.dalnelin.engine.api.CallbackListener;
import com.dalnelin.engine.api.CallbackRegistry;
import com.dalnelin.engine.api.CircumstanceOccurrence;
import com.dalnelin.engine.api.FactualPlacesListener;
import com.dalnelin.engine.api.ListenerRegistry;
import com.dalnelin.engine.api.LocationParser;
import com.dalnelin.engine.api.Place;
import com.dalnelin.engine.configuration.v7_2_0.Circumstance;
import com.dalnelin.engine.configuration.v7_2_0.Config;
import com.dalnelin.engine.configuration.v7_2_0.GarageRelease;
import com.dalnelin.engine.event.Event;
import com.dalnelin.engine.event.EventController;
import com.dalnelin.engine.event.EventListener;
import com.dalnelin.engine.event.EventType;
import com.dalnelin.engine.event.MessageEvent;
import com.dalnelin.observationgraph.FactualClientReceiver;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TDeserializer;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TCompactProtocol;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityChange;
import unnamed.ActivityType;
import unnamed.AppStateEvent;
import unnamed.ConfidenceLevel;
import unnamed.EngineEvent;
import unnamed.EngineEventBuilder;
import unnamed.ErrorCode;
import unnamed.EventSink;
import unnamed.ExecutionMode;
import unnamed.LocationHolder;
import unnamed.LocationOrVisit;
import unnamed.PlaceAttachState;
import unnamed.TimestampedConfidence;
import unnamed.Visit;

/**
 * Handles engine {@link Event}s: broadcasts them to the target receiver class
 * set via {@link #setTargetListener(ApiListener)} or {@link #setTargetClass(Class)},
 * and forwards them to the action handlers, places listeners and event sink.
 */
class ApiEventHandler implements EventListener {

    private final String TAG = getClass().getName();

    private static final String BUNDLE_KEY = "bundle";
    private static final String CIRCUMSTANCE_MET_KEY = "circumstance_met";

    /**
     * Receiver that every broadcast is addressed to; while it is null, each send method returns
     * without building an intent.
     */
    private Class targetClass;

    private Context context;

    private ActionHandlers actionHandlers;
    /**
     * Destination for visit, place-attach, activity and foreground/background events; each of
     * those handlers does nothing while it is null.
     */
    private EventSink eventSink;

    /**
     * Monitor guarding `state`; `setState` notifies on it and `awaitState` waits on it.
     */
    private final Object lock = new Object();

    /**
     * Starts as STOPPED, so `awaitStopped` returns at once if no start response has arrived yet.
     */
    private EngineState state = EngineState.STOPPED;

    @SuppressWarnings("unchecked")
    public ApiEventHandler(EventController eventController,
                           ActionHandlers actionHandlers,
                           Context context) {
        // Subscribes to every event type that `onEvent` handles; types not registered here never
        // reach this handler.
        eventController.register(EventType.ENGINE_START_API_RESPONSE, ApiEventHandler.this);
        eventController.register(EventType.ENGINE_STOP_API_RESPONSE, ApiEventHandler.this);
        eventController.register(EventType.API_PLACE_CANDIDATES_RESPONSE, ApiEventHandler.this);
        eventController.register(EventType.API_CIRCUMSTANCE_OCCURRED, ApiEventHandler.this);
        eventController.register(EventType.API_CIRCUMSTANCE_ERROR, ApiEventHandler.this);
        eventController.register(EventType.TELEMETRY_LACK_PERMISSION, ApiEventHandler.this);
        eventController.register(EventType.ERROR_MESSAGE, ApiEventHandler.this);
        eventController.register(EventType.INFO_MESSAGE, ApiEventHandler.this);
        eventController.register(EventType.NEW_CONFIG, ApiEventHandler.this);
        eventController.register(EventType.ENGINE_STOP_API_RESPONSE, ApiEventHandler.this);
        eventController.register(EventType.FORCED_CONFIG_API_RESPONSE, ApiEventHandler.this);
        eventController.register(EventType.ENGINE_STATUS_BACKGROUND, ApiEventHandler.this);
        eventController.register(EventType.ENGINE_STATUS_FOREGROUND, ApiEventHandler.this);
        eventController.register(EventType.VISIT_MESSAGE, ApiEventHandler.this);
        eventController.register(EventType.PLACE_ATTACH_STATE_UPDATE, ApiEventHandler.this);
        eventController.register(EventType.API_ACTIVITY_UPDATE, ApiEventHandler.this);
        eventController.register(EventType.DIAGNOSTIC_MESSAGE, ApiEventHandler.this);
        this.actionHandlers = actionHandlers;
        this.context = context;
    }

    private Intent createReceiverIntent() {
        return new Intent(context, targetClass);
    }

    private TimestampedConfidence buildActivity(long timestamp, int type, int confidence) {
        // Converts the engine's integer activity type and confidence codes into their enum forms
        // through the enums' own lookups.
        return new TimestampedConfidence(timestamp, ActivityType.findByValue(type), ConfidenceLevel.fromValue(confidence));
    }

    /**
     * Declared to throw `FactualException`; `handleNewConfig` reports that as a config update
     * error.
     */
    private FactualConfigMetadata buildConfigMetadata(Config config) throws FactualException {
        FactualGarageRelease garageRelease = null;
        // A config without a garage release yields metadata whose garage release is null.
        if (config.isSetGarageRelease()) {
            GarageRelease gr = config.getGarageRelease();

            List<FactualCircumstance> circumstances = new ArrayList<FactualCircumstance>();
            for (Circumstance circ : gr.getCircumstances()) {
                circumstances.add(new FactualCircumstance(circ.getId(), circ.getExpression(), circ.getActionId(), circ.getName()));
            }
            garageRelease = new FactualGarageRelease(gr.getId(), circumstances);
        }

        // The metadata is stamped with the current time, not a time taken from the config.
        return new FactualConfigMetadata(new Date(),
                                         config.getTelemetry().getSendBufferSizeKb(),
                                         config.getTelemetry().getMaxBufferSizeKb(),
                                         EngineNative.getEngineVersion(),
                                         garageRelease);
    }

    /**
     * Decodes Thrift compact-protocol bytes into a `Config`, returning null on any `TException` so
     * the caller can report a parse error.
     */
    private Config parseConfig(byte[] configData) {
        Config config = new Config();
        TDeserializer deserializer = new TDeserializer(new TCompactProtocol.Factory());

        try {
            deserializer.deserialize(config, configData);
        } catch (TException ignored) {
            config = null;
        }
        return config;
    }

    private JSONObject getCandidatesJson(long handle) throws JSONException {
        // Throws `JSONException` if the native response is not a JSON object, and
        // `handlePlaceCandidates` turns that into a response-format error.
        String candidateJsonString = EngineNative.getCandidatesResponse(handle);
        return new JSONObject(candidateJsonString);
    }

    private void dispatchEngineStatus(ExecutionMode type) {
        if (eventSink != null) {
            // One timestamp is shared by the event and its payload so both report the same moment.
            long timestamp = System.currentTimeMillis();
            EngineEvent engineEvent = new EngineEventBuilder(timestamp).withPayload(new AppStateEvent(timestamp, type)).build();
            eventSink.post(engineEvent);
        }
    }

    private void sendIntent(Intent intent) {
        Logger.logVerbose(TAG, "Send " + intent.getAction() + " to " + targetClass.getName());
        // Wraps the intent in a broadcast `PendingIntent` with request code 0 and
        // `FLAG_UPDATE_CURRENT`, then sends it with the same intent as fill-in. A cancelled
        // `PendingIntent` is only logged, so the notification is lost without an error reaching
        // the caller.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        try {
            pendingIntent.send(context, 0, intent);
        } catch (PendingIntent.CanceledException e) {
            Logger.logError(TAG, e.getMessage());
        }
    }

    private final void putStringExtra(Intent intent, String data) {
        Bundle bundle = new Bundle();
        // The string is keyed by the `String` class name, the same class-name keying
        // `putParcelableExtras` uses.
        bundle.putString(String.class.getName(), data);
        intent.putExtra(BUNDLE_KEY, bundle);
    }

    /**
     * Puts each item into one bundle keyed by its class name, so a later item of the same class
     * replaces an earlier one. `putExtra` under `BUNDLE_KEY` also replaces any bundle already on
     * the intent.
     */
    private final void putParcelableExtras(Intent intent, Parcelable... data) {
        Bundle bundle = new Bundle();
        for (Parcelable p : data) {
            Logger.logVerbose(TAG, "Packing data " + p.getClass().getName());
            bundle.putParcelable(p.getClass().getName(), p);
        }
        intent.putExtra(BUNDLE_KEY, bundle);
    }

    private void sendConfigLoad(FactualConfigMetadata config) {
        if (targetClass != null) {
            Intent intent = createReceiverIntent().setAction("com.dalnelin.engine.CONFIG_LOAD");
            putParcelableExtras(intent, config);
            sendIntent(intent);
        }
    }

    private void handleErrorMessage(MessageEvent event) {
        long handle = event.getHandle();
        // Both the text and the code come from the same native message handle.
        sendError(EngineNative.getMessageErrorText(handle),
                  EngineNative.getMessageErrorCode(handle));
    }

    /**
     * Blocks until `state` equals `desiredState` or `timeoutMs` elapses. A timeout is logged but
     * not reported to the caller, and the final state log runs only on success.
     */
    private void awaitState(EngineState desiredState, int timeoutMs) {
        synchronized(lock) {
            long startTime = System.currentTimeMillis();
            long timeToWait = timeoutMs;
            while (state != desiredState) {
                // This check must come before the wait, because `wait(0)` would block with no time
                // limit.
                if (timeToWait <= 0) {
                    Logger.logDebug(TAG, "Waiting for Engine state '"
                            + desiredState.toString() + "' failed");
                    return;
                }
                try {
                    lock.wait(timeToWait);
                } catch (InterruptedException e) {
                    // Ignore this, timeout is already controlled.
                }
                // Recomputes the remaining time from the start, so spurious wakeups and interrupts
                // do not extend the total. For example, with 1000 ms and a wakeup at 300 ms, 700
                // ms remain.
                timeToWait = timeoutMs - (System.currentTimeMillis() - startTime);
            }
        }
        Logger.logDebug(TAG, "state changed to: " + desiredState.toString());
    }

    private void sendInfo(String info) {
        if (targetClass != null) {
            Intent intent = createReceiverIntent().setAction("com.dalnelin.engine.INFO");
            putParcelableExtras(intent, new FactualInfo(info));
            sendIntent(intent);
        }
    }

    private void sendError(String message, int value) {
        if (targetClass != null) {
            Intent intent = createReceiverIntent().setAction("com.dalnelin.engine.ERROR");
            putParcelableExtras(intent, new FactualError(message, value));
            sendIntent(intent);
        }
    }

    private FactualCircumstance buildCircumstanceError(long handle) {
        return new FactualCircumstance(EngineNative.getCircumstanceErrorId(handle),
                                       EngineNative.getCircumstanceErrorExpression(handle),
                                       EngineNative.getCircumstanceErrorActionId(handle),
                                       EngineNative.getCircumstanceErrorName(handle));
    }

    /**
     * Returns a raw map from action id to the occurrences of met circumstances, or null if the
     * JSON is malformed.
     */
    @SuppressWarnings("unchecked")
    private Map parseCircumstances(String circumstances) {
        Map<String, List<CircumstanceOccurrence>> occurrenceMap = null;
        try {
            JSONObject circumstancesJson = new JSONObject(circumstances);
            // The location is parsed once from the top-level object and shared by every occurrence
            // built below.
            Location location = LocationParser.parseLocation(circumstancesJson);
            JSONArray circumstancesArray = circumstancesJson.getJSONArray("circumstances");
            occurrenceMap = new HashMap<String, List<CircumstanceOccurrence>>();
            for (int i = 0; i < circumstancesArray.length(); i++) {
                JSONObject circumstanceJson = circumstancesArray.getJSONObject(i);
                // Entries whose met flag is false are skipped. A missing flag throws and nulls the
                // whole result.
                if (circumstanceJson.getBoolean(CIRCUMSTANCE_MET_KEY)) {
                    CircumstanceOccurrence currObservation = PlaceResponseParser.buildAtAndNearResult(circumstanceJson, location);
                    String actionId = currObservation.getCircumstance().getActionId();
                    //add to the map
                    if (!occurrenceMap.containsKey(actionId)) {
                        occurrenceMap.put(actionId, new ArrayList<CircumstanceOccurrence>());
                    }
                    occurrenceMap.get(actionId).add(currObservation);
                }
            }
        } catch (JSONException ignored) {
            // Any JSON failure discards even a partly filled map, so the caller sees null rather
            // than partial results.
            occurrenceMap = null;
        }
        return occurrenceMap;
    }

    private void sendStarted() {
        if (targetClass != null) {
            sendIntent(createReceiverIntent().setAction("com.dalnelin.engine.STARTED"));
        }
    }

    private void handleInfoMessage(MessageEvent event) {
        sendInfo(EngineNative.getMessageInfoText(event.getHandle()));
    }

    /**
     * Never returns null. A JSON failure keeps the places parsed before it: if the second element
     * of three is not an object, only the first is returned, and a non-array string gives an empty
     * list.
     */
    private List parsePlaces(String jsonString) {
        List<Place> arrayList = new ArrayList<Place>();
        try {
            JSONArray array = new JSONArray(jsonString);
            for (int i = 0; i < array.length(); i++) {
                arrayList.add(new Place(array.getJSONObject(i)));
            }
        } catch (JSONException e) {
            Logger.logDebug(TAG, "unable to convert json to places");
        }
        return arrayList;
    }

    private void sendStopped() {
        if (targetClass != null) {
            sendIntent(createReceiverIntent().setAction("com.dalnelin.engine.STOPPED"));
        }
    }

    private void handleDiagnosticMessage(MessageEvent event) {
        String message = EngineNative.getDiagnosticStringFromMessage(event.getHandle());
        if (targetClass != null) {
            Intent intent = createReceiverIntent().setAction("com.dalnelin.engine.DIAGNOSTIC_MESSAGE");
            putStringExtra(intent, message);
            sendIntent(intent);
        }
    }

    private void sendGarageSync() {
        if (targetClass != null) {
            sendIntent(createReceiverIntent().setAction("com.dalnelin.engine.GARAGE_SYNC"));
        }
    }

    /**
     * The whole config path, including its parse error reports, is skipped while no receiver is
     * set, since its only output is a broadcast.
     */
    private void handleNewConfig(MessageEvent event) {
        Logger.logDebug("ApiEventHandler", "handling new config message");
        if (targetClass != null) {
            long handle = event.getHandle();
            byte[] configBytes = EngineNative.getConfigBytes(handle);
            Config config = parseConfig(configBytes);
            if (config == null) {
                // Error codes in this method use the enum ordinal, unlike the other handlers,
                // which use `getValue()`.
                sendError("unable to parse config", ErrorCode.CONFIG_UPDATE_ERROR.ordinal());
                return;
            }
            try {
                sendConfigLoad(buildConfigMetadata(config));
            } catch (FactualException e) {
                sendError(e.getMessage(), ErrorCode.CONFIG_UPDATE_ERROR.ordinal());
            }
        }
    }

    private void reportLackOfPermission() {
        sendInfo("Telemetry not logged because there was a lack of permissions");
    }

    private void handlePlaceCandidates(MessageEvent event) {
        long handle = event.getHandle();
        // Results go to the places listener carried by the message, not to the receiver class, so
        // they are delivered even when no receiver is set.
        FactualPlacesListener placesListener = EngineNative.getPlacesListener(handle);
        int errorCodeValue = EngineNative.getMessageErrorCode(handle);
        ErrorCode errorCode = ErrorCode.fromValue(errorCodeValue);

        // NONE means success and leads to parsing the candidates. A parse failure reports
        // `API_RESPONSE_FORMAT_ERROR`'s own value, while the other branches pass the engine's
        // original code on with a matching message.
        if (errorCode == ErrorCode.NONE) {
            try {
                placesListener.onPlaces(PlaceResponseParser.buildCandidatesResponse(getCandidatesJson(handle)));
            } catch (JSONException e) {
                placesListener.onError(new FactualError(EngineNative.getApiResponseFormatErrorText(),
                        ErrorCode.API_RESPONSE_FORMAT_ERROR.getValue()));
            }
        } else if (errorCode == ErrorCode.ENGINE_NOT_STARTED) {
            placesListener.onError(
                    new FactualError(EngineNative.getEngineNotStartedErrorText(), errorCodeValue));
        } else if (errorCode == ErrorCode.LOCATION_REQUEST_ERROR) {
            placesListener.onError(
                    new FactualError(EngineNative.getNoLocationErrorText(), errorCodeValue));
        } else {
            placesListener.onError(
                    new FactualError(EngineNative.getPlacesErrorText(), errorCodeValue));
        }
    }

    private void handleCircumstancesOccurred(MessageEvent event) {

        // Null here means the circumstances JSON could not be parsed. That is reported once as an
        // internal circumstance error, with no handler called.
        Map<String, List<CircumstanceOccurrence>> circumstances =
                parseCircumstances(EngineNative.getCircumstancesResponse(event.getHandle()));

        if (circumstances != null) {
            //then we go to the action based api, and send them out.
            for (Map.Entry<String, List<CircumstanceOccurrence>> circs : circumstances.entrySet()) {
                String actionId = circs.getKey();
                // Each action id is checked separately, so one unregistered id produces an error
                // for that id while the other ids still reach their handlers.
                if (actionHandlers.hasHandler(actionId)) {
                    actionHandlers.getHandler(actionId).onCircumstances(circs.getValue());
                } else {
                    // The unregistered action id is appended directly to the native message text.
                    sendError(EngineNative.getActionNotRegisteredText() + actionId, ErrorCode.ACTION_NOT_REGISTERED_ERROR.getValue());
                }
            }
        } else {
            sendError(EngineNative.getCircumstanceErrorText(), ErrorCode.INTERNAL_CIRCUMSTANCE_ERROR.getValue());
        }
    }

    private void handleCircumstanceError(MessageEvent event) {
        long handle = event.getHandle();

        FactualCircumstance circumstance = buildCircumstanceError(handle);
        int errorCode = EngineNative.getMessageErrorCode(handle);

        String actionId = circumstance.getActionId();

        // A circumstance error for an action with no registered handler is dropped without any
        // broadcast.
        if (actionHandlers.hasHandler(actionId)) {
            actionHandlers.getHandler(actionId).onCircumstanceError(circumstance,
                                        new FactualError(EngineNative.getCircumstanceErrorText(), errorCode));
        }
    }

    private void handleVisitMessage(MessageEvent event) {
        if (eventSink != null) {
            long visitMessageHandle = event.getHandle();

            long locationHandle = EngineNative.getLocationHandleFromVisitMessage(visitMessageHandle);
            Location location = EngineNative.getLocationFromLocationHandle(locationHandle);

            int visitType = EngineNative.getVisitTypeFromVisitMessage(visitMessageHandle);

            LocationOrVisit locationOrVisit;

            // A visit type of 0 is sent as a plain location. Any other value is sent as a visit
            // with its dwell time.
            if (visitType == 0) {
                locationOrVisit =
                        new LocationOrVisit(new LocationHolder(location), null);
            } else {
                long dwellTime = EngineNative.getDwellTimeFromVisitMessage(visitMessageHandle);
                // Integer division by 1000 truncates, so 125999 becomes 125 seconds.
                long dwellTimeSecs = dwellTime / 1000;
                Visit visit = new Visit(location, dwellTimeSecs);

                locationOrVisit = new LocationOrVisit(null, visit);
            }

            // The event is timestamped with the location's fix time, not the time of handling.
            EngineEvent engineEvent = new EngineEventBuilder(location.getTime()).withPayload(locationOrVisit).build();
            eventSink.post(engineEvent);
        }
    }

    private void handlePlaceAttachState(MessageEvent event) {
        if (eventSink != null) {
            long engineMessageHandle = event.getHandle();
            long locationHandle = EngineNative.getLocationHandleFromPlaceStateMessage(engineMessageHandle);

            Location location = EngineNative.getLocationFromLocationHandle(locationHandle);
            // The three place lists are parsed independently, and each falls back to an empty or
            // partial list on bad JSON rather than aborting the event.
            List currentPlaces = parsePlaces(EngineNative.getCurrentPlacesFromPlaceStateMessage(engineMessageHandle));
            List attachedPlaces = parsePlaces(EngineNative.getNewlyAttachedPlacesFromPlaceStateMessage(engineMessageHandle));
            List detachedPlaces = parsePlaces(EngineNative.getRemovedPlacesFromPlaceStateMessage(engineMessageHandle));

            PlaceAttachState placeAttachState = new PlaceAttachState(location, currentPlaces, attachedPlaces, detachedPlaces);

            EngineEvent engineEvent = new EngineEventBuilder(location.getTime()).withPayload(placeAttachState).build();
            eventSink.post(engineEvent);
        }
    }

    private ActivityChange buildActivityUpdate(MessageEvent event) {
        long messageHandle = event.getHandle();

        TimestampedConfidence currentActivity = buildActivity(EngineNative.getCurrentActivityTimestamp(messageHandle),
                                                              EngineNative.getCurrentActivityType(messageHandle),
                                                              EngineNative.getCurrentActivityConfidence(messageHandle));
        TimestampedConfidence previousActivity = buildActivity(EngineNative.getPreviousActivityTimestamp(messageHandle),
                                                               EngineNative.getPreviousActivityType(messageHandle),
                                                               EngineNative.getPreviousActivityConfidence(messageHandle));

        // A previous-activity timestamp of 0 marks that there is no earlier activity, so the
        // change carries null instead of a zero-time entry.
        if (previousActivity.getTimestamp() == 0) {
            previousActivity = null;
        }

        return new ActivityChange(currentActivity, previousActivity);
    }

    private void handleActivityUpdate(MessageEvent event) {
        if (eventSink != null) {
            ActivityChange activityChange = buildActivityUpdate(event);

            // The event time is the current activity's timestamp.
            EngineEvent engineEvent = new EngineEventBuilder(activityChange.getCurrentActivity().getTimestamp()).withPayload(activityChange).build();
            eventSink.post(engineEvent);
        }
    }

    void awaitStarted(int timeoutMs) {
        awaitState(EngineState.STARTED, timeoutMs);
    }

    /**
     * A `CallbackListener` is served through the `DefaultEngineCallbacks` receiver and the
     * callback registry. Any other listener goes to the `FactualClientReceiver` and the listener
     * registry. A later call replaces the receiver class set by an earlier one.
     */
    void setTargetListener(ApiListener listener) {
        if (listener instanceof CallbackListener) {
            targetClass = DefaultEngineCallbacks.class;
            CallbackRegistry.register((CallbackListener) listener);
        } else {
            targetClass = FactualClientReceiver.class;
            ListenerRegistry.setListener(listener);
        }
    }

    @Override
    public void onEvent(Event event) {
        // The message-bearing types are cast to `MessageEvent` so their native handle can be read.
        // The status, start, stop, forced-config and permission types need no handle.
        switch (event.getType()) {
            case ENGINE_START_API_RESPONSE:
                // State is updated before the broadcast, so threads in `awaitStarted` are released
                // even if no receiver is set.
                setState(EngineState.STARTED);
                sendStarted();
                break;
            case ENGINE_STOP_API_RESPONSE:
                // State is updated before the broadcast, so threads in `awaitStopped` are released
                // even if no receiver is set.
                setState(EngineState.STOPPED);
                sendStopped();
                break;
            case FORCED_CONFIG_API_RESPONSE:
                sendGarageSync();
                break;
            case API_PLACE_CANDIDATES_RESPONSE:
                handlePlaceCandidates((MessageEvent)event);
                break;
            case API_CIRCUMSTANCE_OCCURRED:
                handleCircumstancesOccurred((MessageEvent)event);
                break;
            case API_CIRCUMSTANCE_ERROR:
                handleCircumstanceError((MessageEvent)event);
                break;
            case TELEMETRY_LACK_PERMISSION:
                reportLackOfPermission();
                break;
            case ERROR_MESSAGE:
                handleErrorMessage((MessageEvent)event);
                break;
            case INFO_MESSAGE:
                handleInfoMessage((MessageEvent)event);
                break;
            case NEW_CONFIG:
                handleNewConfig((MessageEvent)event);
                break;
            case ENGINE_STATUS_FOREGROUND:
                dispatchEngineStatus(ExecutionMode.FOREGROUND);
                break;
            case ENGINE_STATUS_BACKGROUND:
                dispatchEngineStatus(ExecutionMode.BACKGROUND);
                break;
            case VISIT_MESSAGE:
                handleVisitMessage((MessageEvent)event);
                break;
            case PLACE_ATTACH_STATE_UPDATE:
                handlePlaceAttachState((MessageEvent)event);
                break;
            case API_ACTIVITY_UPDATE:
                handleActivityUpdate((MessageEvent)event);
                break;
            case DIAGNOSTIC_MESSAGE:
                handleDiagnosticMessage((MessageEvent)event);
                break;
            default:
                break;
        }
    }

    void setState(EngineState state) {
        // `notifyAll` wakes every waiter, and each one rechecks `state` against its own desired
        // value.
        synchronized(lock) {
            this.state = state;
            lock.notifyAll();
        }
    }

    /**
     * Sets the receiver directly, without registering any listener.
     */
    void setTargetClass(Class receiver) {
        this.targetClass = receiver;
    }

    void setEventSink(EventSink eventSink) {
        this.eventSink = eventSink;
    }

    void awaitStopped(int timeout) {
        awaitState(EngineState.STOPPED, timeout);
    }
}
