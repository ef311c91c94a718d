/*
 * Reads and writes UserInfo, which holds two string fields, in Thrift's field-tagged standard
 * form. read loops over incoming fields until STOP, storing id 1 or 2 only when the type is STRING
 * and skipping any other id or type, so data with extra fields still parses; it then runs
 * validate. write validates up front and emits each field only when it is both non-null and
 * flagged set, ending with STOP.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class UserInfoStandardScheme extends StandardScheme<UserInfo> {

  @Override
  public void read(org.apache.thrift.protocol.TProtocol iprot, UserInfo struct) throws org.apache.thrift.TException {
    org.apache.thrift.protocol.TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // ORG_ID
          if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
            struct.orgId = iprot.readString();
            struct.setOrgIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // FACTUAL_USER_ID
          if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
            struct.factualUserId = iprot.readString();
            struct.setFactualUserIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Unknown ids, for example a field 3, are skipped according to their declared type, which
        // keeps the read position aligned for the next field header.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
  }

  @Override
  public void write(org.apache.thrift.protocol.TProtocol oprot, UserInfo struct) throws org.apache.thrift.TException {
    struct.validate();

    oprot.writeStructBegin(UserInfo.STRUCT_DESC);
    if (struct.orgId != null) {
      if (struct.isSetOrgId()) {
        oprot.writeFieldBegin(UserInfo.ORG_ID_FIELD_DESC);
        oprot.writeString(struct.orgId);
        oprot.writeFieldEnd();
      }
    }
    if (struct.factualUserId != null) {
      if (struct.isSetFactualUserId()) {
        oprot.writeFieldBegin(UserInfo.FACTUAL_USER_ID_FIELD_DESC);
        oprot.writeString(struct.factualUserId);
        oprot.writeFieldEnd();
      }
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
