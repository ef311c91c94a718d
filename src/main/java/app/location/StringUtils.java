package app.location;

public abstract class StringUtils {
    // Replaces en dashes with plain hyphens
    public static final String normalizeDashes(String text) {
        // The character 8211 is U+2013, the en dash.
        return kotlin.text.StringsKt.replace(text, (char) 8211, '-', false);
    }
}
