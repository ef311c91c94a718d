/*
 * Encodes FactualPlaceData positionally over TTupleProtocol: factualId and point come first, then
 * a 10-bit set telling which optional fields follow, then the present values in bit order. No
 * field ids or types go on the wire, so write and read must keep exactly the same order and bit
 * assignments. Collections carry only an I32 count before their elements.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.TupleScheme;

class FactualPlaceTupleScheme extends TupleScheme<FactualPlaceData>
{
  public void write(TProtocol protocol, FactualPlaceData place)
    throws TException
  {
    // The cast fails with ClassCastException for any protocol that is not a TTupleProtocol.
    TTupleProtocol tuple = (TTupleProtocol)protocol;
    // factualId and point are always written, ahead of the bitset. factualId must be non-null here.
    place.factualId.write(tuple);
    tuple.writeI64(place.point);
    // Bit i stands for the i-th optional field, from placerank at 0 to placeTimeRank at 9.
    // Example: only name and hours set gives bits 3 and 6.
    BitSet optionals = new BitSet();
    if (place.isSetPlacerank()) optionals.set(0);
    if (place.isSetExistence()) optionals.set(1);
    if (place.isSetAddressId()) optionals.set(2);
    if (place.isSetName()) optionals.set(3);
    if (place.isSetCountry()) optionals.set(4);
    if (place.isSetChainId()) optionals.set(5);
    if (place.isSetHours()) optionals.set(6);
    if (place.isSetCategoryHierarchy()) optionals.set(7);
    if (place.isSetGeocodeConfidence()) optionals.set(8);
    if (place.isSetPlaceTimeRank()) optionals.set(9);
    // Ten bits are written, and read must ask readBitSet for the same ten.
    tuple.writeBitSet(optionals, 10);
    // Values follow in bit order, and only for raised bits.
    if (place.isSetPlacerank()) {
      tuple.writeByte(place.placerank);
    }
    if (place.isSetExistence()) {
      tuple.writeByte(place.existence);
    }
    if (place.isSetAddressId()) {
      tuple.writeString(place.addressId);
    }
    if (place.isSetName()) {
      tuple.writeString(place.name);
    }
    if (place.isSetCountry()) {
      tuple.writeString(place.country);
    }
    if (place.isSetChainId()) {
      place.chainId.write(tuple);
    }
    if (place.isSetHours()) {
      // Unlike the tagged scheme, the list carries only an I32 count, with no element type.
      tuple.writeI32(place.hours.size());
      for (DayOpenCloseInterval interval : place.hours) {
        interval.write(tuple);
      }
    }
    if (place.isSetCategoryHierarchy()) {
      tuple.writeI32(place.categoryHierarchy.size());
      for (List<Short> path : place.categoryHierarchy) {
        // Each path is preceded by its own count. Example: [[1, 2], [3]] writes 2, then 2, 1, 2,
        // then 1, 3.
        tuple.writeI32(path.size());
        for (Short category : path) {
          tuple.writeI16(category.shortValue());
        }
      }
    }
    if (place.isSetGeocodeConfidence()) {
      tuple.writeI32(place.geocodeConfidence.getValue());
    }
    if (place.isSetPlaceTimeRank()) {
      tuple.writeI32(place.placeTimeRank.size());
      for (Byte rank : place.placeTimeRank)
        tuple.writeByte(rank.byteValue());
    }
  }

  /**
   * Must be fed data produced by write above; a misplaced value shifts every later read.
   */
  public void read(TProtocol protocol, FactualPlaceData place) throws TException
  {
    TTupleProtocol tuple = (TTupleProtocol)protocol;
    // Reading mirrors the write order. factualId and point are marked set unconditionally.
    place.factualId = new FactualId();
    place.factualId.read(tuple);
    place.setFactualIdIsSet(true);
    place.point = tuple.readI64();
    place.setPointIsSet(true);
    // Reads the ten bits written by write; each bit then decides whether the matching value is
    // present.
    BitSet incoming = tuple.readBitSet(10);
    if (incoming.get(0)) {
      place.placerank = tuple.readByte();
      place.setPlacerankIsSet(true);
    }
    if (incoming.get(1)) {
      place.existence = tuple.readByte();
      place.setExistenceIsSet(true);
    }
    if (incoming.get(2)) {
      place.addressId = tuple.readString();
      place.setAddressIdIsSet(true);
    }
    if (incoming.get(3)) {
      place.name = tuple.readString();
      place.setNameIsSet(true);
    }
    if (incoming.get(4)) {
      place.country = tuple.readString();
      place.setCountryIsSet(true);
    }
    if (incoming.get(5)) {
      place.chainId = new FactualId();
      place.chainId.read(tuple);
      place.setChainIdIsSet(true);
    }
    if (incoming.get(6)) {
      // This is the count written by writeI32 before the intervals; each interval decodes itself
      // through the tuple protocol.
      int count = tuple.readI32();
      place.hours = new ArrayList<DayOpenCloseInterval>(count);
      for (int i = 0; i < count; i++) {
        DayOpenCloseInterval interval = new DayOpenCloseInterval();
        interval.read(tuple);
        place.hours.add(interval);
      }
      place.setHoursIsSet(true);
    }
    if (incoming.get(7)) {
      int count = tuple.readI32();
      place.categoryHierarchy = new ArrayList<List<Short>>(count);
      for (int i = 0; i < count; i++) {
        // This TList only carries the count read from the stream.
        TList innerList = new TList(TType.I16, tuple.readI32());
        List<Short> path = new ArrayList<Short>(innerList.size);
        for (int j = 0; j < innerList.size; j++) {
          short s = tuple.readI16();
          path.add(Short.valueOf(s));
        }
        place.categoryHierarchy.add(path);
      }
      place.setCategoryHierarchyIsSet(true);
    }
    if (incoming.get(8)) {
      // findByThriftId converts the I32 back into a GeocodeConfidence.
      place.geocodeConfidence = GeocodeConfidence.findByThriftId(tuple.readI32());
      place.setGeocodeConfidenceIsSet(true);
    }
    if (incoming.get(9)) {
      // placeTimeRank is a count followed by that many single bytes.
      int count = tuple.readI32();
      place.placeTimeRank = new ArrayList<Byte>(count);
      for (int i = 0; i < count; i++) {
        byte b = tuple.readByte();
        place.placeTimeRank.add(Byte.valueOf(b));
      }
      place.setPlaceTimeRankIsSet(true);
    }
  }
}
