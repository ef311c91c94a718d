/*
 * Encodes a Tile in Thrift's tuple form as a one-bit presence set, followed by the server base URL
 * string when the bit is on. read consumes the same single bit, then the string only if it is
 * flagged.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import java.util.BitSet;

import org.apache.thrift.scheme.TupleScheme;

class TileTupleScheme extends TupleScheme<Tile> {

  @Override
  public void write(org.apache.thrift.protocol.TProtocol prot, Tile struct) throws org.apache.thrift.TException {
    org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetServerBaseUrl()) {
      optionals.set(0);
    }
    oprot.writeBitSet(optionals, 1);
    if (struct.isSetServerBaseUrl()) {
      oprot.writeString(struct.serverBaseUrl);
    }
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol prot, Tile struct) throws org.apache.thrift.TException {
    org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
    // The width 1 must match the write side, or the string bytes would be read as bit-set data.
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      struct.serverBaseUrl = iprot.readString();
      struct.setServerBaseUrlIsSet(true);
    }
  }
}
