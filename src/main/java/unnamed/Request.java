/*
 * Holds one Request record of fourteen Thrift fields (a long time, nine doubles, two strings, two
 * shorts and an ActivityType2 enum) and moves it to and from Thrift protocols and Java
 * serialization. Presence of the eleven primitive fields is kept as bits in issetBits, while the
 * two strings and the enum count as present when non-null; setters, unset methods, clear, equals,
 * hashCode, compareTo and toString all read that presence state. read and write pick a scheme
 * factory from scheme_factories by the protocol's scheme class, and readObject and writeObject
 * reuse them with a compact protocol. Static metadata describes each field's name, requirement and
 * value type by RequestField, and the generic TBase accessors route a RequestField to the typed
 * getters, setters and isset checks.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements TBase so Thrift protocols can read and write it, and Comparable through compareWith.
 * Copies are made by copy and deepCopy, which both go through the copy constructor.
 */
public class Request implements Serializable, Cloneable, Comparable, TBase {

    /**
     * Keyed by RequestField and read-only once the static block finishes; the same map is
     * registered with FieldMetaData under Request.class, so generic Thrift code holding only the
     * class can look up this struct's fields.
     */
    public static final Map<RequestField, FieldMetaData> metaDataMap;
    /**
     * These are bit positions inside issetBits, not Thrift field ids. For example,
     * deviceOrientation uses bit 8 but is field id 9 on the wire, and time uses bit 0 but is field
     * id 1.
     */
    private static final int TIME_ISSET_ID = 0;
    private static final int LATITUDE_ISSET_ID = 1;
    private static final int LONGITUDE_ISSET_ID = 2;
    private static final int LL_ACCURACY_ISSET_ID = 3;
    private static final int ALTITUDE_ISSET_ID = 4;
    private static final int ALT_ACCURACY_ISSET_ID = 5;
    private static final int MPS_ISSET_ID = 6;
    private static final int BEARING_ISSET_ID = 7;
    private static final int DEVICE_ORIENTATION_ISSET_ID = 8;
    private static final int DAY_OF_WEEK_ISSET_ID = 9;
    private static final int MINUTES_SINCE_MIDNIGHT_ISSET_ID = 10;
    /**
     * Maps a scheme class, StandardScheme or TupleScheme, to the factory whose scheme reads and
     * writes this struct. read and write index it with the protocol's getScheme() result, so the
     * key must be the exact class a protocol reports.
     */
    private static final Map scheme_factories;
    /**
     * The eleven fields marked OPTIONAL in metaDataMap, in field-id order; time, latitude and
     * longitude are left out because they are REQUIRED.
     */
    private static final RequestField[] optionals;
    /**
     * The third argument is the field id, from 1 for time to 14 for activity; data already written
     * decodes only while these ids stay the same. activity is an enum but travels as i32.
     */
    static final TField ACTIVITY_FIELD_DESC
            = new TField("activity", TType.I32, (short) 14);
    /**
     * Across these descriptors time (id 1) is the only i64, ids 2 to 9 are doubles, 10 and 11
     * strings, 12 and 13 i16 and 14 i32. Each wire type has to agree with the Java type of its
     * field and with the FieldValueMetaData given in the static block.
     */
    static final TField ALTITUDE_FIELD_DESC
            = new TField("altitude", TType.DOUBLE, (short) 5);
    static final TField ALT_ACCURACY_FIELD_DESC
            = new TField("altAccuracy", TType.DOUBLE, (short) 6);
    static final TField BEARING_FIELD_DESC
            = new TField("bearing", TType.DOUBLE, (short) 8);
    static final TField BSSID_FIELD_DESC
            = new TField("bssid", TType.STRING, (short) 11);
    /**
     * dayOfWeek travels as i16, matching its short field, so any value it can hold, from -32768 to
     * 32767, fits on the wire.
     */
    static final TField DAY_OF_WEEK_FIELD_DESC
            = new TField("dayOfWeek", TType.I16, (short) 12);
    static final TField DEVICE_ORIENTATION_FIELD_DESC
            = new TField("deviceOrientation", TType.DOUBLE, (short) 9);
    static final TField LATITUDE_FIELD_DESC
            = new TField("latitude", TType.DOUBLE, (short) 2);
    static final TField LL_ACCURACY_FIELD_DESC
            = new TField("llAccuracy", TType.DOUBLE, (short) 4);
    static final TField MINUTES_SINCE_MIDNIGHT_FIELD_DESC
            = new TField("minutesSinceMidnight", TType.I16, (short) 13);
    static final TField LONGITUDE_FIELD_DESC
            = new TField(
            "longitude", TType.DOUBLE, (short) 3);
    static final TField MPS_FIELD_DESC
            = new TField("mps", TType.DOUBLE, (short) 7);
    static final TField SSID_FIELD_DESC
            = new TField("ssid", TType.STRING, (short) 10);
    /**
     * time is declared last here but is field id 1, the first field in every id-ordered walk such
     * as equals, hashCode and compareWith.
     */
    static final TField TIME_FIELD_DESC
            = new TField("time", TType.I64, (short) 1);
    /**
     * The struct name written on the wire; toString prints it too.
     */
    static final TStruct STRUCT_DESC
            = new TStruct("Request");

    static {
        // A plain HashMap filled once during class initialization and only read afterwards by read
        // and write.
        scheme_factories = new HashMap();
        // Both factories are registered before class initialization ends, so any instance can
        // already read or write with either scheme.
        scheme_factories.put(StandardScheme.class, new RequestStandardSchemeFactory());
        scheme_factories.put(TupleScheme.class, new RequestTupleSchemeFactory());
        // Must name the same fields as the OPTIONAL entries added below; adding a field to one
        // place and not the other leaves the array and metaDataMap describing different sets.
        optionals
                = new RequestField[]{
                RequestField.LL_ACCURACY, RequestField.ALTITUDE, RequestField.ALT_ACCURACY, RequestField.MPS, RequestField.BEARING, RequestField.DEVICE_ORIENTATION, RequestField.SSID, RequestField.BSSID, RequestField.DAY_OF_WEEK, RequestField.MINUTES_SINCE_MIDNIGHT,
                RequestField.ACTIVITY
        };
        // EnumMap keeps entries in RequestField declaration order. The value type in each
        // FieldMetaData is the same wire type as in the TField descriptors above.
        Map tmpMetaDataMap = new EnumMap(
                RequestField.class);
        // Entries are added in field-id order, 1 to 14, and each name string matches the one in
        // that field's TField descriptor.
        tmpMetaDataMap.put(RequestField.TIME,
                new FieldMetaData("time", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.I64)));
        tmpMetaDataMap.put(RequestField.LATITUDE,
                new FieldMetaData("latitude", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.DOUBLE)));
        tmpMetaDataMap.put(RequestField.LONGITUDE,
                new FieldMetaData("longitude", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.DOUBLE)));
        tmpMetaDataMap.put(RequestField.LL_ACCURACY,
                new FieldMetaData("llAccuracy", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.DOUBLE)));
        tmpMetaDataMap.put(RequestField.ALTITUDE,
                new FieldMetaData("altitude", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.DOUBLE)));
        tmpMetaDataMap.put(RequestField.ALT_ACCURACY,
                new FieldMetaData("altAccuracy", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.DOUBLE)));
        tmpMetaDataMap.put(RequestField.MPS,
                new FieldMetaData("mps", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.DOUBLE)));
        tmpMetaDataMap.put(RequestField.BEARING,
                new FieldMetaData("bearing", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.DOUBLE)));
        tmpMetaDataMap.put(RequestField.DEVICE_ORIENTATION,
                new FieldMetaData("deviceOrientation", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.DOUBLE)));
        tmpMetaDataMap.put(RequestField.SSID,
                new FieldMetaData("ssid", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMetaDataMap.put(RequestField.BSSID,
                new FieldMetaData("bssid", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMetaDataMap.put(RequestField.DAY_OF_WEEK,
                new FieldMetaData("dayOfWeek", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I16)));
        tmpMetaDataMap.put(RequestField.MINUTES_SINCE_MIDNIGHT,
                new FieldMetaData("minutesSinceMidnight", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I16)));
        // The wire descriptor sends activity as i32, but the metadata records it as an enum bound
        // to ActivityType2.
        tmpMetaDataMap.put(RequestField.ACTIVITY,
                new FieldMetaData("activity", TFieldRequirementType.OPTIONAL, new EnumMetaData(TType.ENUM, ActivityType2.class)));
        // The unmodifiable wrapper lets callers read entries, while any put on metaDataMap throws
        // UnsupportedOperationException.
        metaDataMap = Collections.unmodifiableMap(tmpMetaDataMap);
        // Registers the map in Thrift's global metadata registry under Request.class.
        FieldMetaData.addStructMetaDataMap(Request.class, metaDataMap);
    }

    /**
     * The value fields are public. Assigning one directly skips issetBits, so after req.time = 5
     * isSetTime() still reports false until setTimeIsSet(true) is called; the typed setters store
     * the value and set the bit together.
     */
    public long time;
    public double latitude;
    public double longitude;
    public double llAccuracy;
    public double altitude;
    public double altAccuracy;
    public double mps;
    public double bearing;
    public double deviceOrientation;
    /**
     * ssid, bssid and activity have no isset bit: null means unset, so storing null and unsetting
     * are the same operation.
     */
    public String ssid;
    public String bssid;
    /**
     * dayOfWeek and minutesSinceMidnight are shorts, so setField needs a boxed Short for them; an
     * Integer fails the cast.
     */
    public short dayOfWeek;
    public short minutesSinceMidnight;
    public ActivityType2 activity;
    /**
     * Presence flags for the eleven primitive fields, one bit each at positions TIME_ISSET_ID to
     * MINUTES_SINCE_MIDNIGHT_ISSET_ID. Strings and the enum have no bit here; for them null means
     * unset. A short holds sixteen bits, so only five more primitive fields fit before this mask
     * must be widened.
     */
    private short issetBits;

    /**
     * Every isset bit starts clear and every value field sits at its Java default of 0, 0.0 or
     * null, so isSetField reports false for all fourteen fields.
     */
    public Request() {
        this.issetBits = 0;
    }

    /**
     * this constructor takes minimum required
     */
    public Request(
            final long time,
            final double latitude,
            final double longitude) {
        // this() runs first so issetBits starts at zero; each value is then stored and its bit
        // set, leaving bits 0 to 2 set. For example, new Request(5, 1.0, 2.0) ends with issetBits
        // equal to 7, binary 111.
        this();
        this.time = time;
        setTimeIsSet(true);
        this.latitude = latitude;
        setLatitudeIsSet(true);
        this.longitude = longitude;
        setLongitudeIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public Request(Request other) {
        // Copying issetBits first carries every primitive presence flag over in one step; the
        // primitive values that follow are copied whether set or not, so an unset field's leftover
        // value travels with the copy.
        this.issetBits = other.issetBits;
        this.time = other.time;
        this.latitude = other.latitude;
        this.longitude = other.longitude;
        this.llAccuracy = other.llAccuracy;
        this.altitude = other.altitude;
        this.altAccuracy = other.altAccuracy;
        this.mps = other.mps;
        this.bearing = other.bearing;
        this.deviceOrientation = other.deviceOrientation;
        // The strings and the enum are assigned only when non-null; when other holds null the new
        // object keeps its default null, which gives the same result. The reference is assigned,
        // not duplicated.
        if (other.isSetSsid()) {
            this.ssid = other.ssid;
        }
        if (other.isSetBssid()) {
            this.bssid = other.bssid;
        }
        this.dayOfWeek = other.dayOfWeek;
        this.minutesSinceMidnight = other.minutesSinceMidnight;
        if (other.isSetActivity()) {
            this.activity = other.activity;
        }
    }

    /**
     * Java serialization hook that rebuilds the object from the compact Thrift bytes writeObject
     * put in the stream. A TException from decoding is wrapped in an IOException so it fits the
     * hook's signature.
     */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        try {
            // Java serialization doesn't call the default constructor.
            this.issetBits = 0;
            // The ObjectInputStream is wrapped as a Thrift transport, and read picks its scheme
            // from what TCompactProtocol reports through getScheme().
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Writes the object as compact Thrift bytes inside the Java stream; readObject decodes with
     * the same protocol, so both must change together or a round trip fails.
     */
    private void writeObject(ObjectOutputStream out)
            throws IOException {
        try {
            // A TException from the scheme surfaces to the ObjectOutputStream caller as an
            // IOException with the original as its cause.
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Clears only bit 8; deviceOrientation keeps its value, so getDeviceOrientation still returns
     * it, while equals, hashCode, toString and compareWith treat the field as absent.
     */
    public void unsetDeviceOrientation() {
        this.issetBits = EncodingUtils.clearBit(this.issetBits, DEVICE_ORIENTATION_ISSET_ID);
    }

    /**
     * Returns true if field deviceOrientation is set (has been assigned a value) and false otherwise
     *
     */
    public boolean isSetDeviceOrientation() {
        return EncodingUtils.testBit(this.issetBits, DEVICE_ORIENTATION_ISSET_ID);
    }


    /**
     * Returns null when ssid is unset.
     */
    public String getSsid() {
        return this.ssid;
    }

    /**
     * No bit is involved for strings; setting the reference to null is what unsets ssid.
     */
    public void unsetSsid() {
        this.ssid = null;
    }

    /**
     * Returns true if field ssid is set (has been assigned a value) and false otherwise
     *
     */
    public boolean isSetSsid() {
        return this.ssid != null;
    }


    /**
     * Returns null when bssid is unset.
     */
    public String getBssid() {
        return this.bssid;
    }

    public void unsetBssid() {
        this.bssid = null;
    }

    /**
     * Returns true if field bssid is set (has been assigned a value) and false otherwise
     *
     */
    public boolean isSetBssid() {
        return this.bssid != null;
    }


    /**
     * Returns the stored short even when isSetDayOfWeek() is false, for example 0 after clear().
     */
    public short getDayOfWeek() {
        return this.dayOfWeek;
    }

    /**
     * Clears bit 9 only; the short value stays in place.
     */
    public void unsetDayOfWeek() {
        this.issetBits = EncodingUtils.clearBit(this.issetBits, DAY_OF_WEEK_ISSET_ID);
    }

    /**
     * Returns true if field dayOfWeek is set (has been assigned a value) and false otherwise
     *
     */
    public boolean isSetDayOfWeek() {
        return EncodingUtils.testBit(this.issetBits, DAY_OF_WEEK_ISSET_ID);
    }


    /**
     * Returns the stored short whether or not bit 10 is set.
     */
    public short getMinutesSinceMidnight() {
        return this.minutesSinceMidnight;
    }

    /**
     * Clears bit 10, the highest bit in use, and leaves the value as it is.
     */
    public void unsetMinutesSinceMidnight() {
        this.issetBits = EncodingUtils.clearBit(this.issetBits, MINUTES_SINCE_MIDNIGHT_ISSET_ID);
    }

    /**
     * Returns true if field minutesSinceMidnight is set (has been assigned a value) and false
     * otherwise
     */
    public boolean isSetMinutesSinceMidnight() {
        return EncodingUtils.testBit(this.issetBits, MINUTES_SINCE_MIDNIGHT_ISSET_ID);
    }


    /**
     * Returns null when activity is unset.
     */
    public ActivityType2 getActivity() {
        return this.activity;
    }

    public void unsetActivity() {
        this.activity = null;
    }

    public boolean isSetActivity() {
        return this.activity != null;
    }


    public void validate() throws TException {
    }

    /**
     * Delegates to the copy constructor, so the result has the same bits and values but is a
     * separate object; later setter calls on one don't change the other.
     */
    public Request copy() {
        return new Request(this);
    }


    /**
     * Stores the value, sets bit 1, then returns this so calls chain, as in new
     * Request().setTime(5).setLatitude(1.0).
     */
    public Request setLatitude(double latitude) {
        this.latitude = latitude;
        setLatitudeIsSet(true);
        return this;
    }


    /**
     * Sets bit 0 together with the value; a default-constructed Request reports time as unset
     * until this or the three-argument constructor runs.
     */
    public Request setTime(long time) {
        this.time = time;
        setTimeIsSet(true);
        return this;
    }

    /**
     * Passing null leaves ssid unset, the same as unsetSsid, because presence for strings is
     * non-null.
     */
    public Request setSsid(String ssid) {
        this.ssid = ssid;
        return this;
    }


    /**
     * Passing null leaves activity unset, since presence is judged by non-null.
     */
    public Request setActivity(ActivityType2 activity) {
        this.activity = activity;
        return this;
    }


    /**
     * Any short is accepted and marked set; no range is checked.
     */
    public Request setDayOfWeek(short dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
        setDayOfWeekIsSet(true);
        return this;
    }

    /**
     * Returns the RequestField associated with the Thrift field id.
     *
     * @param fieldId
     */
    public RequestField findByThriftId(int fieldId) {
        // Delegates to RequestField's static lookup; the argument is a wire field id from 1 to 14.
        return RequestField.findByThriftId(fieldId);
    }

    /**
     * Requested field
     */
    public Object getField(RequestField field) {
        // Primitive values are returned boxed. An unset primitive still returns its stored value:
        // 0 after clear(), or the last value after an unset call. A null field fails in the
        // switch with a NullPointerException.
        switch (field) {
            case TIME:
                return getTime();

            case LATITUDE:
                return getLatitude();

            case LONGITUDE:
                return getLongitude();

            case LL_ACCURACY:
                return getLlAccuracy();

            case ALTITUDE:
                return getAltitude();

            case ALT_ACCURACY:
                return getAltAccuracy();

            case MPS:
                return getMps();

            case BEARING:
                return getBearing();

            case DEVICE_ORIENTATION:
                return getDeviceOrientation();

            case SSID:
                return getSsid();

            case BSSID:
                return getBssid();

            case DAY_OF_WEEK:
                return getDayOfWeek();

            case MINUTES_SINCE_MIDNIGHT:
                return getMinutesSinceMidnight();

            case ACTIVITY:
                return getActivity();

            default:
                throw new IllegalStateException();
        }
    }


    /**
     * Set the requested field
     */
    public void setField(RequestField field, Object value) {
        // A null value unsets the field; otherwise the value is unboxed through a cast that must
        // match the field's boxed type exactly. For example, setField(RequestField.TIME, 5) passes
        // an Integer and the Long cast throws ClassCastException, while 5L works. A null field
        // throws NullPointerException from the switch.
        switch (field) {
            case TIME:
                if (value == null) {
                    unsetTime();
                    return;
                }
                setTime((Long) value);
                return;

            case LATITUDE:
                if (value == null) {
                    unsetLatitude();
                    return;
                }
                setLatitude((Double) value);
                return;

            case LONGITUDE:
                if (value == null) {
                    unsetLongitude();
                    return;
                }
                setLongitude((Double) value);
                return;

            case LL_ACCURACY:
                if (value == null) {
                    unsetLlAccuracy();
                    return;
                }
                setLlAccuracy((Double) value);
                return;

            case ALTITUDE:
                if (value == null) {
                    unsetAltitude();
                    return;
                }
                setAltitude((Double) value);
                return;

            case ALT_ACCURACY:
                if (value == null) {
                    unsetAltAccuracy();
                    return;
                }
                setAltAccuracy((Double) value);
                return;

            case MPS:
                if (value == null) {
                    unsetMps();
                    return;
                }
                setMps((Double) value);
                return;

            case BEARING:
                if (value == null) {
                    unsetBearing();
                    return;
                }
                setBearing((Double) value);
                return;

            case DEVICE_ORIENTATION:
                if (value == null) {
                    unsetDeviceOrientation();
                    return;
                }
                setDeviceOrientation((Double) value);
                return;

            case SSID:
                if (value == null) {
                    unsetSsid();
                    return;
                }
                // Both string cases cast to String, so a non-String value throws
                // ClassCastException before anything is stored.
                setSsid((String) value);
                return;

            case BSSID:
                if (value == null) {
                    unsetBssid();
                    return;
                }
                setBssid((String) value);
                return;

            case DAY_OF_WEEK:
                if (value == null) {
                    unsetDayOfWeek();
                    return;
                }
                // The Short cast also rejects an Integer such as 3; pass (short) 3 instead.
                setDayOfWeek((Short) value);
                return;

            case MINUTES_SINCE_MIDNIGHT:
                if (value == null) {
                    unsetMinutesSinceMidnight();
                    return;
                }
                setMinutesSinceMidnight((Short) value);
                return;

            case ACTIVITY:
                if (value == null) {
                    unsetActivity();
                    return;
                }
                setActivity((ActivityType2) value);
                return;

            default:
                // A RequestField with no case here is ignored without error, unlike getField and
                // isSetField, which throw IllegalStateException.
                return;
        }
    }

    /**
     * setBit writes flag into bit 0 and returns a new short, which has to be stored back into
     * issetBits for the change to stick.
     */
    public void setTimeIsSet(boolean flag) {
        this.issetBits = EncodingUtils.setBit(this.issetBits, TIME_ISSET_ID, flag);
    }

    public void setLatitudeIsSet(boolean flag) {
        this.issetBits = EncodingUtils.setBit(this.issetBits, LATITUDE_ISSET_ID, flag);
    }

    /**
     * Starts false so a null other gives false. After that result becomes true and each field
     * check is ANDed in, so a single mismatch makes the final answer false.
     */
    public boolean isEqualTo(
            final Request other) {
        boolean result
                = false;
        if (other == null) {
            return result;
        }
        // time, latitude and longitude are compared by stored value alone, without looking at
        // their bits; the optional fields below are compared by presence first.
        result
                = true;

        // Check for equality of time
        result
                = result && (this.time == other.time);

        // Check for equality of latitude
        result
                = result && (this.latitude == other.latitude);

        // Check for equality of longitude
        result
                = result && (this.longitude == other.longitude);

        // Check for equality of llAccuracy
        boolean thisHasLlAccuracy
                = this.isSetLlAccuracy();
        boolean otherHasLlAccuracy = other.isSetLlAccuracy();
        // An optional field matches when both sides have it unset, whatever values they hold, or
        // when both have it set with equal values. For example, two Requests that both have
        // llAccuracy unset match here even if one holds 3.0 and the other 7.0 from earlier calls.
        result
                = result && (((!(thisHasLlAccuracy)) && (!(otherHasLlAccuracy))) || ((thisHasLlAccuracy) &
                (otherHasLlAccuracy) && (this.llAccuracy == other.llAccuracy)));

        // Check for equality of altitude
        boolean thisHasAltitude
                = this.isSetAltitude();
        boolean otherHasAltitude = other.isSetAltitude();
        result
                = result && (((!(thisHasAltitude)) && (!(otherHasAltitude))) || ((thisHasAltitude) &
                (otherHasAltitude) && (this.altitude == other.altitude)));

        // Check for equality of altAccuracy
        boolean thisHasAltAccuracy
                = this.isSetAltAccuracy();
        boolean otherHasAltAccuracy = other.isSetAltAccuracy();
        result
                = result && (((!(thisHasAltAccuracy)) && (!(otherHasAltAccuracy))) || ((thisHasAltAccuracy) &
                (otherHasAltAccuracy) && (this.altAccuracy == other.altAccuracy)));
        boolean thisHasMps
                = this.isSetMps();
        boolean otherHasMps = other.isSetMps();
        result
                = result && (((!(thisHasMps)) && (!(otherHasMps))) || ((thisHasMps) & (otherHasMps) && (this
                .mps == other.mps)));
        boolean thisHasBearing
                = this.isSetBearing();
        boolean otherHasBearing = other.isSetBearing();
        result
                = result && (((!(thisHasBearing)) && (!(otherHasBearing))) || ((thisHasBearing) &
                (otherHasBearing) && (this.bearing == other.bearing)));
        boolean thisHasDeviceOrientation
                = this.isSetDeviceOrientation();
        boolean otherHasDeviceOrientation = other.isSetDeviceOrientation();
        result
                = result && (((!(thisHasDeviceOrientation)) && (!(otherHasDeviceOrientation))) || (
                (thisHasDeviceOrientation) && (otherHasDeviceOrientation) && (this
                .deviceOrientation == other.deviceOrientation)));
        boolean thisHasSsid
                = this.isSetSsid();
        boolean otherHasSsid = other.isSetSsid();
        // equals is reached only when both sides are set, so ssid is non-null at that point.
        result
                = result && (((!(thisHasSsid)) && (!(otherHasSsid))) || ((thisHasSsid) & (otherHasSsid) && (this
                .ssid.equals(other.ssid))));
        boolean thisHasBssid
                = this.isSetBssid();
        boolean otherHasBssid = other.isSetBssid();
        // Same rule as ssid: equals runs only when both sides hold a non-null bssid.
        result
                = result && (((!(thisHasBssid)) && (!(otherHasBssid))) || ((thisHasBssid) & (otherHasBssid) && (this
                .bssid.equals(other.bssid))));
        boolean thisHasDayOfWeek
                = this.isSetDayOfWeek();
        boolean otherHasDayOfWeek = other.isSetDayOfWeek();
        result
                = result && (((!(thisHasDayOfWeek)) && (!(otherHasDayOfWeek))) || ((thisHasDayOfWeek) &
                (otherHasDayOfWeek) && (this.dayOfWeek == other.dayOfWeek)));
        boolean thisHasMinutesSinceMidnight
                = this.isSetMinutesSinceMidnight();
        boolean otherHasMinutesSinceMidnight = other.isSetMinutesSinceMidnight();
        result
                = result && (((!(thisHasMinutesSinceMidnight)) && (!(otherHasMinutesSinceMidnight))) || ((
                thisHasMinutesSinceMidnight) & (otherHasMinutesSinceMidnight) && (this
                .minutesSinceMidnight == other.minutesSinceMidnight)));
        boolean thisHasActivity
                = this.isSetActivity();
        boolean otherHasActivity = other.isSetActivity();
        // For an enum constant equals is identity, so two set activities match only when they are
        // the same constant.
        result
                = result && (((!(thisHasActivity)) && (!(otherHasActivity))) || ((thisHasActivity) &
                (otherHasActivity) && (this.activity.equals(other.activity))));
        return result;
    }

    /**
     * Orders by class name first, then through each field in id order: presence decides first, and
     * values are compared only when both sides are set. The first nonzero result is returned, and
     * zero means every field matched. A null other throws NullPointerException at getClass.
     */
    public int compareWith(
            final Request other) {
        int lastComparison = 0;

        // Check that our class matches the class of the object given
        if (!(getClass().equals(other.getClass()))) {
            // Reached only when other is a different class, such as a subclass; the class names
            // then fix the order.
            return getClass().getName().compareTo(other.getClass().getName());
        }

        // Compare against time first
        lastComparison
                = Boolean.valueOf(isSetTime()).compareTo(Boolean.valueOf(other.isSetTime()));
        // Unlike isEqualTo, this checks the bits of the three required fields too. An unset field
        // sorts before a set one because Boolean false compares below true, so a Request with time
        // unset comes first even when both store 0.
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against time value
        if (isSetTime()) {
            // Both sides are set here, since a presence mismatch has already returned. For
            // example, time 5 against time 9 gives a negative result and this Request sorts first.
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.time, other.time);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Compare against latitude first
        lastComparison
                = Boolean.valueOf(isSetLatitude()).compareTo(Boolean.valueOf(other.isSetLatitude()));
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against latitude value
        if (isSetLatitude()) {
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.latitude, other.latitude);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Compare against longitude first
        lastComparison
                = Boolean.valueOf(isSetLongitude()).compareTo(Boolean.valueOf(other.isSetLongitude()));
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against longitude value
        if (isSetLongitude()) {
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.longitude, other.longitude);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Compare against llAccuracy first
        lastComparison
                = Boolean.valueOf(isSetLlAccuracy()).compareTo(Boolean.valueOf(other.isSetLlAccuracy()));
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against llAccuracy value
        if (isSetLlAccuracy()) {
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.llAccuracy,
                    other.llAccuracy);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Compare against altitude first
        lastComparison
                = Boolean.valueOf(isSetAltitude()).compareTo(Boolean.valueOf(other.isSetAltitude()));
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against altitude value
        if (isSetAltitude()) {
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.altitude, other.altitude);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Compare against altAccuracy first
        lastComparison
                = Boolean.valueOf(isSetAltAccuracy()).compareTo(Boolean.valueOf(other
                .isSetAltAccuracy()));
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against altAccuracy value
        if (isSetAltAccuracy()) {
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.altAccuracy,
                    other.altAccuracy);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Compare against mps first
        lastComparison
                = Boolean.valueOf(isSetMps()).compareTo(Boolean.valueOf(other.isSetMps()));
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against mps value
        if (isSetMps()) {
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.mps, other.mps);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Compare against bearing first
        lastComparison
                = Boolean.valueOf(isSetBearing()).compareTo(Boolean.valueOf(other.isSetBearing()));
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against bearing value
        if (isSetBearing()) {
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.bearing, other.bearing);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Compare against deviceOrientation first
        lastComparison
                = Boolean.valueOf(isSetDeviceOrientation()).compareTo(Boolean.valueOf(other
                .isSetDeviceOrientation()));
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against deviceOrientation value
        if (isSetDeviceOrientation()) {
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.deviceOrientation,
                    other.deviceOrientation);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Compare against ssid first
        lastComparison
                = Boolean.valueOf(isSetSsid()).compareTo(Boolean.valueOf(other.isSetSsid()));
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against ssid value
        if (isSetSsid()) {
            // Reached only when both ssid values are non-null, so the helper never sees null here.
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.ssid, other.ssid);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Compare against bssid first
        lastComparison
                = Boolean.valueOf(isSetBssid()).compareTo(Boolean.valueOf(other.isSetBssid()));
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against bssid value
        if (isSetBssid()) {
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.bssid, other.bssid);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Compare against dayOfWeek first
        lastComparison
                = Boolean.valueOf(isSetDayOfWeek()).compareTo(Boolean.valueOf(other
                .isSetDayOfWeek()));
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against dayOfWeek value
        if (isSetDayOfWeek()) {
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.dayOfWeek, other.dayOfWeek);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Compare against minutesSinceMidnight first
        lastComparison
                = Boolean.valueOf(isSetMinutesSinceMidnight()).compareTo(Boolean.valueOf
                (other.isSetMinutesSinceMidnight()));
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against minutesSinceMidnight value
        if (isSetMinutesSinceMidnight()) {
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.minutesSinceMidnight,
                    other.minutesSinceMidnight);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // Compare against activity first
        lastComparison
                = Boolean.valueOf(isSetActivity()).compareTo(Boolean.valueOf(other
                .isSetActivity()));
        if (lastComparison != 0) {
            return lastComparison;
        }

        // Then compare against activity value
        if (isSetActivity()) {
            // Only reached when both activity values are non-null.
            lastComparison
                    = org.apache.thrift.TBaseHelper.compareTo(this.activity, other.activity);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }

        // All fields compared equal
        return lastComparison;
    }

    /**
     * Mandatory field
     */
    public long getTime() {
        // Returns the stored value even after unsetTime() cleared bit 0.
        return this.time;
    }

    /**
     * Stores longitude, sets bit 2 and returns this for chaining.
     */
    public Request setLongitude(double longitude) {
        this.longitude = longitude;
        setLongitudeIsSet(true);
        return this;
    }


    /**
     * Passing null leaves bssid unset; no bit changes.
     */
    public Request setBssid(String bssid) {
        this.bssid = bssid;
        return this;
    }


    /**
     * No range check: any short, such as 5000 or a negative value, is stored and marked set.
     */
    public Request setMinutesSinceMidnight(short minutesSinceMidnight) {
        this.minutesSinceMidnight = minutesSinceMidnight;
        setMinutesSinceMidnightIsSet(true);
        return this;
    }

    /**
     * Passing false clears bit 7 but keeps bearing's value; passing true marks whatever value is
     * stored as present, even the 0.0 left by clear().
     */
    public void setBearingIsSet(boolean flag) {
        this.issetBits = EncodingUtils.setBit(this.issetBits, BEARING_ISSET_ID, flag);
    }

    /**
     * A null field is rejected with IllegalArgumentException before the switch, and a RequestField
     * without a case throws IllegalStateException.
     */
    public boolean isSetField(RequestField field) {
        if (field == null) {
            throw new IllegalArgumentException();
        }

        boolean result;
        switch (field) {
            case TIME:
                result = isSetTime();
                break;

            case LATITUDE:
                result = isSetLatitude();
                break;

            case LONGITUDE:
                result = isSetLongitude();
                break;

            case LL_ACCURACY:
                result = isSetLlAccuracy();
                break;

            case ALTITUDE:
                result = isSetAltitude();
                break;

            case ALT_ACCURACY:
                result = isSetAltAccuracy();
                break;

            case MPS:
                result = isSetMps();
                break;

            case BEARING:
                result = isSetBearing();
                break;

            case DEVICE_ORIENTATION:
                result = isSetDeviceOrientation();
                break;

            case SSID:
                result = isSetSsid();
                break;

            case BSSID:
                result = isSetBssid();
                break;

            case DAY_OF_WEEK:
                result = isSetDayOfWeek();
                break;

            case MINUTES_SINCE_MIDNIGHT:
                result = isSetMinutesSinceMidnight();
                break;

            case ACTIVITY:
                result = isSetActivity();
                break;

            default:
                throw new IllegalStateException();
        }

        return result;
    }

    @Override
    public boolean isSet(TFieldIdEnum _field) {
        // The cast throws ClassCastException if given a field enum from another struct.
        return isSetField((RequestField) _field);
    }

    /**
     * Stores llAccuracy, sets bit 3 and returns this for chaining.
     */
    public Request setLlAccuracy(double llAccuracy) {
        this.llAccuracy = llAccuracy;
        setLlAccuracyIsSet(true);
        return this;
    }

    /**
     * Stores altitude, sets bit 4 and returns this.
     */
    public Request setAltitude(double altitude) {
        this.altitude = altitude;
        setAltitudeIsSet(true);
        return this;
    }

    /**
     * Stores altAccuracy, sets bit 5 and returns this.
     */
    public Request setAltAccuracy(double altAccuracy) {
        this.altAccuracy = altAccuracy;
        setAltAccuracyIsSet(true);
        return this;
    }

    /**
     * Clears bit 0 even though time is REQUIRED. Afterwards toString still prints time and
     * isEqualTo and hashCode still use its value, but compareWith and isSetField see it as absent.
     */
    public void unsetTime() {
        this.issetBits = EncodingUtils.clearBit(this.issetBits, TIME_ISSET_ID);
    }

    /**
     * Writes flag into bit 2; false keeps longitude's value but marks it absent.
     */
    public void setLongitudeIsSet(boolean flag) {
        this.issetBits = EncodingUtils.setBit(this.issetBits, LONGITUDE_ISSET_ID, flag);
    }

    /**
     * Every bit is cleared and every value reset, so afterwards the object matches a freshly built
     * new Request() in equals, hashCode and compareTo.
     */
    @Override
    public void clear() {
        setTimeIsSet(false);
        this.time = 0;
        setLatitudeIsSet(false);
        this.latitude = 0.0;
        setLongitudeIsSet(false);
        this.longitude = 0.0;
        setLlAccuracyIsSet(false);
        this.llAccuracy = 0.0;
        setAltitudeIsSet(false);
        this.altitude = 0.0;
        setAltAccuracyIsSet(false);
        this.altAccuracy = 0.0;
        setMpsIsSet(false);
        this.mps = 0.0;
        setBearingIsSet(false);
        this.bearing = 0.0;
        setDeviceOrientationIsSet(false);
        this.deviceOrientation = 0.0;
        // Strings and the enum have no bit, so nulling them is how they are unset.
        this.ssid = null;
        this.bssid = null;
        setDayOfWeekIsSet(false);
        this.dayOfWeek = 0;
        setMinutesSinceMidnightIsSet(false);
        this.minutesSinceMidnight = 0;
        this.activity = null;
    }

    @Override
    public int compareTo(Object otherObject) {
        // The argument is cast, so anything other than a Request throws
        // ClassCastException.
        return compareWith((Request) otherObject);
    }

    /**
     * Writes flag into bit 10; clear() passes false before zeroing the value.
     */
    public void setMinutesSinceMidnightIsSet(boolean flag) {
        this.issetBits = EncodingUtils.setBit(this.issetBits, MINUTES_SINCE_MIDNIGHT_ISSET_ID, flag);
    }

    /**
     * Passing true leaves activity as it is: presence for this field is a non-null value, so only
     * false, which nulls it, has any effect.
     */
    public void setActivityIsSet(boolean flag) {
        if (!flag) {
            this.activity = null;
        }
    }

    /**
     * Writes flag into bit 9 without touching the stored short.
     */
    public void setDayOfWeekIsSet(boolean flag) {
        this.issetBits = EncodingUtils.setBit(this.issetBits, DAY_OF_WEEK_ISSET_ID, flag);
    }

    /**
     * Only false has an effect, by nulling ssid; true cannot make a null ssid present.
     */
    public void setSsidIsSet(boolean flag) {
        if (!flag) {
            this.ssid = null;
        }
    }

    /**
     * Same rule as setSsidIsSet: false nulls bssid and true does nothing.
     */
    public void setBssidIsSet(boolean flag) {
        if (!flag) {
            this.bssid = null;
        }
    }

    /**
     * Writes flag into bit 3.
     */
    public void setLlAccuracyIsSet(boolean flag) {
        this.issetBits = EncodingUtils.setBit(this.issetBits, LL_ACCURACY_ISSET_ID, flag);
    }

    /**
     * Writes flag into bit 4.
     */
    public void setAltitudeIsSet(boolean flag) {
        this.issetBits = EncodingUtils.setBit(this.issetBits, ALTITUDE_ISSET_ID, flag);
    }

    /**
     * Reads bit 0; the three-argument constructor and setTime set it, and a default-constructed
     * Request starts with it clear.
     */
    public boolean isSetTime() {
        return EncodingUtils.testBit(this.issetBits, TIME_ISSET_ID);
    }

    /**
     * Same result as copy(), typed as TBase for callers that use the generic interface.
     */
    @Override
    public TBase deepCopy() {
        return copy();
    }

    public double getLatitude() {
        return this.latitude;
    }

    /**
     * A null or non-Request argument gives false; otherwise isEqualTo decides. instanceof also
     * accepts subclasses, whereas compareWith orders different classes by name.
     */
    @Override
    public boolean equals(Object otherObject) {
        if (otherObject == null) {
            return false;
        }

        return ((otherObject instanceof Request)) && (isEqualTo((Request)
                otherObject));
    }

    /**
     * Stores mps, sets bit 6 and returns this.
     */
    public Request setMps(double mps) {
        this.mps = mps;
        setMpsIsSet(true);
        return this;
    }

    /**
     * Clears bit 1; the stored latitude still takes part in isEqualTo, hashCode and toString.
     */
    public void unsetLatitude() {
        this.issetBits = EncodingUtils.clearBit(this.issetBits, LATITUDE_ISSET_ID);
    }

    /**
     * Writes flag into bit 5.
     */
    public void setAltAccuracyIsSet(boolean flag) {
        this.issetBits = EncodingUtils.setBit(this.issetBits, ALT_ACCURACY_ISSET_ID, flag);
    }

    /**
     * This takes a Thrift field id (1 to 14), not a bit position from issetBits.
     */
    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return findByThriftId(fieldId);
    }

    /**
     * Stores bearing, sets bit 7 and returns this.
     */
    public Request setBearing(double bearing) {
        this.bearing = bearing;
        setBearingIsSet(true);
        return this;
    }

    /**
     * Writes flag into bit 6.
     */
    public void setMpsIsSet(boolean flag) {
        this.issetBits = EncodingUtils.setBit(this.issetBits, MPS_ISSET_ID, flag);
    }

    /**
     * Reads bit 1, which only setLatitude, the three-argument constructor, setLatitudeIsSet or the
     * copy constructor can set.
     */
    public boolean isSetLatitude() {
        return EncodingUtils.testBit(this.issetBits, LATITUDE_ISSET_ID);
    }

    /**
     * Casts to RequestField and defers to getField, so primitives come back boxed, as a Long for
     * time or a Short for dayOfWeek.
     */
    @Override
    public Object getFieldValue(TFieldIdEnum _field) {
        return getField((RequestField) _field);
    }

    public double getLongitude() {
        return this.longitude;
    }

    /**
     * Stores deviceOrientation, sets bit 8 and returns this.
     */
    public Request setDeviceOrientation(double deviceOrientation) {
        this.deviceOrientation = deviceOrientation;
        setDeviceOrientationIsSet(true);
        return this;
    }

    /**
     * Writes flag into bit 8.
     */
    public void setDeviceOrientationIsSet(boolean flag) {
        this.issetBits = EncodingUtils.setBit(this.issetBits, DEVICE_ORIENTATION_ISSET_ID, flag);
    }

    /**
     * Hashes a list built in field-id order, where each field adds a presence Boolean and, when
     * present, its value; List.hashCode then combines the elements in order. time, latitude and
     * longitude count as always present, matching isEqualTo, which compares their values without
     * checking bits. Optional values are added only when set, so equal Requests whose unset fields
     * hold different leftovers hash the same.
     */
    @Override
    public int hashCode() {
        List<Object> list
                = new ArrayList<Object>();

        // Extract boolean for time
        boolean timePresent
                = true;
        list.add(timePresent);

        // Extract value for time if it is set by the user
        if (timePresent) {
            list.add(this.time);
        }

        // Extract boolean for latitude
        boolean latitudePresent
                = true;
        list.add(latitudePresent);

        // Extract value for latitude if it is set by the user
        if (latitudePresent) {
            list.add(this.latitude);
        }

        // Extract boolean for longitude
        boolean longitudePresent
                = true;
        list.add(longitudePresent);

        // Extract value for longitude if it is set by the user
        if (longitudePresent) {
            list.add(this.longitude);
        }

        // Extract boolean for llAccuracy
        boolean llAccuracyPresent
                = true;
        // Starting from true and ANDing in the bit leaves llAccuracyPresent equal to
        // isSetLlAccuracy(); the same pattern repeats for every optional field below.
        llAccuracyPresent
                = llAccuracyPresent && this.isSetLlAccuracy();
        list.add(llAccuracyPresent);

        // Extract value for llAccuracy if it is set by the user
        if (llAccuracyPresent) {
            list.add(this.llAccuracy);
        }

        // Extract boolean for altitude
        boolean altitudePresent
                = true;
        altitudePresent
                = altitudePresent && this.isSetAltitude();
        list.add(altitudePresent);

        // Extract value for altitude if it is set by the user
        if (altitudePresent) {
            list.add(this.altitude);
        }

        // Extract boolean for altAccuracy
        boolean altAccuracyPresent
                = true;
        altAccuracyPresent
                = altAccuracyPresent && this.isSetAltAccuracy();
        list.add(altAccuracyPresent);

        // Extract value for altAccuracy if it is set by the user
        if (altAccuracyPresent) {
            list.add(this.altAccuracy);
        }

        // Extract boolean for mps
        boolean mpsPresent
                = true;
        mpsPresent
                = mpsPresent && ((isSetMps()));
        list.add(mpsPresent);

        // Extract value for mps if it is set by the user
        if (mpsPresent) {
            list.add(this.mps);
        }

        // Extract boolean for bearing
        boolean bearingPresent
                = true;
        bearingPresent
                = bearingPresent && this.isSetBearing();
        list.add(bearingPresent);

        // Extract value for bearing if it is set by the user
        if (bearingPresent) {
            list.add(this.bearing);
        }

        // Extract boolean for deviceOrientation
        boolean deviceOrientationPresent
                = true;
        deviceOrientationPresent
                = deviceOrientationPresent && this.isSetDeviceOrientation();
        list.add(deviceOrientationPresent);

        // Extract value for deviceOrientation if it is set by the user
        if (deviceOrientationPresent) {
            list.add(this.deviceOrientation);
        }

        // Extract boolean for ssid
        boolean ssidPresent
                = true;
        // For strings the presence check is non-null, so a null ssid adds only the false flag and
        // never a null element.
        ssidPresent
                = ssidPresent && this.isSetSsid();
        list.add(ssidPresent);

        // Extract value for ssid if it is set by the user
        if (ssidPresent) {
            list.add(this.ssid);
        }

        // Extract boolean for bssid
        boolean bssidPresent
                = true;
        bssidPresent
                = bssidPresent && this.isSetBssid();
        list.add(bssidPresent);

        // Extract value for bssid if it is set by the user
        if (bssidPresent) {
            list.add(this.bssid);
        }

        // Extract boolean for dayOfWeek
        boolean dayOfWeekPresent
                = true;
        dayOfWeekPresent
                = dayOfWeekPresent && this.isSetDayOfWeek();
        list.add(dayOfWeekPresent);

        // Extract value for dayOfWeek if it is set by the user
        if (dayOfWeekPresent) {
            list.add(this.dayOfWeek);
        }

        // Extract boolean for minutesSinceMidnight
        boolean minutesSinceMidnightPresent
                = true;
        minutesSinceMidnightPresent
                = minutesSinceMidnightPresent && this.isSetMinutesSinceMidnight();
        list.add(minutesSinceMidnightPresent);

        // Extract value for minutesSinceMidnight if it is set by the user
        if (minutesSinceMidnightPresent) {
            list.add(this.minutesSinceMidnight);
        }

        // Extract boolean for activity
        boolean activityPresent
                = true;
        activityPresent
                = activityPresent && this.isSetActivity();
        list.add(activityPresent);

        // Extract value for activity if it is set by the user
        if (activityPresent) {
            // Adds the enum's getValue() number rather than the constant itself, so the hash rests
            // on that number and not on the enum object's identity hash.
            list.add(this.activity.getValue());
        }
        return list.hashCode();
    }

    /**
     * Clears bit 2 without resetting the value.
     */
    public void unsetLongitude() {
        this.issetBits = EncodingUtils.clearBit(this.issetBits, LONGITUDE_ISSET_ID);
    }

    public boolean isSetLongitude() {
        return EncodingUtils.testBit(this.issetBits, LONGITUDE_ISSET_ID);
    }

    /**
     * Returns the stored value whether or not bit 3 is set.
     */
    public double getLlAccuracy() {
        return this.llAccuracy;
    }

    /**
     * Clears bit 3; the value remains for a later setLlAccuracyIsSet(true).
     */
    public void unsetLlAccuracy() {
        this.issetBits = EncodingUtils.clearBit(this.issetBits, LL_ACCURACY_ISSET_ID);
    }

    public boolean isSetLlAccuracy() {
        return EncodingUtils.testBit(this.issetBits, LL_ACCURACY_ISSET_ID);
    }

    /**
     * Returns the stored value whether or not bit 4 is set.
     */
    public double getAltitude() {
        return this.altitude;
    }

    /**
     * Clears bit 4 and leaves altitude's value.
     */
    public void unsetAltitude() {
        this.issetBits = EncodingUtils.clearBit(this.issetBits, ALTITUDE_ISSET_ID);
    }

    public boolean isSetAltitude() {
        return EncodingUtils.testBit(this.issetBits, ALTITUDE_ISSET_ID);
    }

    /**
     * Returns the stored value whether or not bit 5 is set.
     */
    public double getAltAccuracy() {
        return this.altAccuracy;
    }

    /**
     * Clears bit 5 and leaves altAccuracy's value.
     */
    public void unsetAltAccuracy() {
        this.issetBits = EncodingUtils.clearBit(this.issetBits, ALT_ACCURACY_ISSET_ID);
    }

    /**
     * Looks up the factory for the protocol's scheme class and lets that scheme fill this object.
     * A protocol whose getScheme() is neither StandardScheme nor TupleScheme finds no entry, and
     * the call fails with NullPointerException before anything is read.
     */
    @Override
    public void read(TProtocol iprot)
            throws TException {
        ((SchemeFactory) scheme_factories.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public boolean isSetAltAccuracy() {
        return EncodingUtils.testBit(this.issetBits, ALT_ACCURACY_ISSET_ID);
    }

    /**
     * Casts and defers to setField, so a null value unsets the field and a wrongly boxed value
     * throws ClassCastException.
     */
    @Override
    public void setFieldValue(TFieldIdEnum _field, Object _value) {
        setField((RequestField) _field, _value);
    }

    /**
     * Returns the stored value whether or not bit 6 is set.
     */
    public double getMps() {
        return this.mps;
    }

    @Override
    public String toString() {
        // time, latitude and longitude are always printed, set or not; optional fields appear only
        // when set. The first flag keeps ", " from leading a field. For example, new
        // Request(5, 1.0, 2.0) prints "Request(time:5, latitude:1.0, longitude:2.0)".
        StringBuilder sb = new StringBuilder("Request(");
        boolean first = true;
        sb.append("time:");
        sb.append(this.time);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("latitude:");
        sb.append(this.latitude);
        first = false;
        if (!first) {
            sb.append(", ");
        }
        sb.append("longitude:");
        sb.append(this.longitude);
        first = false;
        // Optional fields follow in id order, each printed only when its presence check is true,
        // so an unset field leaves no trace in the text.
        if (this.isSetLlAccuracy()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("llAccuracy:");
            sb.append(this.llAccuracy);
            first = false;
        }
        if (this.isSetAltitude()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("altitude:");
            sb.append(this.altitude);
            first = false;
        }
        if (this.isSetAltAccuracy()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("altAccuracy:");
            sb.append(this.altAccuracy);
            first = false;
        }
        if (this.isSetMps()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("mps:");
            sb.append(this.mps);
            first = false;
        }
        if (this.isSetBearing()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("bearing:");
            sb.append(this.bearing);
            first = false;
        }
        if (this.isSetDeviceOrientation()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("deviceOrientation:");
            sb.append(this.deviceOrientation);
            first = false;
        }
        if (this.isSetSsid()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("ssid:");
            if (this.ssid == null) {
                sb.append("null");
            } else {
                sb.append(this.ssid);
            }
            first = false;
        }
        if (this.isSetBssid()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("bssid:");
            if (this.bssid == null) {
                sb.append("null");
            } else {
                sb.append(this.bssid);
            }
            first = false;
        }
        if (this.isSetDayOfWeek()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("dayOfWeek:");
            sb.append(this.dayOfWeek);
            first = false;
        }
        if (this.isSetMinutesSinceMidnight()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("minutesSinceMidnight:");
            sb.append(this.minutesSinceMidnight);
            first = false;
        }
        if (this.isSetActivity()) {
            if (!first) {
                sb.append(", ");
            }
            sb.append("activity:");
            if (this.activity == null) {
                sb.append("null");
            } else {
                // Appends the enum through its toString.
                sb.append(this.activity);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Clears bit 6 and leaves mps's value.
     */
    public void unsetMps() {
        this.issetBits = EncodingUtils.clearBit(this.issetBits, MPS_ISSET_ID);
    }

    public boolean isSetMps() {
        return EncodingUtils.testBit(this.issetBits, MPS_ISSET_ID);
    }

    /**
     * Returns the stored value whether or not bit 7 is set.
     */
    public double getBearing() {
        return this.bearing;
    }

    /**
     * Same lookup as read, and the same NullPointerException when the protocol reports a scheme
     * class with no factory.
     */
    @Override
    public void write(TProtocol oprot)
            throws TException {
        ((SchemeFactory) scheme_factories.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Clears bit 7 and leaves bearing's value.
     */
    public void unsetBearing() {
        this.issetBits = EncodingUtils.clearBit(this.issetBits, BEARING_ISSET_ID);
    }

    public boolean isSetBearing() {
        return EncodingUtils.testBit(this.issetBits, BEARING_ISSET_ID);
    }

    /**
     * Returns the stored value even when bit 8 is clear.
     */
    public double getDeviceOrientation() {
        return this.deviceOrientation;
    }
}
