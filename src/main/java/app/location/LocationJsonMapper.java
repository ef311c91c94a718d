/*
 * Picks the JSON converter that matches the runtime type of a DataSource value and returns its
 * result. Four types are handled, and any other value throws NoWhenBranchMatchedException instead
 * of returning null.
 */
package app.location;

import com.google.gson.JsonObject;

/** Converts data source values to JSON objects. */
public abstract class LocationJsonMapper {

  public static final JsonObject toJson(DataSource value) {
    if (value instanceof TimingSettings) {
      return SettingsJson.toJson((TimingSettings) value);
    } else if (value instanceof SessionRequest) {
      return LocationJson.toJson((SessionRequest) value);
    } else if (value instanceof GeoResult) {
      return LocationInfoJson.toJson((GeoResult) value);
    } else if (value instanceof NestedStringMap) {
      return NestedMapJson.toJson((NestedStringMap) value);
    } else {
      throw new kotlin.NoWhenBranchMatchedException();
    }
  }
}
