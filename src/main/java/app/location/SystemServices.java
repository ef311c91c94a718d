/*
 * Static Context helpers: a permission check, an explicit Intent builder, and lookups of the
 * connectivity and location system services. Both lookups go through the application context,
 * catch any throwable, and return null when the service is missing or of an unexpected type, so
 * callers must handle null.
 */
package app.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;

public abstract class SystemServices {
    public static final boolean hasPermission(Context context, String permission) {
        // Any result other than PERMISSION_GRANTED counts as not granted.
        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        return false;
    }

    public static final Intent explicitIntent(Context context, String action, Class<?> clazz) {
        // The component names the application package and the given class, so the intent targets
        // only that component, whatever the action is.
        return new Intent(action).setComponent(new ComponentName(context.getApplicationContext(), clazz));
    }

    public static final ConnectivityManager getConnectivityManager(Context context) {
        Object objectFromTry;
        ConnectivityManager connectivityManager;
        try {
            // Looks up the service on the application context rather than on the context passed
            // in.
            Object systemService = context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            // A service object of an unexpected type is treated the same as no service.
            if (!(systemService instanceof ConnectivityManager)) {
                systemService = null;
            }
            objectFromTry = systemService;
        } catch (Throwable throwable) {
            objectFromTry = null;
        }
        if (objectFromTry != null) {
            connectivityManager = (ConnectivityManager) objectFromTry;
        } else {
            connectivityManager = null;
        }
        return connectivityManager;
    }

    public static final LocationManager getLocationManager(Context context) {
        Object objectFromTry;
        LocationManager locationManager;
        try {
            // Follows the same pattern as getConnectivityManager, but for the location service.
            Object systemService = context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
            if (!(systemService instanceof LocationManager)) {
                systemService = null;
            }
            objectFromTry = systemService;
        } catch (Throwable throwable) {
            objectFromTry = null;
        }
        if (objectFromTry != null) {
            locationManager = (LocationManager) objectFromTry;
        } else {
            locationManager = null;
        }
        return locationManager;
    }
}
