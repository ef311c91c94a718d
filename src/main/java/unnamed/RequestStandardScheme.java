/*
 * Reads and writes a Request through a field-tagged Thrift protocol. read walks field headers
 * until a STOP marker, stores each recognised field whose wire type matches, sets its presence
 * flag and skips everything else. It then rejects data that lacks time, latitude or longitude and
 * runs the struct's own validate. write calls validate first, always emits the three required
 * fields, emits each optional field only when its presence flag is set, and ends with the STOP
 * marker that read's loop waits for; the presence flags on Request are the state both methods
 * share.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Field-tagged encoding of Request. Every field carries its id and type, so fields may
 * arrive in any order.
 */
class RequestStandardScheme extends StandardScheme<Request> {

        @Override
        public void read(final TProtocol iprot, final Request struct) throws TException {
            // Reused for each header. Its id picks the field, and its type both confirms the
            // expected encoding and tells skip how much to pass over.
            TField schemeField;
            iprot.readStructBegin();
            while (true) {
                schemeField = iprot.readFieldBegin();
                // STOP is the terminator written by writeFieldStop; without this break the loop
                // would keep reading headers past the end of the struct.
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                case 1: // TIME
                    // The type test guards against data that uses a different type for the same
                    // id. Reading an I64 where something else was sent would consume the wrong
                    // number of bytes, so a mismatch is skipped and the flag stays unset.
                    if (schemeField.type == TType.I64) {
                        struct.time = iprot.readI64();
                        struct.setTimeIsSet(true);
                    } else {
                        // Skipping leaves time unset, so a time sent with the wrong type later
                        // fails the required-field check just as if it were absent.
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 2: // LATITUDE
                    if (schemeField.type == TType.DOUBLE) {
                        struct.latitude = iprot.readDouble();
                        struct.setLatitudeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 3: // LONGITUDE
                    if (schemeField.type == TType.DOUBLE) {
                        struct.longitude = iprot.readDouble();
                        struct.setLongitudeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 4: // LL_ACCURACY
                    if (schemeField.type == TType.DOUBLE) {
                        struct.llAccuracy = iprot.readDouble();
                        struct.setLlAccuracyIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 5: // ALTITUDE
                    if (schemeField.type == TType.DOUBLE) {
                        struct.altitude = iprot.readDouble();
                        struct.setAltitudeIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 6: // ALT_ACCURACY
                    if (schemeField.type == TType.DOUBLE) {
                        struct.altAccuracy = iprot.readDouble();
                        struct.setAltAccuracyIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 7: // MPS
                    if (schemeField.type == TType.DOUBLE) {
                        struct.mps = iprot.readDouble();
                        struct.setMpsIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 8: // BEARING
                    if (schemeField.type == TType.DOUBLE) {
                        struct.bearing = iprot.readDouble();
                        struct.setBearingIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 9: // DEVICE_ORIENTATION
                    if (schemeField.type == TType.DOUBLE) {
                        struct.deviceOrientation = iprot.readDouble();
                        struct.setDeviceOrientationIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // An ssid that never arrives keeps its flag unset, and write will then leave it
                // out.
                case 10: // SSID
                    if (schemeField.type == TType.STRING) {
                        struct.ssid = iprot.readString();
                        struct.setSsidIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 11: // BSSID
                    if (schemeField.type == TType.STRING) {
                        struct.bssid = iprot.readString();
                        struct.setBssidIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 12: // DAY_OF_WEEK
                    // dayOfWeek and minutesSinceMidnight travel as 16-bit integers, so their
                    // values are limited to the short range of -32768 to 32767.
                    if (schemeField.type == TType.I16) {
                        struct.dayOfWeek = iprot.readI16();
                        struct.setDayOfWeekIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 13: // MINUTES_SINCE_MIDNIGHT
                    if (schemeField.type == TType.I16) {
                        struct.minutesSinceMidnight = iprot.readI16();
                        struct.setMinutesSinceMidnightIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                case 14: // ACTIVITY
                    if (schemeField.type == TType.I32) {
                        // The 32-bit value is converted through ActivityType2.findByThriftId
                        // before it is stored, and the presence flag is set right after that
                        // lookup.
                        struct.activity = ActivityType2.findByThriftId(iprot.readI32());
                        struct.setActivityIsSet(true);
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                    }
                    break;
                // Ids outside 1 to 14 are skipped rather than rejected, so data carrying extra
                // fields still reads.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Called for every header, whether matched or skipped, to keep the protocol's
                // field framing balanced.
                iprot.readFieldEnd();
            }
            // The struct end is read before the required checks, so all of this struct's bytes are
            // consumed before any exception is thrown.
            iprot.readStructEnd();

            // check for required fields
            if (!struct.isSetTime()) {
                throw new TProtocolException("Required field 'time' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetLatitude()) {
                throw new TProtocolException("Required field 'latitude' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetLongitude()) {
                throw new TProtocolException("Required field 'longitude' was not found in serialized data! Struct: " + toString());
            }
            // validate runs last, after the flags reflect exactly what arrived, so its checks see
            // the decoded state.
            struct.validate();
        }

        @Override
        public void write(final TProtocol oprot, final Request struct) throws TException {
            // Validating before writeStructBegin means a Request that fails validation puts no
            // bytes on the output.
            struct.validate();

            oprot.writeStructBegin(Request.STRUCT_DESC);
            // time, latitude and longitude are written without checking their flags, so an unset
            // one goes out with whatever value its field currently holds.
            oprot.writeFieldBegin(Request.TIME_FIELD_DESC);
            oprot.writeI64(struct.time);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(Request.LATITUDE_FIELD_DESC);
            oprot.writeDouble(struct.latitude);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(Request.LONGITUDE_FIELD_DESC);
            oprot.writeDouble(struct.longitude);
            oprot.writeFieldEnd();
            // Each optional number is gated only by its presence flag. An explicitly set 0.0 is
            // still written, while an unset field is left out.
            if (struct.isSetLlAccuracy()) {
                oprot.writeFieldBegin(Request.LL_ACCURACY_FIELD_DESC);
                oprot.writeDouble(struct.llAccuracy);
                oprot.writeFieldEnd();
            }
            if (struct.isSetAltitude()) {
                oprot.writeFieldBegin(Request.ALTITUDE_FIELD_DESC);
                oprot.writeDouble(struct.altitude);
                oprot.writeFieldEnd();
            }
            if (struct.isSetAltAccuracy()) {
                oprot.writeFieldBegin(Request.ALT_ACCURACY_FIELD_DESC);
                oprot.writeDouble(struct.altAccuracy);
                oprot.writeFieldEnd();
            }
            if (struct.isSetMps()) {
                oprot.writeFieldBegin(Request.MPS_FIELD_DESC);
                oprot.writeDouble(struct.mps);
                oprot.writeFieldEnd();
            }
            if (struct.isSetBearing()) {
                oprot.writeFieldBegin(Request.BEARING_FIELD_DESC);
                oprot.writeDouble(struct.bearing);
                oprot.writeFieldEnd();
            }
            if (struct.isSetDeviceOrientation()) {
                oprot.writeFieldBegin(Request.DEVICE_ORIENTATION_FIELD_DESC);
                oprot.writeDouble(struct.deviceOrientation);
                oprot.writeFieldEnd();
            }
            // The string fields need both a non-null reference and a set flag before a header is
            // written, so a null ssid is never passed to writeString.
            if (struct.ssid != null) {
                if (struct.isSetSsid()) {
                    oprot.writeFieldBegin(Request.SSID_FIELD_DESC);
                    oprot.writeString(struct.ssid);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.bssid != null) {
                if (struct.isSetBssid()) {
                    oprot.writeFieldBegin(Request.BSSID_FIELD_DESC);
                    oprot.writeString(struct.bssid);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetDayOfWeek()) {
                oprot.writeFieldBegin(Request.DAY_OF_WEEK_FIELD_DESC);
                oprot.writeI16(struct.dayOfWeek);
                oprot.writeFieldEnd();
            }
            if (struct.isSetMinutesSinceMidnight()) {
                oprot.writeFieldBegin(Request.MINUTES_SINCE_MIDNIGHT_FIELD_DESC);
                oprot.writeI16(struct.minutesSinceMidnight);
                oprot.writeFieldEnd();
            }
            // activity goes out as the int from getValue(), the form that read turns back into an
            // ActivityType2.
            if (struct.activity != null) {
                if (struct.isSetActivity()) {
                    oprot.writeFieldBegin(Request.ACTIVITY_FIELD_DESC);
                    oprot.writeI32(struct.activity.getValue());
                    oprot.writeFieldEnd();
                }
            }
            // The STOP marker ends the field list and is the value read's loop breaks on.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }
