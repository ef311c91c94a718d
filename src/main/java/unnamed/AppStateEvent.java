/*
 * Holds one change of app execution mode with its timestamp. It crosses process boundaries as a
 * Parcel, written as a long followed by the enum ordinal, and it can be rendered as JSON under the
 * two key constants, with the mode written by name.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnelin.ReflectiveParcelCreator;

import org.json.JSONException;
import org.json.JSONObject;

public class AppStateEvent implements Parcelable {
    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_APP_STATE = "app_state";
    public static Creator CREATOR = new ReflectiveParcelCreator(AppStateEvent.class);

    private long timestamp;

    private ExecutionMode state;

    public AppStateEvent(long timestamp, ExecutionMode state) {
        this.timestamp = timestamp;
        this.state = state;
    }

    private AppStateEvent(Parcel in) {
        this.timestamp = in.readLong();
        // This reads in the same order writeToParcel writes. An ordinal outside ExecutionMode's
        // range throws ArrayIndexOutOfBoundsException, and reordering the enum constants remaps
        // values already stored.
        this.state = ExecutionMode.values()[in.readInt()];
    }

    public long getTimestamp() {
        return timestamp;
    }

    public ExecutionMode getState() {
        return state;
    }

    public JSONObject toJson() throws JSONException {
        return new JSONObject()
                .put(KEY_TIMESTAMP, timestamp)
                .put(KEY_APP_STATE, state.name());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeLong(timestamp);
        out.writeInt(this.state.ordinal());
    }
}
