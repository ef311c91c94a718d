/*
 * Runs the SDK's background work through JobScheduler. The work is a periodic init job that
 * broadcasts INIT, an optional delayed retry of that init, a periodic telemetry flush and a
 * one-off forced flush. The schedule methods build JobInfo objects that target this service, and
 * onStartJob dispatches on the job ID. Flush jobs run a TelemetryFlushTask asynchronously and end
 * through jobFinished when it completes. Init jobs finish as soon as the broadcast is sent.
 */
package com.dalnelin.android;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class ObservationGraphJobService extends JobService {

    private static final String LOGTAG = ObservationGraphJobService.class.getName();

    /**
     * 60 * 60 * 1000 * 4 = 14,400,000 ms, well within int range.
     */
    private static final int INIT_RECURRENCE_MS = 60 * 60 * 1000 * 4; // 4 hr
    /**
     * Each kind of work has a fixed ID, so scheduling the same kind again replaces its pending job
     * instead of adding another.
     */
    static final int INIT_TASK_ID = 33935;
    static final int RETRY_INIT_TASK_ID = 33936;
    static final int TELEMETRY_FLUSH_TASK_JOB_ID = 51601;
    static final int FORCE_TELEMETRY_FLUSH_TASK_JOB_ID = 51602;

    /**
     * Only the most recently started flush task is kept, so it is the one onStopJob can cancel.
     */
    private TelemetryFlushTask telemetryFlushTask;

    @Override
    public boolean onStartJob(JobParameters params) {
        switch (params.getJobId()) {
            case TELEMETRY_FLUSH_TASK_JOB_ID:
            case FORCE_TELEMETRY_FLUSH_TASK_JOB_ID:
                executeTelemetryFlushTask(params);
                // true tells the system the job keeps running after this returns; it ends when
                // onFlushDone calls jobFinished.
                return true;
            case INIT_TASK_ID:
            case RETRY_INIT_TASK_ID:
                executeInitTask(params);
                // The init work is only a broadcast, finished by the time this returns, so false
                // ends the job at once.
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        if (params.getJobId() == TELEMETRY_FLUSH_TASK_JOB_ID
                || params.getJobId() == FORCE_TELEMETRY_FLUSH_TASK_JOB_ID) {
            // Stops the in-flight flush when the system stops the job early; init jobs have
            // nothing to cancel.
            telemetryFlushTask.cancel(true);
        }
        // don't replay job
        return false;
    }

    void cancelAll(Context context) {
        getJobScheduler(context).cancelAll();
    }

    private void executeInitTask(JobParameters params) {
        SdkLog.debug(LOGTAG, "Executing init task");
        LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(new Intent("INIT"));
    }

    private void executeTelemetryFlushTask(final JobParameters jobParams) {
        telemetryFlushTask =
            new TelemetryFlushTask(this) {
                @Override
                protected void onFlushDone(Boolean response) {
                    super.onFlushDone(response);
                    ObservationGraph.sendLocalBroadcast("", getApplicationContext());
                    // false asks the system not to retry this run.
                    jobFinished(jobParams, false);
                }
            };
        telemetryFlushTask.execute();
    }

    private static JobScheduler getJobScheduler(Context context) {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    /**
     * One-shot job that waits at least latencyMs and then needs any network. Its fixed ID means a
     * newer retry replaces a pending one.
     */
    static void scheduleRetryInitTask(Context context, long latencyMs) {
        getJobScheduler(context)
                .schedule(
                        new JobInfo.Builder(
                                ObservationGraphJobService.RETRY_INIT_TASK_ID,
                                new ComponentName(
                                        context.getApplicationContext(),
                                        ObservationGraphJobService.class))
                                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                .setMinimumLatency(latencyMs)
                                .build());
    }

    void scheduleRecurringInitTask(Context context) {
        getJobScheduler(context)
                .schedule(
                    new JobInfo.Builder(
                        INIT_TASK_ID,
                        new ComponentName(
                                context.getApplicationContext(),
                                ObservationGraphJobService.class))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .setPeriodic(INIT_RECURRENCE_MS)
                        .build());
    }

    void scheduleRecurringTelemetryFlushTask(Context context) {
        // The period comes from the stored settings; getSettings inserts the default row first if
        // the table is empty.
        long millis = Database.getInstance(context).getSettingsDao().getSettings().telemetryFlushPeriodMs;
        SdkLog.debug(LOGTAG, "Telemetry flush period: "+ millis);
        getJobScheduler(context)
                .schedule(
                        new JobInfo.Builder(
                                TELEMETRY_FLUSH_TASK_JOB_ID,
                                new ComponentName(
                                        context.getApplicationContext(),
                                        ObservationGraphJobService.class))
                                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                .setPeriodic(millis)
                                .build());
    }

    /**
     * No latency or period is set, so the job runs once as soon as any network is available.
     */
    void scheduleForceTelemetryFlushTask(Context context) {
        getJobScheduler(context).schedule(
                new JobInfo.Builder(
                        FORCE_TELEMETRY_FLUSH_TASK_JOB_ID,
                        new ComponentName(
                                context.getApplicationContext(),
                                ObservationGraphJobService.class))
                        .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                        .build());
    }
}
