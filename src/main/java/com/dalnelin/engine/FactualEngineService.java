/*
 * Android Service that owns one process-wide engine and drives its lifecycle, with all of its
 * state held in static fields. initialize or onStartCommand lazily creates the config, the
 * NativeEngine and a single HandlerThread handler. Most engine calls are then posted to that
 * handler as small Runnable tasks, so they run one at a time off the caller's thread. A listener,
 * callback or receiver set before the engine exists is kept in a pending field and applied when
 * the engine is created. Engine startup runs on a separate thread, and callers that need a running
 * engine wait on the engine's monitor until that thread notifies it or the timeout passes.
 */
package com.dalnelin.engine;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.dalnelin.FactualCircumstance;
import com.dalnelin.FactualError;
import com.dalnelin.FactualException;
import com.dalnelin.engine.api.ActionHandler;
import com.dalnelin.engine.api.ApiConfig;
import com.dalnelin.engine.api.CircumstanceException;
import com.dalnelin.engine.api.EngineListener;
import com.dalnelin.engine.api.FactualPlacesListener;
import com.dalnelin.engine.api.ReceiverActionHandler;
import com.dalnelin.engine.api.VisitConfidence;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.LocationResult;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

import unnamed.ErrorCode;
import unnamed.EventCallback;
import unnamed.ReceiverEventCallback;

public abstract class FactualEngineService extends Service implements ForegroundListener {

  static String TAG = FactualEngineService.class.getName();

  /**
   * Upper bound, in milliseconds, on how long waitForEngine blocks (60 seconds).
   */
  private static int RETRY_TIMEOUT_MS = 60000;

  /**
   * Set when onStartCommand begins a start and cleared by stopSelfAndReset, so repeated start
   * commands do not start the engine twice.
   */
  private static boolean started = false;
  private static Context appContext = null;

  protected static NativeEngine engine = null;
  protected static ApiConfig apiConfig = null;

  private static Class pendingReceiver = null;
  /**
   * EngineStartTask also reads this directly to report start failures. It keeps its value even
   * after it has been handed to the engine.
   */
  static EngineListener pendingListener = null;
  private static EventCallback pendingCallback = null;
  /**
   * Serial handler on a background HandlerThread. It stays null until createHandler runs, so the
   * posting methods require initialize or onStartCommand to have run first.
   */
  protected static Handler handler;

  /**
   * Clears the config, engine, foreground detector and handler so the next initialize builds fresh
   * ones. The pending fields and started are left untouched.
   */
  protected static void resetState() {
    appContext = null;
    apiConfig = null;
    engine = null;
    ForegroundDetector.reset();
    handler = null;
  }

  @Override
  public void onBecameForeground() {
    notifyForeground();
  }

  @Override
  public void onBecameBackground() {
    notifyBackground();
  }

  @Override
  public void onTrimMemory(int level) {
  }

    /**
     * Each piece is created only if absent, so repeated calls keep the first context and the
     * existing objects. The pending receiver is cleared once it is applied to a new config, while
     * the pending listener and callback stay set. appContext is assigned before createHandler
     * because createHandler reads it.
     */
    private static void initializeEngine(Context context) throws FactualException  {
    if (appContext == null) {
      appContext = context;
    }
    if (apiConfig == null) {
      apiConfig = new ApiConfig(context);
      if (pendingReceiver != null) {
        apiConfig.setReceiver(pendingReceiver);
        pendingReceiver = null;
      }
    }
    if (engine == null) {
      engine = new NativeEngine(context);
      if (pendingListener != null) {
        engine.setListener(pendingListener);
      }
      if (pendingCallback != null) {
        engine.setCallback(pendingCallback);
      }
    }
    createHandler();
  }


  /**
   * The config is updated before the engine, so if getEngine or the native registration throws,
   * the config already holds the circumstance. JSON and FactualException errors are rethrown as
   * CircumstanceException with the same message.
   */
  protected static void registerCircumstance (FactualCircumstance circumstance) throws CircumstanceException {
    if (circumstance == null) {
      throw new CircumstanceException("Circumstance is null");
    }
    try {
      apiConfig.addCircumstance(circumstance);
      getEngine().registerCircumstance(circumstance);
    } catch (JSONException | FactualException e) {
      throw new CircumstanceException(e.getMessage());
    }
  }

  /**
   * Removes the action from the static registry first and then from the config; the registry step
   * does not need an engine instance.
   */
  protected static void unregisterCircumstanceByName(String name) throws FactualException {
    NativeEngine.unregisterAction(name);
    apiConfig.removeAction(name);
  }

  /**
   * Engine removal comes first, so a failure there leaves the config entry in place.
   */
  protected static void unregisterCircumstanceByKey(String cid) throws CircumstanceException {
    try {
      getEngine().unregisterCircumstance(cid);
      apiConfig.removeCircumstance(cid);
    } catch (FactualException e) {
      throw new CircumstanceException(e.getMessage());
    }
  }

  /**
   * The request is posted rather than run inline because PlacesTask may wait for the engine to
   * start.
   */
  protected static void genPlaceCandidates(FactualPlacesListener listener, Location location) {
    handler.post(new PlacesTask(listener, location));
  }

  /**
   * A live engine gets the listener at once. The listener is always remembered, so an engine
   * created later and the error paths use it.
   */
  protected static void setListener(EngineListener listener) {
    if (engine != null) {
      engine.setListener(listener);
    }
    pendingListener = listener;
  }

  protected static void setCallback(EventCallback callback) {
    if (engine != null) {
      engine.setCallback(callback);
    }
    pendingCallback = callback;
  }

  /**
   * The config flag is set even when there is no engine; the native update is queued on the
   * handler only when an engine exists.
   */
  protected static void setBackgroundEnabled(boolean enabled) {
    apiConfig.setBackgroundEnabled(enabled);
    if (engine != null) {
      handler.post(new SetBackgroundTask(enabled));
    }
  }

  /**
   * Without an engine the value is dropped. Unlike the background flag, it is not stored in
   * config.
   */
  protected static void setVisitConfidence(VisitConfidence confidence) {
    if (engine != null) {
      handler.post(new SetVisitConfidenceTask(confidence));
    }
  }

  /**
   * Clears a prior user stop so the next onStartCommand does not stop the service, then sends a
   * start intent to the given service class.
   */
  protected static void registerReceiver(Class receiver) throws FactualException {
    if (apiConfig != null && apiConfig.isStoppedByUser()) {
      apiConfig.resetStoppedByUser();
    }
    startEngineService(receiver);
  }

  /**
   * Also clears a prior user stop, then launches an EngineStartTask for the given class on a new
   * thread.
   */
  protected static void unregisterReceiver(Class receiver) {
    if (apiConfig != null && apiConfig.isStoppedByUser()) {
      apiConfig.resetStoppedByUser();
    }
    startServiceThread(receiver);
  }

  protected static void registerAction(String id, ActionHandler action) {
    NativeEngine.registerAction(id, action);
  }

  /**
   * Goes to the config if it exists, otherwise it is kept as pending for initializeEngine. The
   * engine receives it only if it has already been created.
   */
  protected static void registerUserReceiver(Class receiver) {
    if (apiConfig != null) {
      apiConfig.setReceiver(receiver);
    } else {
      pendingReceiver = receiver;
    }
    if (engine != null) {
      engine.registerReceiver(receiver);
    }
  }

  /**
   * Requires apiConfig and appContext. It saves the id-to-class mapping in config and registers a
   * handler that targets that receiver class.
   */
  protected static void registerReceiver(String id, Class receiver) {
    apiConfig.putActionReceiver(id, receiver);
    ActionHandler action = new ReceiverActionHandler(appContext, receiver);
    NativeEngine.registerAction(id, action);
  }

  /**
   * Saves the class name so registerUserJourneyReceiver can restore it after a restart, then
   * installs the callback through setCallback, which also updates pendingCallback.
   */
  protected static void registerBackgroundReceiver(Class receiver) {
    apiConfig.setUserJourneyReceiver(receiver.getName());
    setCallback(new ReceiverEventCallback(appContext, receiver));
  }

  protected static void stopEngine() {
    if (engine != null) {
      engine.stop();
    }
  }

  /**
   * Teardown is posted to the handler, so it runs after the tasks already queued there.
   */
  @Override
  public void onDestroy() {
      Logger.logDebug(TAG, "in onDestroy() at beginning");
      if (engine != null) {
          handler.post(new ServiceDestroyTask(this));
      }
      Logger.logDebug(TAG, "in onDestroy() after if");
      super.onDestroy();
  }

  /**
   * The stopped-by-user flag makes the next onStartCommand stop the service and return
   * START_NOT_STICKY. Before initialization apiConfig is null and nothing happens. The stop itself
   * runs on the calling thread.
   */
  public static void userStopEngineCore() {
    Logger.logDebug(TAG, "user stopEngineCore()");
    if (apiConfig != null) {
      apiConfig.setStoppedByUser(true);
      stopEngine();
    }
  }

  /**
   * Throws before sending the intent when no API key is set; appContext must already be set by
   * initialize.
   */
  protected static void startEngineService(Class receiver) throws FactualException {
    checkApiKey();
    Logger.logDebug(TAG, "ENGINE START SERVICE within " + appContext.getApplicationContext().getPackageName());
    Intent intent = new Intent(appContext, receiver);

    appContext.startService(intent);
  }

  protected static boolean isStarted() {
    return started;
  }

  /**
   * Non-blocking check. getEngineState maps unknown native values to null, which counts as not
   * running.
   */
  protected static boolean isEngineRunning() {
    return engine != null && engine.getEngineState() == EngineState.STARTED;
  }

  /**
   * Runs startup on a fresh thread instead of the handler, so a start that ends in awaitStarted
   * does not occupy the handler.
   */
  protected static void startServiceThread(Class receiver) {
    new Thread(new EngineStartTask(receiver)).start();
  }

  private void notifyForeground() {
    if (engine != null) {
      handler.post(new ForegroundTask(this));
    }
  }

  private void notifyBackground() {
    if (engine != null) {
      handler.post(new BackgroundTask(this));
    }
  }

  /**
   * Returns when EngineStartTask calls notifyAll, after RETRY_TIMEOUT_MS, or on an interrupt,
   * which is swallowed. With no engine it returns at once.
   */
  protected static void waitForEngine() {
    if (engine != null) {
      synchronized (engine) {
        try {
          engine.wait(RETRY_TIMEOUT_MS);
        } catch (InterruptedException ignore) {
        }

      }
    }
  }

  protected static NativeEngine getEngine() throws FactualException {
    if (engine == null) {
      throw new FactualException("Engine not initialized yet");
    } else {
      return engine;
    }
  }

  /**
   * Checks the state, waits at most once, then checks again. For example, a STARTING engine that
   * reaches STARTED within 60 s is returned; otherwise FactualException is thrown. This blocks the
   * calling thread.
   */
  protected static NativeEngine getRunningEngine() throws FactualException {
    NativeEngine engine = getEngine();
    if (engine.getEngineState() != EngineState.STARTED) {
      waitForEngine();
    }
    if (engine.getEngineState() != EngineState.STARTED) {
      throw new FactualException("Engine is initialized but not running");
    } else {
      return engine;
    }
  }

  protected static String getDeviceIdentifier() throws FactualException {
    return EngineNative.getDeviceIdentifier();
  }

  protected static VisitConfidence getVisitConfidence() throws FactualException {
    if (engine == null) {
      throw new FactualException("Engine not initialized");
    } else {
      return engine.getVisitConfidence();
    }
  }

    /**
     * May block the caller for up to 60 s inside getRunningEngine before queueing the
     * config-update task.
     */
    protected static void forceBackground() throws FactualException {
        NativeEngine engine = getRunningEngine();
        handler.post(new ConfigUpdateTask(engine));
    }

    /**
     * Waits the same way as forceBackground, then queues a telemetry send.
     */
    protected static void forceForeground() throws FactualException {
        NativeEngine engine = getRunningEngine();
        handler.post(new TelemetrySendTask(engine));
    }

  /**
   * @param context Application Context
   * @param apiKey Http Api Key
   * @throws FactualException if engine init fails or the API key is missing
   */
  public static void initialize(Context context, String apiKey) throws FactualException {
    // The key is set after initializeEngine so that apiConfig exists; checkApiKey then rejects a
    // null key.
    initializeEngine(context);
    apiConfig.setApiKey(apiKey);
    checkApiKey();
  }

  /**
   * Only the first call creates the thread and registers the foreground detector with it; later
   * calls reuse the handler.
   */
  private static void createHandler() {
    if (handler == null) {
      HandlerThread handlerThread = new HandlerThread(FactualEngineService.class.getName());
      handlerThread.start();
      Looper looper = handlerThread.getLooper();
      handler = new Handler(looper);
      ForegroundDetector.init((Application) appContext.getApplicationContext(), handler);
    }
  }

  private static void checkApiKey() throws FactualException {
    if (apiConfig == null || apiConfig.getApiKey() == null) {
      throw new FactualException("Missing API key");
    }
  }

  /**
   * Because isEngineRunning is checked first, getRunningEngine normally finds the engine STARTED
   * and does not wait. Results that arrive before the engine starts are dropped.
   */
  public static void sendLocationResult(LocationResult result) throws FactualException {
    if (isEngineRunning()) {
      getRunningEngine().onLocationResult(result);
    } else {
      Logger.logDebug(TAG, "engine not started, not sending location result");
    }
  }

  /**
   * Result intents are routed to the engine first. Otherwise startup is tried: a user stop ends
   * the service as not sticky, and background without background mode (background true, enabled
   * false) stops it but still returns START_STICKY. In any other case the engine starts once. Init
   * errors go to the pending listener as ENGINE_INITIALIZATION_ERROR and stop the service.
   */
  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    super.onStartCommand(intent, flags, startId);
    if (!handleIntent(intent)) {
      Logger.logDebug(TAG, "onStartCommand " + intent + " " + flags);
      try {
        initializeEngine(getApplicationContext());
        boolean background = ForegroundDetector.getInstance().isBackground();
        // when user has stopped engine core, stop engine service
        if (apiConfig.isStoppedByUser()) {
          Logger.logDebug(TAG, "previously stopped by user, stopping");
          stopSelfAndReset();
          return START_NOT_STICKY;
        }
        // without background mode, the service is not run while the app is in the background
        if (!apiConfig.isBackgroundEnabled() && background) {
          stopSelfAndReset();
        } else {
          if (!started) {
            started = true;
            startEngineInternal(background);
          }
        }
      } catch (FactualException e) {
        if (pendingListener != null) {
          pendingListener.onError(new FactualError(e.getMessage(), ErrorCode.ENGINE_INITIALIZATION_ERROR.ordinal()));
        }
        stopSelfAndReset();
      }
    }
    return START_STICKY;
  }

  /**
   * Returns true only when an engine exists and the intent carries an activity or location result;
   * such intents skip the startup path. When there is no engine, they fall through to startup.
   */
  private boolean handleIntent(Intent intent) {
    if (intent != null) {
      if (engine != null && ActivityRecognitionResult.hasResult(intent)) {
        Logger.logError(TAG, "onStartCommand ACTIVITY " + ActivityRecognitionResult.extractResult(intent));
        engine.onActivityResult(ActivityRecognitionResult.extractResult(intent));
        return true;
      }
      if (engine != null && LocationResult.hasResult(intent)) {
        LocationResult lr = LocationResult.extractResult(intent);
        Logger.logDebug(TAG, "Look, a LocationResult: " + lr.toString());
        engine.onLocationResult(lr);
        return true;
      }
    }
    return false;
  }

  /**
   * Registers for foreground changes. When started in the background, it re-applies the saved
   * receivers and circumstances from config before the start thread runs, and the service's own
   * class becomes the activity receiver.
   */
  private void startEngineInternal(boolean background) {
    ForegroundDetector.getInstance().addListener(this);
    if (background) {
      startBackgroundServices();
    }
    startServiceThread(getClass());
    Logger.logDebug(TAG, "start service, headless " + background);
  }

  private void startBackgroundServices() {
    registerBackgroundReceiver();
    registerUserJourneyReceiver();
    registerActionReceivers();
    registerBackgroundCircumstances();
  }

  private void registerBackgroundReceiver() {
    Class clazz = apiConfig.getReceiver();
    if (clazz != null) {
      Logger.logDebug(TAG, "bg register receiver: " + clazz.getName());
      registerUserReceiver(clazz);
    }
  }

  /**
   * The class is stored by name and resolved by reflection; a missing class is logged and skipped.
   */
  private void registerUserJourneyReceiver() {
    String clazzName = apiConfig.getUserJourneyReceiver();
    if (clazzName != null) {
      try {
        Class clazz = Class.forName(clazzName);
        Logger.logDebug(TAG, "bg user journey receiver: " + clazz);
        registerBackgroundReceiver(clazz);
      } catch (ClassNotFoundException | ClassCastException e) {
        Logger.logError(TAG, "bg user journey receiver not found: " + clazzName);
      }
    }
  }

  /**
   * Each saved id gets a fresh ReceiverActionHandler in the static registry.
   */
  private void registerActionReceivers() {
    for (Map.Entry entry : (Set<Map.Entry>) apiConfig.getActionReceivers().entrySet()) {
      String id = (String) entry.getKey();
      Class clazz = (Class) entry.getValue();
      Logger.logDebug(TAG, "bg register action receiver: " + id + " " + clazz.getName());
      registerReceiver(id, clazz);
    }
  }

  /**
   * A failing circumstance is logged, and the loop continues with the rest.
   */
  private void registerBackgroundCircumstances() {
    for (FactualCircumstance circumstance : (List<FactualCircumstance>) apiConfig.getCircumstances()) {
      try {
        Logger.logDebug(TAG, "bg register circumstance: " + circumstance.getCircumstanceId());
        registerCircumstance(circumstance);
      } catch (CircumstanceException e) {
        Logger.logDebug(TAG, "bg register circumstance failed: " + e.getMessage());
      }
    }
  }

  /**
   * Clearing started lets a later start command start the engine again.
   */
  private void stopSelfAndReset() {
    stopSelf();
    started = false;
    Logger.logDebug(TAG, "stop service");
  }

}
