/*
 * Encodes a Tile for the tuple protocol as the id string, then a one-bit presence set for
 * features, then, if features is present, a count followed by each Feature2 written by itself.
 * Reading follows the same order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

class TileTupleScheme extends TupleScheme<Tile> {

  @Override
  public void write(TProtocol prot, Tile struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    oprot.writeString(struct.tileId);
    BitSet optionals = new BitSet();
    if (struct.isFeaturesSet()) {
      optionals.set(0);
    }
    // Bit 0 tells the reader whether a feature list follows; the width of 1 must match readBitSet
    // on the read side.
    oprot.writeBitSet(optionals, 1);
    if (struct.isFeaturesSet()) {
      {
        oprot.writeI32(struct.features.size());
        for (Feature2 feature : struct.features) {
          feature.write(oprot);
        }
      }
    }
  }

  @Override
  public void read(TProtocol prot, Tile struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    struct.tileId = iprot.readString();
    struct.setTileIdIsSet(true);
    BitSet incoming = iprot.readBitSet(1);
    if (incoming.get(0)) {
      {
        // Tuple encoding stores only the count, so the element type is supplied here rather than
        // read from the input.
        TList list = new TList(TType.STRUCT, iprot.readI32());
        struct.features = new ArrayList<Feature2>(list.size);
        for (int i = 0; i < list.size; ++i) {
          Feature2 element;
          element = new Feature2();
          element.read(iprot);
          struct.features.add(element);
        }
      }
      struct.setFeaturesIsSet(true);
    }
  }
}
