/*
 * Holds a single int constant, assigned once in a static initializer.
 */
package app.location;

public final class ThemeIds {
    public static final int themeId;

    static {
        themeId = 2131886355;
    }
}
