/*
 * Reads and writes OpenCloseTime with Thrift's standard field-tagged encoding. The generic read
 * and write overrides cast the TBase and hand off to readFields and writeFields. Reading loops
 * over tagged fields until STOP, fills the two minute-of-day values and their isSet flags, then
 * validates. Writing validates first and emits only the fields marked set.
 */
package unnamed;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class OpenCloseTimeStandardScheme extends StandardScheme {
    public void readFields(final TProtocol iprot, final OpenCloseTime struct)
            throws TException {
       TField schemeField;
        iprot.readStructBegin();
        // Fields may arrive in any order or be absent, so the loop ends only when the protocol
        // reports a STOP marker.
        while (true) {
            schemeField = iprot.readFieldBegin();
            if (schemeField.type == TType.STOP) {
                iprot.readStructEnd();
                // Validation runs after every field is consumed, so whatever validate checks sees
                // the fully read struct.
                struct.validate();
                return;
            }
            switch (schemeField.id) {
                case 1:
                    // A field with id 1 but a type other than I16 is skipped, leaving the value
                    // and its isSet flag untouched.
                    if (schemeField.type == TType.I16) {
                        struct.openMinuteOfDay = iprot.readI16();
                        // The flag records presence, since a short of zero alone cannot show
                        // whether the field was sent.
                        struct.setOpenMinuteOfDayIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                case 2:
                    if (schemeField.type == TType.I16) {
                        struct.closeMinuteOfDay = iprot.readI16();
                        struct.setCloseMinuteOfDayIsSet(true);
                        break;
                    } else {
                        TProtocolUtil.skip(iprot, schemeField.type);
                        break;
                    }
                // Unknown field ids are skipped, so input carrying extra fields can still be read.
                default:
                    TProtocolUtil.skip(iprot, schemeField.type);
                    break;
            }
            iprot.readFieldEnd();
        }
    }

    public void writeFields(final TProtocol oprot, final OpenCloseTime struct)
            throws TException {
        // If validate throws here, nothing has been written to the protocol yet.
        struct.validate();
        oprot.writeStructBegin(OpenCloseTime.structDesc);
        // Unset fields are left out entirely, so readFields on the other side will not set their
        // flags.
        if (struct.isSetOpenMinuteOfDay()) {
            oprot.writeFieldBegin(OpenCloseTime.openFieldDesc);
            oprot.writeI16(struct.openMinuteOfDay);
            oprot.writeFieldEnd();
        }
        if (struct.isSetCloseMinuteOfDay()) {
            oprot.writeFieldBegin(OpenCloseTime.closeFieldDesc);
            oprot.writeI16(struct.closeMinuteOfDay);
            oprot.writeFieldEnd();
        }
        // This STOP marker is what ends the reader's loop.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    @Override
    public void read(final TProtocol iprot, final TBase struct)
            throws TException {
        // The cast throws ClassCastException for any other TBase type.
        readFields(iprot, (OpenCloseTime) struct);
    }

    @Override
    public void write(final TProtocol oprot, final TBase struct)
            throws TException {
        writeFields(oprot, (OpenCloseTime) struct);
    }
}
