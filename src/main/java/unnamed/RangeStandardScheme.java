/*
 * Encodes and decodes a Range in Thrift's standard field-tagged form, where each value follows its
 * field header and a stop marker ends the struct. Reading loops over incoming fields by id, stores
 * lo (1) and hi (2) when they arrive as i64, and skips anything else; afterwards both must have
 * been seen. Writing validates first and always emits both fields.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class RangeStandardScheme extends StandardScheme<Range> {
  public void read(TProtocol iprot, Range struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    do {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      // Unknown ids, and known ids with the wrong type, are skipped rather than rejected; their
      // bytes are consumed and lo or hi stays unset.
      switch (schemeField.id) {
        case 1: // LO
          if (schemeField.type == TType.I64) {
            struct.lo = iprot.readI64();
            struct.setLoIsSet(true);
          } else
            TProtocolUtil.skip(iprot, schemeField.type);
          break;
        case 2: // HI
          if (schemeField.type == TType.I64) {
            struct.hi = iprot.readI64();
            struct.setHiIsSet(true);
          } else
            TProtocolUtil.skip(iprot, schemeField.type);
          break;
        default:

          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    } while (true);
    iprot.readStructEnd();
    // Presence is checked only after the whole struct is read, since fields may arrive in any
    // order.
    if (!struct.isSetLo()) {
      throw new TProtocolException(
          "Required field 'lo' was not found in serialized data! Struct: " + toString());
    }
    if (!struct.isSetHi()) {
      throw new TProtocolException(
          "Required field 'hi' was not found in serialized data! Struct: " + toString());
    }
    struct.validate();

  }

  public void write(TProtocol oprot, Range struct) throws TException {
    struct.validate();
    oprot.writeStructBegin(Range.STRUCT_DESC);
    oprot.writeFieldBegin(Range.LO_FIELD_DESC);
    oprot.writeI64(struct.lo);
    oprot.writeFieldEnd();
    oprot.writeFieldBegin(Range.HI_FIELD_DESC);
    oprot.writeI64(struct.hi);
    oprot.writeFieldEnd();
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
