package app.location;

import android.os.Build;

public abstract class BuildVersions {
    /**
     * Both constant checks always return true, whatever the device.
     */
    public static final boolean isAvailable() {
        return true;
    }

    public static final boolean isAlwaysEnabled() {
        return true;
    }

    /**
     * API levels: 26 is Oreo, 23 Marshmallow, 30 R, 31 S and 33 Tiramisu. Each check includes that
     * level itself.
     */
    public static final boolean isOreoOrLater() {
        if (Build.VERSION.SDK_INT >= 26) {
            return true;
        }
        return false;
    }

    public static final boolean isMarshmallowOrLater() {
        if (Build.VERSION.SDK_INT >= 23) {
            return true;
        }
        return false;
    }

    public static final boolean isROrLater() {
        if (Build.VERSION.SDK_INT >= 30) {
            return true;
        }
        return false;
    }

    public static final boolean isSOrLater() {
        if (Build.VERSION.SDK_INT >= 31) {
            return true;
        }
        return false;
    }

    public static final boolean isTiramisuOrLater() {
        if (Build.VERSION.SDK_INT >= 33) {
            return true;
        }
        return false;
    }
}
