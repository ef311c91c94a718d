/*
 * Encodes PlaceResponse positionally over TTupleProtocol: factualId, score and metThreshold lead,
 * followed by a 10-bit set naming the optional fields present and then their values in bit order.
 * categoryIds travels as a count and shorts and is rebuilt into a HashSet. hours is a list of
 * per-day lists of OpenCloseTime structs, each level prefixed by its count. read consumes values
 * in exactly the order write produces them and marks each decoded field set.
 */
package unnamed;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashSet;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

class PlaceTupleScheme extends TupleScheme<PlaceResponse> {

        @Override
        public void write(TProtocol prot, PlaceResponse struct) throws TException {
            // The cast requires a TTupleProtocol; any other protocol throws ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // These three are written without any flag check; read marks them set unconditionally.
            oprot.writeString(struct.factualId);
            oprot.writeDouble(struct.score);
            // metThreshold goes out as getValue and comes back through PriorityLevel.findByValue.
            oprot.writeI32(struct.metThreshold.getValue());
            // Bit mapping: 0 name, 1 categoryIds, 2 chainId, 3 latitude, 4 longitude, 5 distance,
            // 6 parentId, 7 hours, 8 country, 9 hasShape.
            BitSet optionals = new BitSet();
            if (struct.isSetName()) {
                optionals.set(0);
            }
            if (struct.isSetCategoryIds()) {
                optionals.set(1);
            }
            if (struct.isSetChainId()) {
                optionals.set(2);
            }
            if (struct.isSetLatitude()) {
                optionals.set(3);
            }
            if (struct.isSetLongitude()) {
                optionals.set(4);
            }
            if (struct.isSetDistance()) {
                optionals.set(5);
            }
            if (struct.isSetParentId()) {
                optionals.set(6);
            }
            if (struct.isSetHours()) {
                optionals.set(7);
            }
            if (struct.isSetCountry()) {
                optionals.set(8);
            }
            if (struct.isSetHasShape()) {
                optionals.set(9);
            }
            oprot.writeBitSet(optionals, 10);
            if (struct.isSetName()) {
                oprot.writeString(struct.name);
            }
            if (struct.isSetCategoryIds()) {
                // Shorts are written in the collection's iteration order; read stores them in a
                // HashSet, so that order is not kept.
                oprot.writeI32(struct.categoryIds.size());
                for (short categoryId : struct.categoryIds) {
                    oprot.writeI16(categoryId);
                }
            }
            if (struct.isSetChainId()) {
                oprot.writeString(struct.chainId);
            }
            if (struct.isSetLatitude()) {
                oprot.writeDouble(struct.latitude);
            }
            if (struct.isSetLongitude()) {
                oprot.writeDouble(struct.longitude);
            }
            if (struct.isSetDistance()) {
                oprot.writeDouble(struct.distance);
            }
            if (struct.isSetParentId()) {
                oprot.writeString(struct.parentId);
            }
            if (struct.isSetHours()) {
                // Two levels of counts. Example: two days holding 1 and 2 intervals write 2, then
                // 1 and one struct, then 2 and two structs.
                oprot.writeI32(struct.hours.size());
                for (List<OpenCloseTime> dayHours : struct.hours) {
                    {
                        oprot.writeI32(dayHours.size());
                        for (OpenCloseTime openClose : dayHours) {
                            // Each OpenCloseTime writes itself through the same tuple protocol.
                            openClose.write(oprot);
                        }
                    }
                }
            }
            if (struct.isSetCountry()) {
                oprot.writeString(struct.country);
            }
            if (struct.isSetHasShape()) {
                oprot.writeBool(struct.hasShape);
            }
        }

        @Override
        public void read(TProtocol prot, PlaceResponse struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // factualId, score and metThreshold are read before the bitset, matching their
            // position in write.
            struct.factualId = iprot.readString();
            struct.setFactualIdIsSet(true);
            struct.score = iprot.readDouble();
            struct.setScoreIsSet(true);
            struct.metThreshold = PriorityLevel.findByValue(iprot.readI32());
            struct.setMetThresholdIsSet(true);
            // Must read the same ten bits that write produced.
            BitSet incoming = iprot.readBitSet(10);
            if (incoming.get(0)) {
                struct.name = iprot.readString();
                struct.setNameIsSet(true);
            }
            if (incoming.get(1)) {
                {
                    // The TSet only wraps the count read from the stream; no element type is read.
                    org.apache.thrift.protocol.TSet categoryIdSet = new org.apache.thrift.protocol.TSet(org.apache.thrift.protocol.TType.I16, iprot.readI32());
                    // An initial capacity of twice the count lets the HashSet hold every id under
                    // the default load factor without resizing; for 5 ids the capacity asked for
                    // is 10. Duplicate ids on the wire collapse into one entry.
                    struct.categoryIds = new HashSet<Short>(2 * categoryIdSet.size);
                    for (int i = 0; i < categoryIdSet.size; ++i) {
                        short categoryId;
                        categoryId = iprot.readI16();
                        struct.categoryIds.add(categoryId);
                    }
                }
                struct.setCategoryIdsIsSet(true);
            }
            if (incoming.get(2)) {
                struct.chainId = iprot.readString();
                struct.setChainIdIsSet(true);
            }
            if (incoming.get(3)) {
                struct.latitude = iprot.readDouble();
                struct.setLatitudeIsSet(true);
            }
            if (incoming.get(4)) {
                struct.longitude = iprot.readDouble();
                struct.setLongitudeIsSet(true);
            }
            if (incoming.get(5)) {
                struct.distance = iprot.readDouble();
                struct.setDistanceIsSet(true);
            }
            if (incoming.get(6)) {
                struct.parentId = iprot.readString();
                struct.setParentIdIsSet(true);
            }
            if (incoming.get(7)) {
                {
                    // The outer count of days comes first, then for each day its own count and
                    // structs, mirroring write.
                    org.apache.thrift.protocol.TList hoursList = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.LIST, iprot.readI32());
                    struct.hours = new ArrayList<List<OpenCloseTime>>(hoursList.size);
                    for (int i = 0; i < hoursList.size; ++i) {
                        List<OpenCloseTime> dayHours;
                        {
                            org.apache.thrift.protocol.TList dayList = new org.apache.thrift.protocol.TList(org.apache.thrift.protocol.TType.STRUCT, iprot.readI32());
                            dayHours = new ArrayList<OpenCloseTime>(dayList.size);
                            for (int j = 0; j < dayList.size; ++j) {
                                OpenCloseTime openClose;
                                openClose = new OpenCloseTime();
                                // A new OpenCloseTime per element decodes itself from the tuple
                                // protocol.
                                openClose.read(iprot);
                                dayHours.add(openClose);
                            }
                        }
                        struct.hours.add(dayHours);
                    }
                }
                struct.setHoursIsSet(true);
            }
            if (incoming.get(8)) {
                struct.country = iprot.readString();
                struct.setCountryIsSet(true);
            }
            if (incoming.get(9)) {
                struct.hasShape = iprot.readBool();
                struct.setHasShapeIsSet(true);
            }
        }
    }
