/*
 * Reads and writes a Feature2 struct in Thrift's compact tuple encoding: a five-bit presence mask,
 * then the bodies of the present fields with no ids or type tags. Both sides must agree on bit
 * order and field order, because nothing in the stream says which field comes next.
 */
package unnamed;

import java.util.BitSet;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class ResultTupleScheme extends TupleScheme {

   public void writeTuple(TProtocol prot, Feature2 struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Bits 0 to 4 stand for place, shape, road, intersection and geometry, in that order;
      // geometry takes bit 4 although its standard field id is 10.
      BitSet optionals = new BitSet();
      if(struct.isSetPlace()) {
         optionals.set(0);
      }

      if(struct.isSetShape()) {
         optionals.set(1);
      }

      if(struct.isSetRoad()) {
         optionals.set(2);
      }

      if(struct.isSetIntersection()) {
         optionals.set(3);
      }

      if(struct.isSetGeometry()) {
         optionals.set(4);
      }

      // For example, with only place and geometry set the mask has bits 0 and 4, and the bodies
      // follow as place, then geometry.
      oprot.writeBitSet(optionals, 5);
      if(struct.isSetPlace()) {
         struct.place.write(oprot);
      }

      if(struct.isSetShape()) {
         struct.shape.write(oprot);
      }

      if(struct.isSetRoad()) {
         struct.road.write(oprot);
      }

      if(struct.isSetIntersection()) {
         struct.intersection.write(oprot);
      }

      if(struct.isSetGeometry()) {
         struct.geometry.write(oprot);
      }

   }

   public void readTuple(TProtocol prot, Feature2 struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // Must read the same five bits that writeTuple wrote; an unset bit leaves the matching field
      // untouched on the target struct.
      BitSet incoming = iprot.readBitSet(5);
      if(incoming.get(0)) {
         struct.place = new FactualPlaceData();
         struct.place.read(iprot);
         struct.setPlaceIsSet(true);
      }

      if(incoming.get(1)) {
         struct.shape = new ShapeData();
         struct.shape.read(iprot);
         struct.setShapeIsSet(true);
      }

      if(incoming.get(2)) {
         struct.road = new RoadData();
         struct.road.read(iprot);
         struct.setRoadIsSet(true);
      }

      if(incoming.get(3)) {
         struct.intersection = new IntersectionData();
         struct.intersection.read(iprot);
         struct.setIntersectionIsSet(true);
      }

      if(incoming.get(4)) {
         struct.geometry = new Geometry();
         struct.geometry.read(iprot);
         struct.setGeometryIsSet(true);
      }

   }

   @Override
   public void read(TProtocol prot, TBase struct) throws TException {
      this.readTuple(prot, (Feature2)struct);
   }

   @Override
   public void write(TProtocol prot, TBase struct) throws TException {
      this.writeTuple(prot, (Feature2)struct);
   }
}
