/*
 * Reads and writes a Tile struct field by field in Thrift's standard tagged encoding: field 1 is
 * the string tileId, field 2 a list of Feature2 structs. Reading loops until the stop marker and
 * skips unknown or mistyped fields; writing emits only present fields and ends with a stop marker.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class TileDataStandardScheme extends StandardScheme {

  /**
   * Fills the given tile in place, and each field read also marks it as assigned; the loops exit
   * only by the return at the stop marker, after which the tile is validated.
   */
  public void readValues(TProtocol protocol, Tile tile) throws TException {
    protocol.readStructBegin();

    while (true) {
      while (true) {
        TField field = protocol.readFieldBegin();
        // The stop marker ends the struct.
        if (field.type == TType.STOP) {
          protocol.readStructEnd();
          tile.validate();
          return;
        }

        TList list;
        int index;
        // Matches on field id, then checks the wire type; a known id arriving with an unexpected
        // type is skipped rather than read wrongly.
        switch (field.id) {
          case 1:
            if (field.type == TType.STRING) {
              tile.tileId = protocol.readString();
              tile.setTileIdIsSet(true);
              break;
            }

            // Skipping consumes the whole value, however nested, so the stream stays aligned on
            // the next field header.
            TProtocolUtil.skip(protocol, field.type);
            break;
          case 2:
            if (field.type == TType.LIST) {
              list = protocol.readListBegin();
              // Sized from the declared element count. Each element is a Feature2 struct read in
              // turn.
              tile.features = new ArrayList(list.size);

              for (index = 0; index < list.size; ++index) {
                Feature2 feature = new Feature2();
                feature.read(protocol);
                tile.features.add(feature);
              }

              protocol.readListEnd();
              tile.setFeaturesIsSet(true);
              break;
            }

            TProtocolUtil.skip(protocol, field.type);
            break;
          // Ids other than 1 and 2 are skipped, so unknown fields in the input are ignored without
          // error.
          default:
            TProtocolUtil.skip(protocol, field.type);
        }

        protocol.readFieldEnd();
      }
    }
  }

  /**
   * Validation runs before any byte is written, so a tile that fails it writes nothing.
   */
  public void writeValues(TProtocol protocol, Tile tile) throws TException {
    tile.validate();
    protocol.writeStructBegin(Tile.STRUCT_DESC);
    // A null tileId is left out entirely rather than written empty.
    if (tile.tileId != null) {
      protocol.writeFieldBegin(Tile.TILE_ID_FIELD_DESC);
      protocol.writeString(tile.tileId);
      protocol.writeFieldEnd();
    }

    if (tile.features != null && tile.isFeaturesSet()) {
      protocol.writeFieldBegin(Tile.FEATURES_FIELD_DESC);
      // The list header declares the struct element type and the count, and exactly that many
      // elements must follow.
      protocol.writeListBegin(new TList(TType.STRUCT, tile.features.size()));
      Iterator iterator = tile.features.iterator();

      while (iterator.hasNext()) {
        Feature2 feature = (Feature2) iterator.next();
        feature.write(protocol);
      }

      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }

    // The stop marker is what tells readValues to end the struct.
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }

  /**
   * Casts the generic TBase; any object that is not a Tile throws ClassCastException.
   */
  public void read(TProtocol protocol, TBase base) throws TException {
    this.readValues(protocol, (Tile) base);
  }

  public void write(TProtocol protocol, TBase base) throws TException {
    this.writeValues(protocol, (Tile) base);
  }
}
