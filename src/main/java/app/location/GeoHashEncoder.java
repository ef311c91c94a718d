/*
 * Turns a latitude and longitude into a geohash string of a chosen length, five bits per
 * character. encode checks the coordinates and then halves the range over and over. encodeOrNull
 * gives the same result but never throws.
 */
package app.location;

public final class GeoHashEncoder {

  public static final GeoHashEncoder INSTANCE;

  static {
    INSTANCE = new GeoHashEncoder();
  }

  private GeoHashEncoder() {
  }

  /**
   * Maps a 5-bit value to its geohash base-32 character; any value outside 0..31 is rejected.
   */
  public final char encodeChar(int value) {
    if (value < 0) {
      throw new IllegalArgumentException("Failed requirement.");
    } else {
      if (value >= 32) {
        throw new IllegalArgumentException("Failed requirement.");
      } else {
        return "0123456789bcdefghjkmnpqrstuvwxyz".charAt(value);
      }
    }
  }

  /**
   * Throws ``IllegalArgumentException`` if coordinates are invalid.
   */
  public final String encode(double latitude, double longitude, int precision) {
    if (this.isValidCoordinate(latitude, longitude)) {
      double[] lonRange = new double[]{-180.0, 180.0};
      double[] latRange = new double[]{-90.0, 90.0};
      char[] hash = new char[precision];

      for (int i = 0; i < precision; ++i) {
        int bit = 0;

        // Even bit positions refine the longitude, odd ones the latitude.
        for (int j = 0; j < 5; ++j) {
          int isLon = (i * 5 + j) % 2 == 0 ? 1 : 0;
          double value = isLon != 0 ? longitude : latitude;
          double[] range = isLon != 0 ? lonRange : latRange;
          double mid = (range[0] + range[1]) / 2.0D;
          // A value exactly on the midpoint goes to the lower half. Bits build most significant
          // first, so for (0, 0) the first five bits are 0,0,1,1,1, which is 7, and the hash
          // starts with '7'.
          if (value > mid) {
            bit = (bit << 1) + 1;
            range[0] = mid;
          } else {
            bit <<= 1;
            range[1] = mid;
          }
        }

        hash[i] = this.encodeChar(bit);
      }

      return new String(hash);
    } else {
      throw new IllegalArgumentException("Failed requirement.");
    }
  }

  public final boolean isValidCoordinate(double latitude, double longitude) {
    return latitude >= -90.0D && latitude <= 90.0D && longitude >= -180.0D && longitude <= 180.0D;
  }

  /**
   * Returns null instead of throwing for invalid or NaN coordinates or a negative precision,
   * because every Throwable is caught; precision 0 gives an empty string.
   */
  public final String encodeOrNull(double latitude, double longitude, int precision) {
    String result;
    try {
      result = INSTANCE.encode(latitude, longitude, precision);
    } catch (Throwable e) {
      result = null;
    }

    return result;
  }
}
