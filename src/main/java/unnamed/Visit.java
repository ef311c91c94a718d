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
 * A summary of the location the user visited and how long they spent there.
 * </p>
 */
public class Visit implements Parcelable
{
  private static final String VISIT_LOCATION_KEY = "visit_location";
  private static final String DWELL_TIME_KEY = "dwell_time_seconds";

  /**
   * Android locates the parcel creator through a public static field named CREATOR.
   */
  public static Parcelable.Creator CREATOR = new ReflectiveParcelCreator<Visit>(
      Visit.class);

  /**
   * @see Visit#getLocation()
   */
  private Location location;

  /**
   * @see Visit#getDwellTimeSeconds()
   */
  private long dwellTimeSeconds;

  public Visit(Location location, long dwellTimeSeconds)
  {
    this.location = location;
    this.dwellTimeSeconds = dwellTimeSeconds;
  }

  /**
   * Reads the location and then the dwell time, mirroring writeToParcel. Changing the order on one
   * side only corrupts both values.
   */
  private Visit(Parcel source)
  {
    this.location = (Location)source.readParcelable(Location.class
        .getClassLoader());
    this.dwellTimeSeconds = source.readLong();
  }

  /**
   * 
   * @return The visited location.
   */
  public Location getLocation()
  {
    return location;
  }

  /**
   * @return The dwell time in seconds.
   */
  public long getDwellTimeSeconds()
  {
    return dwellTimeSeconds;
  }

  /**
   * @return a JSON representation of this object.
   */

  public JSONObject toJson()
      throws JSONException
  {
    return new JSONObject().put(
        VISIT_LOCATION_KEY,
        JsonUtils.fromLocation(location)).put(
        DWELL_TIME_KEY,
        dwellTimeSeconds);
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
    // The location goes first and the dwell time as a long after it. The parcel constructor relies
    // on this order.
    dest.writeParcelable(
        location,
        flags);

    dest.writeLong(dwellTimeSeconds);
  }
}
