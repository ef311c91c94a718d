/*
 * Encodes a Telemetry struct in Thrift's tuple form. write builds a ten-bit presence set with one
 * bit per field, writes it, then writes only the set fields in bit order, with each string set
 * sent as a 32-bit count followed by its strings. read mirrors this exactly: it reads the bit set,
 * then each flagged value in the same order, and marks each one set. The tuple form carries no
 * field ids, so adding, removing or reordering a field means changing both methods and the bit
 * width together.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import java.util.BitSet;
import java.util.HashSet;

import org.apache.thrift.scheme.TupleScheme;

class TelemetryTupleScheme extends TupleScheme<Telemetry> {

  @Override
  public void write(org.apache.thrift.protocol.TProtocol prot, Telemetry struct) throws org.apache.thrift.TException {
    org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetTelemetryServerUrl()) {
      optionals.set(0);
    }
    if (struct.isSetRequireWifi()) {
      optionals.set(1);
    }
    if (struct.isSetMinBatteryCharge()) {
      optionals.set(2);
    }
    if (struct.isSetMaxWaitMinutes()) {
      optionals.set(3);
    }
    if (struct.isSetSendBufferSizeKb()) {
      optionals.set(4);
    }
    if (struct.isSetMaxBufferSizeKb()) {
      optionals.set(5);
    }
    if (struct.isSetMaxRetries()) {
      optionals.set(6);
    }
    if (struct.isSetBaseRetryDelaySeconds()) {
      optionals.set(7);
    }
    if (struct.isSetAlwaysEntryTypeWhitelist()) {
      optionals.set(8);
    }
    if (struct.isSetPermissionPermittingEntryTypeWhitelist()) {
      optionals.set(9);
    }
    // Ten bits cover indexes 0 through 9, and read calls readBitSet(10); a width mismatch would
    // shift every following value.
    oprot.writeBitSet(optionals, 10);
    if (struct.isSetTelemetryServerUrl()) {
      oprot.writeString(struct.telemetryServerUrl);
    }
    if (struct.isSetRequireWifi()) {
      oprot.writeBool(struct.requireWifi);
    }
    if (struct.isSetMinBatteryCharge()) {
      // The numeric settings all go out as 16-bit values, so read must use readI16 for each of
      // them in this same sequence.
      oprot.writeI16(struct.minBatteryCharge);
    }
    if (struct.isSetMaxWaitMinutes()) {
      oprot.writeI16(struct.maxWaitMinutes);
    }
    if (struct.isSetSendBufferSizeKb()) {
      oprot.writeI16(struct.sendBufferSizeKb);
    }
    if (struct.isSetMaxBufferSizeKb()) {
      oprot.writeI16(struct.maxBufferSizeKb);
    }
    if (struct.isSetMaxRetries()) {
      oprot.writeI16(struct.maxRetries);
    }
    if (struct.isSetBaseRetryDelaySeconds()) {
      oprot.writeI16(struct.baseRetryDelaySeconds);
    }
    if (struct.isSetAlwaysEntryTypeWhitelist()) {
      // The size goes first so read knows how many strings follow. The set's iteration order
      // decides the order on the wire but not the decoded result, because read puts the strings
      // back into a set.
      oprot.writeI32(struct.alwaysEntryTypeWhitelist.size());
      for (String entryType : struct.alwaysEntryTypeWhitelist)
      {
        oprot.writeString(entryType);
      }
    }
    if (struct.isSetPermissionPermittingEntryTypeWhitelist()) {
      oprot.writeI32(struct.permissionPermittingEntryTypeWhitelist.size());
      for (String entryType : struct.permissionPermittingEntryTypeWhitelist)
      {
        oprot.writeString(entryType);
      }
    }
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol prot, Telemetry struct) throws org.apache.thrift.TException {
    org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(10);
    if (incoming.get(0)) {
      struct.telemetryServerUrl = iprot.readString();
      struct.setTelemetryServerUrlIsSet(true);
    }
    if (incoming.get(1)) {
      struct.requireWifi = iprot.readBool();
      struct.setRequireWifiIsSet(true);
    }
    if (incoming.get(2)) {
      struct.minBatteryCharge = iprot.readI16();
      struct.setMinBatteryChargeIsSet(true);
    }
    if (incoming.get(3)) {
      struct.maxWaitMinutes = iprot.readI16();
      struct.setMaxWaitMinutesIsSet(true);
    }
    if (incoming.get(4)) {
      struct.sendBufferSizeKb = iprot.readI16();
      struct.setSendBufferSizeKbIsSet(true);
    }
    if (incoming.get(5)) {
      struct.maxBufferSizeKb = iprot.readI16();
      struct.setMaxBufferSizeKbIsSet(true);
    }
    if (incoming.get(6)) {
      struct.maxRetries = iprot.readI16();
      struct.setMaxRetriesIsSet(true);
    }
    if (incoming.get(7)) {
      struct.baseRetryDelaySeconds = iprot.readI16();
      struct.setBaseRetryDelaySecondsIsSet(true);
    }
    if (incoming.get(8)) {
      {
        // The TSet only holds the element type and the count just read; no set header is read
        // here, which matches the bare count that write emits.
        org.apache.thrift.protocol.TSet entryTypeSet = new org.apache.thrift.protocol.TSet(org.apache.thrift.protocol.TType.STRING, iprot.readI32());
        // Capacity is twice the count to stay under HashSet's default 0.75 load factor; for
        // example, 5 entries give capacity 10 and no rehash. Duplicate strings on the wire
        // collapse to one entry, and a negative count makes the HashSet constructor throw
        // IllegalArgumentException.
        struct.alwaysEntryTypeWhitelist = new HashSet<String>(2*entryTypeSet.size);
        for (int i = 0; i < entryTypeSet.size; ++i)
        {
          String entryType;
          entryType = iprot.readString();
          struct.alwaysEntryTypeWhitelist.add(entryType);
        }
      }
      struct.setAlwaysEntryTypeWhitelistIsSet(true);
    }
    if (incoming.get(9)) {
      {
        org.apache.thrift.protocol.TSet entryTypeSet = new org.apache.thrift.protocol.TSet(org.apache.thrift.protocol.TType.STRING, iprot.readI32());
        struct.permissionPermittingEntryTypeWhitelist = new HashSet<String>(2*entryTypeSet.size);
        for (int i = 0; i < entryTypeSet.size; ++i)
        {
          String entryType;
          entryType = iprot.readString();
          struct.permissionPermittingEntryTypeWhitelist.add(entryType);
        }
      }
      struct.setPermissionPermittingEntryTypeWhitelistIsSet(true);
    }
  }
}
