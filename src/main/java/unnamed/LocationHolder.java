/*
 * Wraps a single Android Location so it can travel in a Parcel and be rendered as a JSONObject
 * under the key location, with the conversion done by JsonUtils.fromLocation.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.ReflectiveParcelCreator;
import com.dalnelin.engine.api.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * A parcelable wrapper around a location.
 * </p>
 */
public class LocationHolder implements Parcelable
{
  private static final String LOCATION_KEY = "location";

  public static Parcelable.Creator CREATOR = new ReflectiveParcelCreator<LocationHolder>(
      LocationHolder.class);

  /**
   * @see LocationHolder#getLocation()
   */
  private Location location;

  public LocationHolder(Location location)
  {
    this.location = location;
  }

  /**
   * Reads back the one value writeToParcel writes; the Location class loader is passed so the
   * Parcel can rebuild that type.
   */
  private LocationHolder(Parcel source)
  {
    this.location = (Location)source.readParcelable(Location.class
        .getClassLoader());
  }

  /**
   * 
   * @return The held location.
   */
  public Location getLocation()
  {
    return location;
  }

  /**
   * @return a JSON representation of this object.
   */

  public JSONObject toJson()
      throws JSONException
  {
    // The location is passed on as it is, so the result for a null location depends on what
    // fromLocation does with it.
    return new JSONObject().put(
        LOCATION_KEY,
        JsonUtils.fromLocation(location));
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  /**
   * 
   * {@inheritDoc}
   */
  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeParcelable(
        location,
        flags);
  }
}
