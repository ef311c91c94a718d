/*
 * Encodes a DayOpenCloseInterval in Thrift's tuple form: day, open and close are written as three
 * bare bytes, back to back, with no field ids, types or stop marker. readStruct reads them back in
 * exactly that order and raises each set flag. Writer and reader must therefore agree on this
 * fixed order.
 */
package unnamed;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class DayIntervalTupleScheme
extends TupleScheme
{

    public void writeStruct(TProtocol prot, DayOpenCloseInterval struct)
        throws TException
    {
        // The cast requires a TTupleProtocol; any other protocol throws ClassCastException here.
        TTupleProtocol oprot = (TTupleProtocol)prot;
        oprot.writeByte(struct.day);
        oprot.writeByte(struct.localOpenIntervalOfDay);
        oprot.writeByte(struct.localCloseIntervalOfDay);
    }

    /**
     * Unlike the standard scheme, this path neither checks required fields nor calls validate,
     * because all three bytes are always read.
     */
    public void readStruct(TProtocol prot, DayOpenCloseInterval struct)
        throws TException
    {
        TTupleProtocol iprot = (TTupleProtocol)prot;
        struct.day = iprot.readByte();
        struct.setDayIsSet(true);
        struct.localOpenIntervalOfDay = iprot.readByte();
        struct.setLocalOpenIntervalOfDayIsSet(true);
        struct.localCloseIntervalOfDay = iprot.readByte();
        struct.setLocalCloseIntervalOfDayIsSet(true);
    }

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

    DayIntervalTupleScheme()
    {
    }
}
