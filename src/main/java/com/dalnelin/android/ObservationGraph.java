/*
 * Drives SDK startup and shutdown as a chain of local broadcasts. INIT starts a permission check,
 * permission success requests configuration, configuration success starts location updates, and a
 * successful location start schedules the recurring telemetry flush. A failure at any step calls
 * stop, which halts location updates and cancels the app's scheduled jobs. One instance is kept in
 * a static field. Building it validates and stores the API key, registers the receiver for every
 * listed action, and schedules a recurring init job that re-enters the chain. Location updates
 * trigger batch jobs, and flush queues a one-off telemetry send.
 */
package com.dalnelin.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

public class ObservationGraph {
    private static final String LOGTAG = ObservationGraph.class.getName();
    /**
     * Set on the first successful start; later starts, for example one per recurring INIT, skip
     * rescheduling the flush job.
     */
    private boolean requiredJobsScheduled = false;
    /**
     * Each action reports the result of one step, and the case either starts the next step or
     * calls stop; the handlers report back by sending these same actions.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "INIT":
                        SdkLog.debug(LOGTAG, "OG init_called");
                        permissionHandler.checkPermissions();
                        break;
                    case "PERMISSIONS_SUCCESS":
                        SdkLog.debug(LOGTAG, "OG permission_handler_success");
                        configurationHandler.requestConfiguration();
                        break;
                    case "PERMISSIONS_FAILURE":
                        SdkLog.debug(LOGTAG, "OG permission_handler_failure");
                        ObservationGraph.this.stop();
                        break;
                    case "CONFIGURATION_SUCCESS":
                        SdkLog.debug(LOGTAG, "OG configuration_handler_success");
                        locationHandler.startLocationUpdates();
                        break;
                    case "CONFIGURATION_FAILURE":
                        SdkLog.debug(LOGTAG, "OG configuration_handler_failure");
                        ObservationGraph.this.stop();
                        break;
                    case "LOCATION_START_SUCCESS":
                        SdkLog.debug(LOGTAG, "OG location_handler_success");
                        ObservationGraph.this.start();
                        break;
                    case "LOCATION_START_FAILURE":
                        SdkLog.debug(LOGTAG, "OG location_handler_failure");
                        ObservationGraph.this.stop();
                        break;
                    case "LOCATION_UPDATE":
                        SdkLog.debug(LOGTAG, "OG location_update");
                        // Sent by LocationUpdateReceiver each time a location result arrives.
                        executeBatchJobs();
                        break;
                    case "LOCATION_STOP_SUCCESS":
                        SdkLog.debug(LOGTAG, "OG location_stop_success");
                        // Re-broadcast as STOP_COMPLETE for listeners outside this class, which
                        // are not registered for the LOCATION_STOP actions.
                        sendLocalBroadcast("STOP_COMPLETE");
                        break;
                    case  "LOCATION_STOP_FAILURE":
                        SdkLog.debug(LOGTAG, "OG location_stop_failure");
                        ObservationGraph.this.stop();
                        break;
                    case  "FORCE_TELEMETRY_SEND":
                        SdkLog.debug(LOGTAG, "OG force_telemetry_send");
                        ObservationGraph.this.flush();
                    default:
                        break;
                }
            }
        }
    };

    private Context context;
    private PermissionHandler permissionHandler;
    private ConfigurationHandler configurationHandler;
    private LocationHandler locationHandler;
    private ObservationGraphJobService jobService;

    private static ObservationGraph instance;

    // Private constructor; use ObservationGraph.getInstance() to initialize SDK.
    private ObservationGraph() {}

    /**
     * The application context is stored first so that every handler and later broadcast uses it.
     */
    private ObservationGraph(Context context, String apiKey) throws FactualException {
        this.context = context.getApplicationContext();
        this.permissionHandler = new PermissionHandler(this.context);
        this.configurationHandler = new ConfigurationHandler(this.context);
        this.locationHandler = new LocationHandler(this.context);
        this.jobService = new ObservationGraphJobService();

        // An invalid key throws here, so the constructor aborts before the receiver is registered
        // or any job is scheduled.
        setAPIKey(apiKey);
        registerLocalBroadcasts();

        // The periodic init job broadcasts INIT every four hours, restarting the chain even if
        // nothing calls init.
        this.jobService.scheduleRecurringInitTask(this.context);
    }

    /**
     * Expects an existing instance. Unregisters its receiver, overwrites the settings row with a
     * fresh object, deletes every telemetry entry, and clears the field so the next getInstance
     * builds a new instance.
     */
    static void clearInstance(Context context) {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(instance.receiver);
        Database.getInstance(context).getSettingsDao().update(new ObservationGraphSettings());

        TelemetryEntryDAO telemetryEntryDAO = Database.getInstance(context).getTelemetryEntryDao();
        telemetryEntryDAO.delete(telemetryEntryDAO.getAllTelemetryEntries());

        instance = null;
    }

    private void executeBatchJobs() {
        BatchJobs.execute(context);
    }

    /**
     * Not synchronized. Once an instance exists, later calls return it and ignore the apiKey and
     * context they pass.
     */
    public static ObservationGraph getInstance(Context context, String apiKey) throws FactualException {
        if (instance == null) {
            instance = new ObservationGraph(context, apiKey);
        }
        return instance;
    }

    private static boolean isValidApiKeyFormat(String key) {
        // For example "abc123" passes; "", "ab-1" and null fail, because the pattern needs one or
        // more ASCII letters or digits and nothing else.
        return key != null && key.matches("[a-zA-Z0-9]+");
    }

    private void registerLocalBroadcasts() {
        String[] intentStrings = {
                "INIT",
                "PERMISSIONS_SUCCESS",
                "PERMISSIONS_FAILURE",
                "CONFIGURATION_SUCCESS",
                "CONFIGURATION_FAILURE",
                "LOCATION_START_SUCCESS",
                "LOCATION_START_FAILURE",
                "LOCATION_UPDATE",
                "LOCATION_STOP_SUCCESS",
                "LOCATION_STOP_FAILURE",
                "FORCE_TELEMETRY_SEND",
        };
        // One filter per action. Actions outside this list, such as START_COMPLETE and
        // STOP_COMPLETE, never reach this receiver.
        for(String intentString : intentStrings) {
            LocalBroadcastManager.getInstance(context.getApplicationContext())
                    .registerReceiver(receiver, new IntentFilter(intentString));
        }
    }

    private void sendLocalBroadcast(String action) {
        sendLocalBroadcast(action, context.getApplicationContext());
    }

    /**
     * Static so components without an instance, such as the receiver and the job service, can post
     * actions.
     */
    static void sendLocalBroadcast(String action, Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(action));
    }

    private void setAPIKey(String apiKey) throws FactualException {
        if (isValidApiKeyFormat(apiKey)) {
            ObservationGraphSettingsDAO settingsDao = Database.getInstance(context).getSettingsDao();
            settingsDao.setApiKey(apiKey);
        } else {
            throw new FactualException("API key cannot be empty, null, or non-alphanumeric.");
        }

    }

    private void start() {
        SdkLog.debug(LOGTAG, "OG start");
        if (!requiredJobsScheduled) {
            jobService.scheduleRecurringTelemetryFlushTask(context);
            requiredJobsScheduled = true;
        }
        SdkLog.info(LOGTAG, "The SDK has started/restarted successfully, version: observation-graph-sdk-8.0.0");

        sendLocalBroadcast("START_COMPLETE");
    }

    /**
     * Schedules the forced-flush job ID; JobScheduler replaces a pending job with the same ID, so
     * repeated calls do not pile up.
     */
    public void flush() {
        jobService.scheduleForceTelemetryFlushTask(context);
    }

    void init() {
        sendLocalBroadcast("INIT");
    }

    void stop() {
        SdkLog.debug(LOGTAG, "OG stop");
        locationHandler.stopLocationUpdates();
        // Cancels every job this app scheduled, including the recurring init job, so INIT will not
        // fire again until that job is scheduled anew.
        jobService.cancelAll(context);
        SdkLog.info(LOGTAG, "The SDK has stopped successfully");
    }
}
