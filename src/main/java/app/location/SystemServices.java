package app.location;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;

import androidx.core.content.ContextCompat;

public abstract class SystemServices {
    public static final boolean hasPermission(Context context, String permission) {
        // Zero is PackageManager.PERMISSION_GRANTED; any other result counts as not granted.
        if (ContextCompat.checkSelfPermission(context, permission) == 0) {
            return true;
        }
        return false;
    }

    public static final Intent explicitIntent(Context context, String action, Class<?> clazz) {
        // The component is built against the application context, which makes the intent explicit
        // to the given class.
        return new Intent(action).setComponent(new ComponentName(context.getApplicationContext(), clazz));
    }

    /**
     * Exceptions from the lookup are caught here and never reach the caller. The result may be
     * null, so callers must check it.
     */
    public static final ConnectivityManager getConnectivityManager(Context context) {
        Object objectFromTry;
        ConnectivityManager connectivityManager;
        try {
            y8.n_2.a_2 companion = y8.n_2.b;
            Object systemService = context.getApplicationContext().getSystemService("connectivity");
            // Anything other than a ConnectivityManager is dropped, so the cast below cannot fail.
            if (!(systemService instanceof ConnectivityManager)) {
                systemService = null;
            }
            objectFromTry = y8.n_2.b((ConnectivityManager) systemService);
        } catch (Throwable throwable) {
            y8.n_2.a_2 companion = y8.n_2.b;
            objectFromTry = y8.n_2.b(y8.o_2.a(throwable));
        }
        if (!y8.n_2.f(objectFromTry)) {
            connectivityManager = (ConnectivityManager) objectFromTry;
        } else {
            connectivityManager = null;
        }
        return connectivityManager;
    }

    /**
     * Same pattern as getConnectivityManager, applied to the location service.
     */
    public static final LocationManager getLocationManager(Context context) {
        Object objectFromTry;
        LocationManager locationManager;
        try {
            y8.n_2.a_2 companion = y8.n_2.b;
            Object systemService = context.getApplicationContext().getSystemService("location");
            if (!(systemService instanceof LocationManager)) {
                systemService = null;
            }
            objectFromTry = y8.n_2.b((LocationManager) systemService);
        } catch (Throwable throwable) {
            y8.n_2.a_2 companion = y8.n_2.b;
            objectFromTry = y8.n_2.b(y8.o_2.a(throwable));
        }
        if (!y8.n_2.f(objectFromTry)) {
            locationManager = (LocationManager) objectFromTry;
        } else {
            locationManager = null;
        }
        return locationManager;
    }
}
