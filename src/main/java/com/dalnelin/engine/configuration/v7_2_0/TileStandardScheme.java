/*
 * Reads and writes a Tile, which has one string field, in Thrift's field-tagged standard form.
 * read walks fields until STOP, accepts id 1 only when it arrives as a string, skips every other
 * field, and then validates. write validates first and emits the field only when it is non-null
 * and marked set, followed by STOP.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class TileStandardScheme extends StandardScheme<Tile> {

  @Override
  public void read(org.apache.thrift.protocol.TProtocol iprot, Tile struct) throws org.apache.thrift.TException {
    org.apache.thrift.protocol.TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // SERVER_BASE_URL
          if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
            struct.serverBaseUrl = iprot.readString();
            struct.setServerBaseUrlIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    struct.validate();
  }

  @Override
  public void write(org.apache.thrift.protocol.TProtocol oprot, Tile struct) throws org.apache.thrift.TException {
    struct.validate();

    oprot.writeStructBegin(Tile.STRUCT_DESC);
    // A null serverBaseUrl is not written even when its set flag is true, so it reads back as
    // unset.
    if (struct.serverBaseUrl != null) {
      if (struct.isSetServerBaseUrl()) {
        oprot.writeFieldBegin(Tile.SERVER_BASE_URL_FIELD_DESC);
        oprot.writeString(struct.serverBaseUrl);
        oprot.writeFieldEnd();
      }
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
