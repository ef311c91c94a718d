/*
 * Reads and writes a Response in Thrift's standard tagged form, where each field carries a header
 * with its id and type. Reading loops over headers until STOP. It fills places from id 1 and
 * geographies from id 2 as lists of nested structs, each decoded by its own read, and skips
 * anything else. It then calls validate, so a message without places fails. Writing validates
 * first, then emits each non-null list followed by a STOP marker.
 */
package unnamed;

import java.util.ArrayList;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class ResponseStandardScheme extends StandardScheme<Response> {

        public void read(TProtocol iprot, Response struct) throws TException {
                TField schemeField;
                iprot.readStructBegin();
                while (true) {
                        schemeField = iprot.readFieldBegin();
                        // STOP ends the field loop. Fields may arrive in any order, and a repeated
                        // id overwrites the earlier list.
                        if (schemeField.type == TType.STOP) {
                                break;
                        }
                        switch (schemeField.id) {
                                case 1:
                                        // A type mismatch on a known id is skipped like an unknown
                                        // field, leaving that list untouched. On a fresh struct
                                        // this means places stays null and validate then fails.
                                        if (schemeField.type == TType.LIST) {
                                                TList _list10 = iprot.readListBegin();
                                                // The list is presized from the wire count. Each
                                                // element is a fresh PlaceResponse that reads itself
                                                // from the same protocol, so the stream position
                                                // advances through each nested struct.
                                                struct.places = new ArrayList(_list10.size);
                                                for (int _i11 = 0; _i11 < _list10.size; _i11++) {
                                                        PlaceResponse _elem12;
                                                        _elem12 = new PlaceResponse();
                                                        _elem12.read(iprot);
                                                        struct.places.add(_elem12);
                                                }
                                                iprot.readListEnd();
                                                struct.setPlacesSet(true);
                                        } else {
                                                TProtocolUtil.skip(iprot, schemeField.type);
                                        }
                                        break;
                                case 2:
                                        if (schemeField.type == TType.LIST) {
                                                TList _list13 = iprot.readListBegin();
                                                struct.geographies = new ArrayList(_list13.size);
                                                for (int _i14 = 0; _i14 < _list13.size; _i14++) {
                                                        Entity _elem15;
                                                        _elem15 = new Entity();
                                                        _elem15.read(iprot);
                                                        struct.geographies.add(_elem15);
                                                }
                                                iprot.readListEnd();
                                                struct.setGeographiesSet(true);
                                        } else {
                                                TProtocolUtil.skip(iprot, schemeField.type);
                                        }
                                        break;
                                default:
                                        // Unknown ids are skipped by their wire type, so senders
                                        // with extra fields still decode.
                                        TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        iprot.readFieldEnd();
                }
                iprot.readStructEnd();
                struct.validate();
        }

        public void write(TProtocol oprot, Response struct) throws TException {
                // Validation runs before any bytes are written, so a Response without places
                // throws TProtocolException and leaves the output untouched.
                struct.validate();

                oprot.writeStructBegin(Response.STRUCT_DESC);
                if (struct.places != null) {
                        oprot.writeFieldBegin(Response.PLACES_FIELD_DESC);
                        {
                                // The list is written as element type STRUCT plus a count, and
                                // then each element writes its own nested struct.
                                oprot.writeListBegin(new TList(TType.STRUCT, struct.places.size()));
                                for (PlaceResponse _iter16 : struct.places) {
                                        _iter16.write(oprot);
                                }
                                oprot.writeListEnd();
                        }
                        oprot.writeFieldEnd();
                }
                if (struct.geographies != null) {
                        // geographies is written only when set, so an absent optional list costs
                        // no bytes and reads back as unset.
                        if (struct.isSetGeographies()) {
                                oprot.writeFieldBegin(Response.GEOGRAPHIES_FIELD_DESC);
                                {
                                        oprot.writeListBegin(new TList(TType.STRUCT, struct.geographies.size()));
                                        for (Entity _iter17 : struct.geographies) {
                                                _iter17.write(oprot);
                                        }
                                        oprot.writeListEnd();
                                }
                                oprot.writeFieldEnd();
                        }
                }
                // The STOP marker is what ends the reader's loop, so it must follow the last
                // field.
                oprot.writeFieldStop();
                oprot.writeStructEnd();
        }

}
