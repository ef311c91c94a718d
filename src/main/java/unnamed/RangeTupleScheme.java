/*
 * Writes and reads a Range as two bare i64 values, lo then hi, with no field headers, so both
 * sides must keep this order; reading marks both fields set. A protocol that is not a
 * TTupleProtocol fails the cast.
 */
package unnamed;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class RangeTupleScheme extends TupleScheme<Range> {

  public void write(TProtocol prot, Range struct) throws TException {
    TTupleProtocol oprot = (TTupleProtocol) prot;
    oprot.writeI64(struct.lo);
    oprot.writeI64(struct.hi);
  }

  public void read(TProtocol prot, Range struct) throws TException {
    TTupleProtocol iprot = (TTupleProtocol) prot;
    struct.lo = iprot.readI64();
    struct.setLoIsSet(true);
    struct.hi = iprot.readI64();
    struct.setHiIsSet(true);
  }

}
