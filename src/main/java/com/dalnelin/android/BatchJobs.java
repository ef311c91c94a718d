package com.dalnelin.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * The batch work run on each location update, on the SDK's worker thread: a battery reading,
 * the size limit, and a forced flush once sendTelemetrySize entries wait.
 */
final class BatchJobs {

    private BatchJobs() {
    }

    static void execute(final Context context) {
        LocationStore.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                TelemetryEntryDAO dao = Database.getInstance(context).getTelemetryEntryDao();
                Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
                if (battery != null) {
                    int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
                    int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
                    int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
                    dao.insertBatteryReading(new BatteryReading(scale > 0 ? level * 100 / scale : level,
                            status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL,
                            System.currentTimeMillis()));
                }
                dao.enforceSizeLimit();

                Long sendSize = Database.getInstance(context).getSettingsDao().getSettings().sendTelemetrySize;
                if (sendSize != null && dao.getAllTelemetryEntries().size() >= sendSize) {
                    ObservationGraph.sendLocalBroadcast("FORCE_TELEMETRY_SEND", context);
                }
            }
        });
    }
}
