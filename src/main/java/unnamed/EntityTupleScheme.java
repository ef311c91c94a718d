/*
 * Writes and reads an Entity as a bare sequence of id, name and type code, with no field tags or
 * presence bits, so both sides must use this exact order and all three values must be present.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class EntityTupleScheme extends TupleScheme<Entity> {

  @Override
  public void write(TProtocol prot, Entity struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    oprot.writeString(struct.id);
    oprot.writeString(struct.name);
    oprot.writeI32(struct.type.getValue());
  }

  @Override
  public void read(TProtocol prot, Entity struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    struct.id = iprot.readString();
    struct.markIdSet(true);
    struct.name = iprot.readString();
    struct.markNameSet(true);
    struct.type = GeoLevel.findByValue(iprot.readI32());
    struct.markTypeSet(true);
  }
}
