/*
 * Reads and writes AndroidLocationSettings in Thrift's field-tagged standard form, where each of
 * the two nested polling-settings structs travels with its field id and type. read loops over
 * fields until a STOP marker and fills a member only when both id and type match, skipping
 * anything else, so unknown or differently typed fields are passed over instead of breaking the
 * read. write emits only fields that are non-null and marked set, then a STOP, and both directions
 * call validate on the struct.
 */
package com.dalnelin.engine.configuration.v7_2_0;

import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.scheme.StandardScheme;

class AndroidLocationSettingsStandardScheme extends StandardScheme<AndroidLocationSettings> {

  @Override
  public void read(org.apache.thrift.protocol.TProtocol iprot, AndroidLocationSettings struct) throws org.apache.thrift.TException {
    org.apache.thrift.protocol.TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == org.apache.thrift.protocol.TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1: // FOREGROUND_SETTINGS
          if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
            struct.foregroundSettings = new AndroidPollingSettings();
            struct.foregroundSettings.read(iprot);
            struct.setForegroundSettingsIsSet(true);
          } else {
            // A field with the expected id but the wrong type is skipped whole rather than parsed,
            // and the member stays unset.
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // BACKGROUND_SETTINGS
          if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
            struct.backgroundSettings = new AndroidPollingSettings();
            struct.backgroundSettings.read(iprot);
            struct.setBackgroundSettingsIsSet(true);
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
  public void write(org.apache.thrift.protocol.TProtocol oprot, AndroidLocationSettings struct) throws org.apache.thrift.TException {
    // Validation runs before any bytes are written, so a struct that fails it leaves this method's
    // output empty.
    struct.validate();

    oprot.writeStructBegin(AndroidLocationSettings.STRUCT_DESC);
    if (struct.foregroundSettings != null) {
      if (struct.isSetForegroundSettings()) {
        oprot.writeFieldBegin(AndroidLocationSettings.FOREGROUND_SETTINGS_FIELD_DESC);
        struct.foregroundSettings.write(oprot);
        oprot.writeFieldEnd();
      }
    }
    if (struct.backgroundSettings != null) {
      if (struct.isSetBackgroundSettings()) {
        oprot.writeFieldBegin(AndroidLocationSettings.BACKGROUND_SETTINGS_FIELD_DESC);
        struct.backgroundSettings.write(oprot);
        oprot.writeFieldEnd();
      }
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
