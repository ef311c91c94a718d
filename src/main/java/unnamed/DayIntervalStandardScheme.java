/*
 * Reads and writes a DayOpenCloseInterval, whose three byte fields carry ids 1 to 3, in Thrift's
 * standard field-tagged form. readStruct loops over tagged fields until the STOP marker. It stores
 * each field whose id and type match and raises that field's set flag, then requires all three
 * flags before calling validate. writeStruct validates first, then writes the three fields in id
 * order and ends with a stop marker. The generic read and write methods cast the TBase and
 * delegate to these two.
 */
package unnamed;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class DayIntervalStandardScheme
extends StandardScheme
{

    /**
     * Fields may arrive in any order. If an id repeats, the later value overwrites the earlier
     * one, because each case simply assigns.
     */
    public void readStruct(TProtocol iprot, DayOpenCloseInterval struct)
        throws TException
    {
        iprot.readStructBegin();
        do
        {
            TField schemeField = iprot.readFieldBegin();
            // The STOP marker ends the field list.
            if (schemeField.type == TType.STOP)
                break;
            switch (schemeField.id)
            {
            case 1:
                // A field with the right id but another type is skipped rather than misread, and
                // it stays unset.
                if (schemeField.type == TType.BYTE)
                {
                    struct.day = iprot.readByte();
                    struct.setDayIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 2:
                if (schemeField.type == TType.BYTE)
                {
                    struct.localOpenIntervalOfDay = iprot.readByte();
                    struct.setLocalOpenIntervalOfDayIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            case 3:
                if (schemeField.type == TType.BYTE)
                {
                    struct.localCloseIntervalOfDay = iprot.readByte();
                    struct.setLocalCloseIntervalOfDayIsSet(true);
                } else
                {
                    TProtocolUtil.skip(iprot, schemeField.type);
                }
                break;

            // An unknown id is skipped together with any nested contents, so the stream stays
            // aligned on the next field header and data carrying extra fields still parses.
            default:
                TProtocolUtil.skip(iprot, schemeField.type);
                break;
            }
            // Every field, whether read or skipped, is closed with readFieldEnd so the protocol's
            // framing stays balanced.
            iprot.readFieldEnd();
        } while (true);
        iprot.readStructEnd();
        // These checks run only after readStructEnd, so a failure leaves the stream past the whole
        // struct. They run in the order day, open, close, and only the first missing field is
        // reported.
        if (!struct.isSetDay())
            throw new TProtocolException((new StringBuilder()).append("Required field 'day' was not found in serialized data! Struct: ").append(toString()).toString());
        if (!struct.isSetLocalOpenIntervalOfDay())
            throw new TProtocolException((new StringBuilder()).append("Required field 'localOpenIntervalOfDay' was not found in serialized data! Struct: ").append(toString()).toString());
        if (!struct.isSetLocalCloseIntervalOfDay())
        {
            throw new TProtocolException((new StringBuilder()).append("Required field 'localCloseIntervalOfDay' was not found in serialized data! Struct: ").append(toString()).toString());
        } else
        {
            struct.validate();
            return;
        }
    }

    public void writeStruct(TProtocol oprot, DayOpenCloseInterval struct)
        throws TException
    {
        // Validating before writeStructBegin makes an invalid struct throw before any bytes reach
        // the protocol.
        struct.validate();
        oprot.writeStructBegin(DayOpenCloseInterval.STRUCT_DESC);
        oprot.writeFieldBegin(DayOpenCloseInterval.DAY_FIELD_DESC);
        // All three bytes are written every time; the set flags are not consulted on this path.
        oprot.writeByte(struct.day);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DayOpenCloseInterval.LOCAL_OPEN_INTERVAL_OF_DAY_FIELD_DESC);
        oprot.writeByte(struct.localOpenIntervalOfDay);
        oprot.writeFieldEnd();
        oprot.writeFieldBegin(DayOpenCloseInterval.LOCAL_CLOSE_INTERVAL_OF_DAY_FIELD_DESC);
        oprot.writeByte(struct.localCloseIntervalOfDay);
        oprot.writeFieldEnd();
        // The stop marker is what ends readStruct's loop on the reading side.
        oprot.writeFieldStop();
        oprot.writeStructEnd();
    }

    /**
     * A TBase of any other class makes this cast throw ClassCastException.
     */
    @Override
    public void read(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        readStruct(tprotocol, (DayOpenCloseInterval)tbase);
    }

    @Override
    public void write(TProtocol tprotocol, TBase tbase)
        throws TException
    {
        writeStruct(tprotocol, (DayOpenCloseInterval)tbase);
    }

    DayIntervalStandardScheme()
    {
    }
}
