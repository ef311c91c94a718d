/*
 * Immutable value holding three connectivity flags: not metered, not roaming and validated.
 * Equality and hashing use all three flags.
 */
package app.location;

public final class NetworkFlags {
    private final boolean notMetered;
    private final boolean notRoaming;
    private final boolean validated;

    /**
     * The parameter order is notRoaming, validated, notMetered, which differs from the field
     * order. Swapped arguments compile silently and mislabel the flags.
     */
    public NetworkFlags(boolean notRoaming, boolean validated, boolean notMetered) {
        this.notRoaming = notRoaming;
        this.validated = validated;
        this.notMetered = notMetered;
    }

    public final boolean getValidated() {
        return this.validated;
    }

    public final boolean getNotMetered() {
        return this.notMetered;
    }

    public final boolean getNotRoaming() {
        return this.notRoaming;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NetworkFlags)) {
            return false;
        }
        NetworkFlags networkFlags = (NetworkFlags) obj;
        if (this.notRoaming != networkFlags.notRoaming) {
            return false;
        }
        if (this.validated != networkFlags.validated) {
            return false;
        }
        return this.notMetered == networkFlags.notMetered;
    }

    public int hashCode() {
        // 31-multiplier hash over notRoaming, validated, notMetered in that order. With all three
        // false, each Boolean hash is 1237, giving (1237*31+1237)*31+1237 = 1228341.
        return (((Boolean.hashCode(this.notRoaming) * 31) + Boolean.hashCode(this.validated)) * 31) + Boolean.hashCode(this.notMetered);
    }

    public String toString() {
        // Produces the default Object text (class name and hash), not the flag values.
        return super.toString();
    }
}
