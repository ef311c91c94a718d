/*
 * Writes and reads a Request as a fixed sequence of values with no field headers, so a reader
 * learns which optional fields follow only from the presence mask. write emits the three required
 * values, builds the mask from the presence flags, then emits each present value. read consumes
 * the same sequence in the same order and sets the matching flags. Both methods need a
 * TTupleProtocol.
 */
package unnamed;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

/**
 * Compact encoding of Request with no field headers. time, latitude and longitude come
 * first, then an 11-bit presence mask, then the present optional fields in bit order. Read and
 * write must change together.
 */
class RequestTupleScheme extends TupleScheme<Request> {

        @Override
        public void write(final TProtocol prot, final Request struct) throws TException {
            // The cast throws ClassCastException for any other protocol; writeBitSet and
            // readBitSet are only available on the tuple protocol.
            final TTupleProtocol oprot = (TTupleProtocol) prot;
            // These three values are written unconditionally and have no mask bit, which is why
            // read marks them set without checking anything.
            oprot.writeI64(struct.time);
            oprot.writeDouble(struct.latitude);
            oprot.writeDouble(struct.longitude);
            // Bit positions follow field order, from bit 0 for llAccuracy up to bit 10 for
            // activity. For example, with only ssid and dayOfWeek set, bits 6 and 8 are on, and
            // the string is written before the short.
            BitSet optionals = new BitSet();
            if (struct.isSetLlAccuracy()) {
                optionals.set(0);
            }
            if (struct.isSetAltitude()) {
                optionals.set(1);
            }
            if (struct.isSetAltAccuracy()) {
                optionals.set(2);
            }
            if (struct.isSetMps()) {
                optionals.set(3);
            }
            if (struct.isSetBearing()) {
                optionals.set(4);
            }
            if (struct.isSetDeviceOrientation()) {
                optionals.set(5);
            }
            if (struct.isSetSsid()) {
                optionals.set(6);
            }
            if (struct.isSetBssid()) {
                optionals.set(7);
            }
            if (struct.isSetDayOfWeek()) {
                optionals.set(8);
            }
            if (struct.isSetMinutesSinceMidnight()) {
                optionals.set(9);
            }
            if (struct.isSetActivity()) {
                optionals.set(10);
            }
            // The width of 11 must equal the count passed to readBitSet; a different width on
            // either side would shift every value that follows.
            oprot.writeBitSet(optionals, 11);
            // This second pass must visit the fields in ascending bit order, because read pulls
            // the values back in that order with nothing marking where one ends.
            if (struct.isSetLlAccuracy()) {
                oprot.writeDouble(struct.llAccuracy);
            }
            if (struct.isSetAltitude()) {
                oprot.writeDouble(struct.altitude);
            }
            if (struct.isSetAltAccuracy()) {
                oprot.writeDouble(struct.altAccuracy);
            }
            if (struct.isSetMps()) {
                oprot.writeDouble(struct.mps);
            }
            if (struct.isSetBearing()) {
                oprot.writeDouble(struct.bearing);
            }
            if (struct.isSetDeviceOrientation()) {
                oprot.writeDouble(struct.deviceOrientation);
            }
            if (struct.isSetSsid()) {
                oprot.writeString(struct.ssid);
            }
            if (struct.isSetBssid()) {
                oprot.writeString(struct.bssid);
            }
            if (struct.isSetDayOfWeek()) {
                oprot.writeI16(struct.dayOfWeek);
            }
            if (struct.isSetMinutesSinceMidnight()) {
                oprot.writeI16(struct.minutesSinceMidnight);
            }
            if (struct.isSetActivity()) {
                // activity is written as its int value, matching the ActivityType2.findByThriftId
                // conversion in read.
                oprot.writeI32(struct.activity.getValue());
            }
        }

        @Override
        public void read(final TProtocol prot, final Request struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The three fixed values are read first, mirroring write, and their flags are set
            // directly because the format always carries them.
            struct.time = iprot.readI64();
            struct.setTimeIsSet(true);
            struct.latitude = iprot.readDouble();
            struct.setLatitudeIsSet(true);
            struct.longitude = iprot.readDouble();
            struct.setLongitudeIsSet(true);
            // A field whose bit is clear keeps whatever value and presence flag the struct already
            // held, since nothing below resets it.
            BitSet incoming = iprot.readBitSet(11);
            if (incoming.get(0)) {
                struct.llAccuracy = iprot.readDouble();
                struct.setLlAccuracyIsSet(true);
            }
            if (incoming.get(1)) {
                struct.altitude = iprot.readDouble();
                struct.setAltitudeIsSet(true);
            }
            if (incoming.get(2)) {
                struct.altAccuracy = iprot.readDouble();
                struct.setAltAccuracyIsSet(true);
            }
            if (incoming.get(3)) {
                struct.mps = iprot.readDouble();
                struct.setMpsIsSet(true);
            }
            if (incoming.get(4)) {
                struct.bearing = iprot.readDouble();
                struct.setBearingIsSet(true);
            }
            if (incoming.get(5)) {
                struct.deviceOrientation = iprot.readDouble();
                struct.setDeviceOrientationIsSet(true);
            }
            if (incoming.get(6)) {
                struct.ssid = iprot.readString();
                struct.setSsidIsSet(true);
            }
            if (incoming.get(7)) {
                struct.bssid = iprot.readString();
                struct.setBssidIsSet(true);
            }
            if (incoming.get(8)) {
                struct.dayOfWeek = iprot.readI16();
                struct.setDayOfWeekIsSet(true);
            }
            if (incoming.get(9)) {
                struct.minutesSinceMidnight = iprot.readI16();
                struct.setMinutesSinceMidnightIsSet(true);
            }
            if (incoming.get(10)) {
                struct.activity = ActivityType2.findByThriftId(iprot.readI32());
                struct.setActivityIsSet(true);
            }
        }
    }
