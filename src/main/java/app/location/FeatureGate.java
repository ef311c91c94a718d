/*
 * Feature gate that returns BuildVersions.isAlwaysEnabled, which is always true.
 */
package app.location;

public abstract class FeatureGate {
    public static final boolean isEnabled() {
        return BuildVersions.isAlwaysEnabled();
    }
}
