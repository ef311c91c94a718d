/*
 * Static checks of the running device's Android API level, each comparing Build.VERSION.SDK_INT
 * against a named version code, plus two checks that return true unconditionally.
 */
package app.location;

import android.os.Build;

public abstract class BuildVersions {
    public static final boolean isAvailable() {
        return true;
    }

    /**
     * FeatureGate.isEnabled returns this value, so changing it switches that gate as well.
     */
    public static final boolean isAlwaysEnabled() {
        return true;
    }

    /**
     * Each check includes that API level itself.
     */
    public static final boolean isOreoOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return true;
        }
        return false;
    }

    public static final boolean isMarshmallowOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }

    public static final boolean isROrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return true;
        }
        return false;
    }

    public static final boolean isSOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return true;
        }
        return false;
    }

    public static final boolean isTiramisuOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        }
        return false;
    }
}
