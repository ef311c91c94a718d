package com.dalnelin.android;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The permission step of the chain: the SDK needs fine or coarse location.
 */
class PermissionHandler {
    private static final String LOGTAG = PermissionHandler.class.getName();
    private final Context context;

    PermissionHandler(Context context) {
        this.context = context;
    }

    void checkPermissions() {
        boolean granted =
                context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        SdkLog.debug(LOGTAG, "Location permission granted: " + granted);
        ObservationGraph.sendLocalBroadcast(granted ? "PERMISSIONS_SUCCESS" : "PERMISSIONS_FAILURE", context);
    }
}
