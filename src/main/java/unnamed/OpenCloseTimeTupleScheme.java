/*
 * Encodes OpenCloseTime for tuple protocols: a two-bit presence mask first, then only the set
 * values in field order, with no field ids or type tags. Reading follows the same order, so writer
 * and reader must agree on the bit positions and the sequence.
 */
package unnamed;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class OpenCloseTimeTupleScheme extends TupleScheme {

  @Override
  public void write(TProtocol prot, TBase struct) throws TException {
    writeFields(prot, (OpenCloseTime)struct);
  }

  @Override
  public void read(TProtocol prot, TBase struct) throws TException {
    readFields(prot, (OpenCloseTime)struct);
  }

  public void writeFields(TProtocol prot, OpenCloseTime struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol)prot;
    BitSet optionals = new BitSet();
    if (struct.isSetOpenMinuteOfDay()) {
      optionals.set(0);
    }
    if (struct.isSetCloseMinuteOfDay()) {
      optionals.set(1);
    }
    // Example: with only close set, the mask is {1} followed by one I16, and the reader uses bit 1
    // to know that the lone value is the close minute.
    oprot.writeBitSet(optionals, 2);
    if (struct.isSetOpenMinuteOfDay()) {
      oprot.writeI16(struct.openMinuteOfDay);
    }
    if (struct.isSetCloseMinuteOfDay()) {
      oprot.writeI16(struct.closeMinuteOfDay);
    }
  }

  public void readFields(TProtocol prot, OpenCloseTime struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol)prot;
    // Fields missing from the mask keep their current values and bits, because nothing is cleared
    // here.
    BitSet incoming = iprot.readBitSet(2);
    if (incoming.get(0)) {
      struct.openMinuteOfDay = iprot.readI16();
      struct.setOpenMinuteOfDayIsSet(true);
    }
    if (incoming.get(1)) {
      struct.closeMinuteOfDay = iprot.readI16();
      struct.setCloseMinuteOfDayIsSet(true);
    }
  }
}
