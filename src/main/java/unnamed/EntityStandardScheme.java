/*
 * Reads and writes an Entity field by field with Thrift's standard protocol. Reading loops over
 * tagged fields until the STOP marker, keeps those whose id and wire type match, skips the rest,
 * and validates at the end. Writing validates first, emits only non-null fields, then closes with
 * STOP.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class EntityStandardScheme extends StandardScheme<Entity> {

  @Override
  public void read(TProtocol iprot, Entity struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) { 
        break;
      }
      switch (schemeField.id) {
        case 1: // ID
          if (schemeField.type == TType.STRING) {
            struct.id = iprot.readString();
            struct.markIdSet(true);
          } else {
            // A known id with an unexpected wire type is skipped, which leaves that field and its
            // set flag untouched.
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2: // NAME
          if (schemeField.type == TType.STRING) {
            struct.name = iprot.readString();
            struct.markNameSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3: // TYPE
          if (schemeField.type == TType.I32) {
            struct.type = GeoLevel.findByValue(iprot.readI32());
            struct.markTypeSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // Unknown ids are skipped, so input that carries extra fields still reads.
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();

    // Validation runs only after every field is read, since fields may arrive in any order.
    struct.validate();
  }

  @Override
  public void write(TProtocol oprot, Entity struct) throws TException {
    // Validating before writeStructBegin means a failing struct produces no partial output.
    struct.validate();

    oprot.writeStructBegin(Entity.STRUCT_DESC);
    if (struct.id != null) {
      oprot.writeFieldBegin(Entity.ID_FIELD_DESC);
      oprot.writeString(struct.id);
      oprot.writeFieldEnd();
    }
    if (struct.name != null) {
      oprot.writeFieldBegin(Entity.NAME_FIELD_DESC);
      oprot.writeString(struct.name);
      oprot.writeFieldEnd();
    }
    if (struct.type != null) {
      oprot.writeFieldBegin(Entity.TYPE_FIELD_DESC);
      oprot.writeI32(struct.type.getValue());
      oprot.writeFieldEnd();
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

}
