/*
 * Encodes Response in Thrift's tuple form, without field headers. It writes the required places
 * list as a count and its elements, then a one-bit set marking whether geographies follows, then
 * that list if present. Reader and writer must follow this exact order, because nothing on the
 * wire names the fields.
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

class ResponseTupleScheme extends TupleScheme<Response> {

        @Override
        public void write(TProtocol prot, Response struct) throws TException {
                TTupleProtocol oprot = (TTupleProtocol) prot;
                {
                        // places has no presence bit because it is required, and it is always
                        // written first.
                        oprot.writeI32(struct.places.size());
                        for (PlaceResponse _iter31 : struct.places) {
                                _iter31.write(oprot);
                        }
                }
                // Bit 0 stands for geographies. writeBitSet with width 1 packs it into the stream,
                // and the reader must ask for the same width.
                BitSet optionals = new BitSet();
                if (struct.isSetGeographies()) {
                        optionals.set(0);
                }
                oprot.writeBitSet(optionals, 1);
                if (struct.isSetGeographies()) {
                        {
                                oprot.writeI32(struct.geographies.size());
                                for (Entity _iter32 : struct.geographies) {
                                        _iter32.write(oprot);
                                }
                        }
                }
        }

        @Override
        public void read(TProtocol prot, Response struct) throws TException {
                TTupleProtocol iprot = (TTupleProtocol) prot;
                {
                        // The count comes straight from the stream, and each new PlaceResponse
                        // reads itself from the same protocol.
                        TList _list33 = new TList(TType.STRUCT, iprot.readI32());
                        struct.places = new ArrayList(_list33.size);
                        for (int _i34 = 0; _i34 < _list33.size; _i34++) {
                                PlaceResponse _elem35;
                                _elem35 = new PlaceResponse();
                                _elem35.read(iprot);
                                struct.places.add(_elem35);
                        }
                }
                struct.setPlacesSet(true);
                // If bit 0 is clear, geographies is left untouched, so on a fresh struct it stays
                // unset. validate is not called on this path.
                BitSet incoming = iprot.readBitSet(1);
                if (incoming.get(0)) {
                        {
                                TList _list36 = new TList(TType.STRUCT, iprot.readI32());
                                struct.geographies = new ArrayList(_list36.size);
                                for (int _i37 = 0; _i37 < _list36.size; _i37++) {
                                        Entity _elem38;
                                        _elem38 = new Entity();
                                        _elem38.read(iprot);
                                        struct.geographies.add(_elem38);
                                }
                        }
                        struct.setGeographiesSet(true);
                }
        }
}
