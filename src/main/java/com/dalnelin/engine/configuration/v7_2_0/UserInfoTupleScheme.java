/*
 * Encodes UserInfo in Thrift's tuple form: a two-bit presence set, with bit 0 for orgId and bit 1
 * for factualUserId, then each flagged string in that order. read decodes the bits, reads back
 * only the flagged strings and marks each one set.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import java.util.BitSet;

import org.apache.thrift.scheme.TupleScheme;

class UserInfoTupleScheme extends TupleScheme<UserInfo> {

  @Override
  public void write(org.apache.thrift.protocol.TProtocol prot, UserInfo struct) throws org.apache.thrift.TException {
    org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
    BitSet optionals = new BitSet();
    if (struct.isSetOrgId()) {
      optionals.set(0);
    }
    if (struct.isSetFactualUserId()) {
      optionals.set(1);
    }
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetOrgId()) {
      oprot.writeString(struct.orgId);
    }
    if (struct.isSetFactualUserId()) {
      oprot.writeString(struct.factualUserId);
    }
  }

  @Override
  public void read(org.apache.thrift.protocol.TProtocol prot, UserInfo struct) throws org.apache.thrift.TException {
    org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
    // If only bit 1 arrives, the first string read goes into factualUserId and orgId stays unset.
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.orgId = iprot.readString();
      struct.setOrgIdIsSet(true);
    }
    if (incoming.get(1)) {
      struct.factualUserId = iprot.readString();
      struct.setFactualUserIdIsSet(true);
    }
  }
}
