/*
 * Serializes an AndroidLocationConfig in Thrift's compact tuple form. write records in a two-bit
 * set which of the two nested settings structs are set, then writes each set struct in bit order.
 * read consumes the same bit set and rebuilds only the flagged structs. The tuple form carries no
 * field ids or types, so both sides must agree on bit positions and order.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import java.util.BitSet;

import org.apache.thrift.scheme.TupleScheme;

class AndroidLocationConfigTupleScheme extends TupleScheme<AndroidLocationConfig> {

  @Override
  public void write(org.apache.thrift.protocol.TProtocol prot, AndroidLocationConfig struct) throws org.apache.thrift.TException {
    org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetEngineSettings()) {
      optionals.set(0);
    }
    if (struct.isSetOgSettings()) {
      optionals.set(1);
    }
    // The width 2 must match readBitSet(2) in read; any other width would misalign every byte that
    // follows.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetEngineSettings()) {
      struct.engineSettings.write(oprot);
    }
    if (struct.isSetOgSettings()) {
      struct.ogSettings.write(oprot);
    }
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol prot, AndroidLocationConfig struct) throws org.apache.thrift.TException {
    org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.engineSettings = new AndroidLocationSettings();
      struct.engineSettings.read(iprot);
      struct.setEngineSettingsIsSet(true);
    }
    if (incoming.get(1)) {
      struct.ogSettings = new AndroidLocationSettings();
      struct.ogSettings.read(iprot);
      struct.setOgSettingsIsSet(true);
    }
  }
}
