/*
 * Formats a position as text. Defaults supplies formatLocation, which passes a Location's latitude
 * and longitude to formatCoordinates.
 */
package app.location;

import android.location.Location;

public interface LocationFormatter {
    String formatCoordinates(double latitude, double longitude);

    String formatLocation(Location location);

    public static abstract class Defaults {
        public static String formatLocation(LocationFormatter formatter, Location location) {
            return formatter.formatCoordinates(location.getLatitude(), location.getLongitude());
        }
    }
}
