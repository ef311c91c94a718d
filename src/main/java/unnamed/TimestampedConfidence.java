/*
 * Holds one detected activity type with its confidence and detection time, and converts it to JSON
 * and to and from an Android Parcel.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.ReflectiveParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity type bundled with the confidence level with which it was detected.
 */
public class TimestampedConfidence implements Parcelable {
    private static final String TIMESTAMP_KEY = "timestamp";
    private static final String TYPE_KEY = "type";
    private static final String CONFIDENCE_KEY = "confidence";

    public static Parcelable.Creator CREATOR = new ReflectiveParcelCreator(TimestampedConfidence.class);
    /** Timestamp that the activity was detected **/
    private long timestamp;
    /** The type of activity */
    private ActivityType type;
    /** The confidence level for the type of activity */
    private ConfidenceLevel confidence;

    public TimestampedConfidence(long timestamp, ActivityType type, ConfidenceLevel confidence) {
        this.timestamp = timestamp;
        this.type = type;
        this.confidence = confidence;
    }

    /**
     * Fields are read in the order writeToParcel writes them: a long, then two ints. The enums
     * arrive as ordinals, so an ordinal outside the current values() range throws
     * ArrayIndexOutOfBoundsException.
     */
    private TimestampedConfidence(Parcel in) {
        timestamp = in.readLong();
        type = ActivityType.values()[in.readInt()];
        confidence = ConfidenceLevel.values()[in.readInt()];
    }

    public ConfidenceLevel getConfidence() {
        return confidence;
    }

    public ActivityType getType() {
        return type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public JSONObject toJson() throws JSONException {
        // JSON uses the enum constant names rather than ordinals, so the output does not depend on
        // declaration order.
        return new JSONObject().put(TIMESTAMP_KEY, timestamp).put(TYPE_KEY, type.name())
                .put(CONFIDENCE_KEY, confidence.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(timestamp);
        // Ordinals tie the parcel format to the declaration order of both enums; reordering
        // constants changes what existing parcel data decodes to.
        dest.writeInt(type.ordinal());
        dest.writeInt(confidence.ordinal());
    }
}
