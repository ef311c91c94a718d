/*
 * Encodes Features in Thrift's compact tuple form: an i32 count followed by that many i32 Feature
 * codes. There are no field headers and no STOP marker, so the reader and the writer must agree on
 * this exact layout.
 */
package unnamed;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

class FeaturesTupleScheme extends TupleScheme<Features> {

        @Override
        public void write(TProtocol prot, Features struct) throws TException {
                TTupleProtocol oprot = (TTupleProtocol) prot;
                {
                        // No presence bits are written, so features is treated as always present,
                        // and the reader sets its flag unconditionally.
                        oprot.writeI32(struct.features.size());
                        for (Feature _iter35 : (java.util.List<Feature>) struct.features) {
                                oprot.writeI32(_iter35.getValue());
                        }
                }
        }

        @Override
        public void read(TProtocol prot, Features struct) throws TException {
                TTupleProtocol iprot = (TTupleProtocol) prot;
                {
                        // The count is read straight from the stream; the TList only carries it
                        // into the loop bound.
                        TList _list36 = new TList(TType.I32, iprot.readI32());
                        struct.features = new ArrayList(_list36.size);
                        for (int _i37 = 0; _i37 < _list36.size; _i37++) {
                                Feature _elem38;
                                _elem38 = Feature.findByValue(iprot.readI32());
                                struct.features.add(_elem38);
                        }
                }
                struct.setFeaturesIsSet(true);
        }
}
