/*
 * Pairs the current and previous TimestampedConfidence values and carries them across two formats:
 * an Android Parcel, where both are written in a fixed order and read back by the private
 * constructor, and a JSONObject, where the previous value is left out when null. Instances are
 * filled once by a constructor and not changed afterwards.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.ReflectiveParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * A summary of how the user transitioned between activities, holding the
 * current and previous activities
 * </p>
 */
public class ActivityChange implements Parcelable
{
  private static final String CURRENT_ACTIVITY_KEY = "current_activity";
  private static final String PREVIOUS_ACTIVITY_KEY = "previous_activity";

  public static Parcelable.Creator CREATOR = new ReflectiveParcelCreator<ActivityChange>(
      ActivityChange.class);

  private TimestampedConfidence currentActivity;
  private TimestampedConfidence previousActivity;

  /**
   * Reads in the same order writeToParcel writes, current then previous; swapping either side
   * would mix up the two values.
   */
  private ActivityChange(Parcel source)
  {
    currentActivity = (TimestampedConfidence)source
        .readParcelable(TimestampedConfidence.class.getClassLoader());
    previousActivity = (TimestampedConfidence)source
        .readParcelable(TimestampedConfidence.class.getClassLoader());
  }

  public ActivityChange(TimestampedConfidence currentActivity,
      TimestampedConfidence previousActivity)
  {
    this.currentActivity = currentActivity;
    this.previousActivity = previousActivity;
  }

  /**
   * @return The current activity.
   */
  public TimestampedConfidence getCurrentActivity()
  {
    return currentActivity;
  }

  /**
   * @return The previous activity, or {@code null} if there was none.
   */
  public TimestampedConfidence getPreviousActivity()
  {
    return previousActivity;
  }

  /**
   * 
   * @return a JSON representation of this object.
   */
  public JSONObject toJson()
      throws JSONException
  {
    // The current activity is converted unconditionally, so it must be non-null when toJson is
    // called.
    JSONObject json = new JSONObject().put(
        CURRENT_ACTIVITY_KEY,
        currentActivity.toJson());

    if (previousActivity != null)
      json.put(
          PREVIOUS_ACTIVITY_KEY,
          previousActivity.toJson());

    return json;
  }

  @Override
  public int describeContents()
  {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags)
  {
    dest.writeParcelable(
        currentActivity,
        flags);

    // A null previous activity is written by writeParcelable as a null entry, which readParcelable
    // turns back into null.
    dest.writeParcelable(
        previousActivity,
        flags);
  }
}
