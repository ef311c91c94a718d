/*
 * Java wrapper around one native engine instance, addressed by the handle returned at
 * construction. Most methods forward to EngineNative with that handle. The drivers, the context
 * info and the event handler share one EventController, through which native events and status
 * messages flow. Action handlers live in a static registry shared by all instances, so they can be
 * registered before any engine exists. Start and stop set the expected state on the event handler,
 * call native code, then call the handler's await with a timeout.
 */
package com.dalnelin.engine;

import android.content.Context;
import android.location.Location;

import com.dalnelin.FactualCircumstance;
import com.dalnelin.FactualException;
import com.dalnelin.engine.api.ActionHandler;
import com.dalnelin.engine.api.ApiConfig;
import com.dalnelin.engine.api.CircumstanceException;
import com.dalnelin.engine.api.EngineListener;
import com.dalnelin.engine.api.FactualPlacesListener;
import com.dalnelin.engine.api.PlaceCandidateResponse;
import com.dalnelin.engine.api.VisitConfidence;
import com.dalnelin.engine.driver.ActivityDriver;
import com.dalnelin.engine.driver.LocationDriver;
import com.dalnelin.engine.driver.NetworkDriver;
import com.dalnelin.engine.event.EngineEvent;
import com.dalnelin.engine.event.EventController;
import com.dalnelin.engine.telemetry.ContextInfo;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.LocationResult;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.EventCallback;

class NativeEngine {

  /**
   * Passed to native calls in place of a location-derived value when no location is given.
   */
  private static final long NO_DELAY = 0L;
  private static final double METERS_PER_KM = 1000d;

  /**
   * Directory name appended to the app data directory to form the native engine path.
   */
  private final String ENGINE_TAG = "factual-engine";

  /**
   * 240000 ms (4 minutes); start and stop use it for their awaits.
   */
  public static final int DEFAULT_TIMEOUT_MS = 4 * 60 * 1000;
  private static final ActionRegistry ACTION_REGISTRY = new ActionRegistry();

  private final NetworkDriver networkDriver;
  private final LocationDriver locationDriver;
  private final ActivityDriver activityDriver;
  private final ContextInfo contextInfo;
  private final ApiEventHandler eventHandler;
  private final EventController eventController;
  private final long engineHandle;

  /**
   * Kept both here and in the event handler; null means no listener.
   */
  private /* nullable */ EngineListener listener;

  /**
   * Requires the circumstance and all four of its fields to be non-null.
   */
  private boolean isValidCircumstance(/* nullable */ FactualCircumstance circumstance) {
    return circumstance != null &&
            circumstance.getActionId() != null &&
            circumstance.getExpression() != null &&
            circumstance.getCircumstanceId() != null &&
            circumstance.getName() != null;
  }

  private boolean isValidCircumstanceWithExpression(/* nullable */ FactualCircumstance circumstance) {
    return isValidCircumstance(circumstance) &&
            circumstance.getExpression() != null;
  }

  /**
   * Loads the native library before the native initialization call. The EventController is built
   * first because each driver and the event handler take it. The native engine is initialized last
   * with all of them, and its handle is stored for every later call.
   */
  public NativeEngine(Context context) throws FactualException {

    EngineNative.loadNativeLibrary();
    eventController = new EventController();
    networkDriver = new NetworkDriver(context, eventController);
    locationDriver = new LocationDriver(context, eventController);
    activityDriver = new ActivityDriver(context, eventController);
    contextInfo = new ContextInfo(context);
    eventHandler = new ApiEventHandler(eventController, ACTION_REGISTRY,
            context.getApplicationContext());

    // For example, a data directory D gives D/factual-engine.
    final String enginePath = getEnginePath(context);
    engineHandle = EngineNative.initializeNativeEngine(enginePath, this.eventController, networkDriver,
            locationDriver, activityDriver, contextInfo);

  }

  /**
   * Static, so it works without an engine instance.
   */
  public static void registerAction(String id, ActionHandler action) {
    ACTION_REGISTRY.register(id, action);
  }

  /**
   * A null map is ignored. Each entry needs a String key and an ActionHandler value, or the cast
   * throws ClassCastException.
   */
  public static void registerActions(/* nullable */ Map actions) {
    if (actions != null) {
      for (Map.Entry e : (Set<Map.Entry>) actions.entrySet()) {
        registerAction((String) e.getKey(), (ActionHandler) e.getValue());
      }
    }
  }

  public static ActionRegistry getActionRegistry() {
    return ACTION_REGISTRY;
  }

  public static void unregisterAction(String id) throws FactualException {
    ACTION_REGISTRY.unregister(id);
  }

  public static boolean isObservationGraphEnabled() {
    return EngineNative.isFactualObservationGraph();
  }

  public static boolean isAdIdEnabled() {
    return EngineNative.isAdIdEnabled();
  }

  public EventController getEventController(){
    return eventController;
  }

  public String getEnginePath(Context context) {
    return context.getApplicationInfo().dataDir + "/" + ENGINE_TAG;
  }

  /**
   * A null location passes NO_DELAY (0); otherwise the value from LocationDriver.toNativeLocation
   * is passed.
   */
  public void runCircumstances(Location location) throws CircumstanceException {
    long now = location != null ? LocationDriver.toNativeLocation(location) : NO_DELAY;
    EngineNative.runCircumstances(getEngineHandle(), now);
  }

  /**
   * Rejects circumstances that fail the non-null checks before reaching native code. Fields are
   * passed in the order id, expression, action id, name.
   */
  public void registerCircumstance(FactualCircumstance circumstance) throws CircumstanceException {
    if (!isValidCircumstanceWithExpression(circumstance)) {
      throw new CircumstanceException("Invalid FactualCirumstance object");
    }
    EngineNative.registerCircumstance(
            getEngineHandle(), circumstance.getCircumstanceId(), circumstance.getExpression(),
            circumstance.getActionId(), circumstance.getName());
  }

  public void genPlaceCandidates(FactualPlacesListener listener, /* nullable */ Location location) {
    long timestampMs = location != null ? LocationDriver.toNativeLocation(location) : NO_DELAY;
    EngineNative.genPlaceCandidates(getEngineHandle(), listener, timestampMs);
  }

  /**
   * Converts the candidates to JSON, mapping a JSONException to FactualException. Null id lists
   * become empty arrays. toArray with a zero-length String array returns a new array of the list's
   * size, so non-String elements raise ArrayStoreException. A null config is passed to native code
   * as null.
   */
  @SuppressWarnings("unchecked")
  public void verifyPlaces(PlaceCandidateResponse candidates, List atPlaceIds,
                           List nearPlaceIds, /* nullable */ JSONObject config)
      throws FactualException {

    JSONObject candidateJson;
    try {
      candidateJson = candidates.toJson();
    } catch (JSONException e) {
      throw new FactualException("Place response format error");
    }

    String[] atPlaces = new String[0];
    String[] nearPlaces = new String[0];
    if (atPlaceIds != null) {
      atPlaces = (String[]) atPlaceIds.toArray(atPlaces);
    }
    if (nearPlaceIds != null) {
      nearPlaces = (String[]) nearPlaceIds.toArray(nearPlaces);
    }
    String configJson = config != null ? config.toString() : null;
    EngineNative.verifyPlaces(getEngineHandle(), candidateJson.toString(), atPlaces, nearPlaces,
            configJson);
  }

  /**
   * Stored here and also pushed to the event handler. Passing null clears both.
   */
  public void setListener(/* nullable */ EngineListener listener) {
    this.listener = listener;
    eventHandler.setTargetListener(listener);
  }

  public void setCallback(EventCallback callback) {
    eventHandler.setEventSink(callback);
  }

  public void setBackgroundEnabled(boolean enabled) {
    EngineNative.setBackgroundEnabled(getEngineHandle(), enabled);
  }

  /**
   * The native int is mapped through VisitConfidence.fromValue.
   */
  public VisitConfidence getVisitConfidence() {
    return VisitConfidence.fromValue(EngineNative.getVisitConfidence(getEngineHandle()));
  }

  /**
   * confidence must be non-null; its int value goes to native code.
   */
  public void setVisitConfidence(VisitConfidence confidence) {
    EngineNative.setVisitConfidence(getEngineHandle(), confidence.getValue());
  }

  public long getLocationTime() {
    return locationDriver.getLocationTime();
  }

  public void onActivityResult(ActivityRecognitionResult result) {
    activityDriver.onActivityResult(result);
  }

  public void onLocationResult(LocationResult result) {
    locationDriver.onLocationResult(result);
  }

  public void registerActivityReceiver(Class receiver) {
    activityDriver.setReceiver(receiver);
  }

  /**
   * One receiver class feeds both the event handler and the location driver.
   */
  public void registerReceiver(Class receiver) {
    eventHandler.setTargetClass(receiver);
    locationDriver.setReceiver(receiver);
  }

  public LocationDriver getLocationDriver() {
      return locationDriver;
  }

  /**
   * Status events go through the EventController, not straight to native code.
   */
  void notifyForeground() {
    final int code = EngineEvent.ENGINE_STATUS_FOREGROUND.getValue();
    eventController.sendEngineStatus(code);
  }

  void notifyBackground() {
    final int code = EngineEvent.ENGINE_STATUS_BACKGROUND.getValue();
    eventController.sendEngineStatus(code);
  }

  public void start(String apiKey) throws FactualException {
    startWithTimeout(apiKey, DEFAULT_TIMEOUT_MS);
  }

  /**
   * The state is set to STARTING before the native start so the event handler can track the
   * transition; the await then uses timeoutMs.
   */
  public void startWithTimeout(String apiKey, int timeoutMs) throws FactualException {
    eventHandler.setState(EngineState.STARTING);
    startEngine(apiKey);
    eventHandler.awaitStarted(timeoutMs);
  }

  /**
   * The key is checked before any native call; an invalid key throws FactualException.
   */
  public void startEngine(String apiKey) throws FactualException {
    if (!ApiConfig.isValidApiKey(apiKey)) {
      throw new FactualException("API key cannot be empty, null, or non-alphanumeric.");
    }
    EngineNative.start(getEngineHandle(), apiKey);
  }

  /**
   * Mirrors start: it sets STOPPING, calls the native stop, then awaits with the 4-minute timeout,
   * all on the calling thread.
   */
  public void stop() {
    eventHandler.setState(EngineState.STOPPING);
    EngineNative.stopEngine(getEngineHandle());
    eventHandler.awaitStopped(DEFAULT_TIMEOUT_MS);
  }

    public long getEngineHandle() {
        return engineHandle;
    }

    public void unregisterCircumstance(String circumstanceId) throws CircumstanceException {
       EngineNative.unregisterCircumstance(getEngineHandle(), circumstanceId);
    }

    /**
     * Unknown native values become null through EngineState.fromValue, so comparisons with STARTED
     * fail.
     */
    public EngineState getEngineState() {
        return EngineState.fromValue(EngineNative.getEngineState(getEngineHandle()));
    }

    public void enableCircumstance(String circumstanceId) throws CircumstanceException {
        EngineNative.enableCircumstance(getEngineHandle(), circumstanceId);
    }

    public void disableCircumstance(String circumstanceId) throws CircumstanceException {
        EngineNative.disableCircumstance(getEngineHandle(), circumstanceId);
    }

    /**
     * Builds a native message handle from the text and hands it to the EventController as a
     * TELEMETRY_LOG_EVENT.
     */
    public void sendDebugTelemetry(String message) {
        long handle = EngineNative.createDebugTelemetryMessageHandle(message);
        eventController.sendNativeMessage(
                EngineEvent.TELEMETRY_LOG_EVENT.getValue(),
                handle);
    }

    public String getDeviceId() {
        return EngineNative.getDeviceId(getEngineHandle());
    }

    public void requestConfigUpdate() {
        EngineNative.requestOnDemandConfigUpdate(getEngineHandle());
    }

    public void forceTelemetrySend() {
        EngineNative.forceTelemetrySend(getEngineHandle());
    }

    protected void forceTelemetrySendInternal() {
        EngineNative.forceTelemetrySendInternal(getEngineHandle());
    }
}
