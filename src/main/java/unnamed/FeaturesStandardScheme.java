/*
 * Reads and writes a Features struct field by field in Thrift's standard tagged form. On read, the
 * loop consumes field headers until STOP. It decodes field 1 as a list of i32 codes mapped to
 * Feature values, and it skips any other id or a mismatched type. On write, the list is emitted
 * only when it is non-null, followed by STOP. Both directions call validate: after reading, and
 * before writing any bytes.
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

class FeaturesStandardScheme extends StandardScheme<Features> {
        public void read(TProtocol iprot, Features struct) throws TException {
                TField schemeField;
                iprot.readStructBegin();
                while (true) {
                        schemeField = iprot.readFieldBegin();
                        if (schemeField.type == TType.STOP) {
                                break;
                        }
                        switch (schemeField.id) {
                                case 1:
                                        // A field 1 with a non-LIST type is skipped rather than
                                        // failing, so struct.features keeps whatever it held
                                        // before.
                                        if (schemeField.type == TType.LIST) {
                                                TList _list28 = iprot.readListBegin();
                                                struct.features = new ArrayList(_list28.size);
                                                for (int _i29 = 0; _i29 < _list28.size; _i29++) {
                                                        Feature _elem30;
                                                        _elem30 = Feature.findByValue(iprot.readI32());
                                                        struct.features.add(_elem30);
                                                }
                                                iprot.readListEnd();
                                                // The set flag is raised only after the whole list
                                                // and its end marker have been read.
                                                struct.setFeaturesIsSet(true);
                                        } else {
                                                TProtocolUtil.skip(iprot, schemeField.type);
                                        }
                                        break;
                                default:
                                        // Unknown ids are skipped by their wire type, so data
                                        // carrying fields this struct does not know still decodes.
                                        TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        iprot.readFieldEnd();
                }
                iprot.readStructEnd();
                struct.validate();
        }

        public void write(TProtocol oprot, Features struct) throws TException {
                struct.validate();

                oprot.writeStructBegin(Features.STRUCT_DESC);
                if (struct.features != null) {
                        oprot.writeFieldBegin(Features.FEATURES_FIELD_DESC);
                        {
                                oprot.writeListBegin(new TList(TType.I32, struct.features.size()));
                                for (Feature _iter31 : (java.util.List<Feature>) struct.features) {
                                        // Each element goes out as its integer code from getValue,
                                        // which is the counterpart of findByValue on read.
                                        oprot.writeI32(_iter31.getValue());
                                }
                                oprot.writeListEnd();
                        }
                        oprot.writeFieldEnd();
                }
                oprot.writeFieldStop();
                oprot.writeStructEnd();
        }
}
