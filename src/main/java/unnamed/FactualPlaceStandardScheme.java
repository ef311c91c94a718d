/*
 * Reads and writes FactualPlaceData in Thrift's tagged layout, where each field travels with its
 * id and wire type and a STOP marker closes the struct. read loops over incoming fields and
 * dispatches on the id. It stores a value only when the wire type matches and skips unknown ids or
 * mismatched types; after the loop it insists that point was seen and then calls validate. write
 * validates first, emits point unconditionally and the other fields when they are present, and
 * finishes with the STOP marker that read waits for. Nested FactualId and DayOpenCloseInterval
 * values go through their own read and write.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

/**
 * Tagged-field scheme for FactualPlaceData. Fields may arrive in any order, and each one carries its own
 * id and type.
 */
class FactualPlaceStandardScheme extends StandardScheme<FactualPlaceData>
{
  public void read(TProtocol protocol, FactualPlaceData place)
    throws TException
  {
    TField field = null;
    protocol.readStructBegin();
    while (true) {
      field = protocol.readFieldBegin();
      // The stop marker ends the struct. Without this check the loop would never end.
      if (field.type == TType.STOP) {
        break;
      }
      // Ids 1 to 12 mirror the FIELD_DESC constants used by write. When a known id arrives with
      // another wire type, the value is skipped and that field's flag stays as it was.
      switch (field.id) {
      case 1:
        if (field.type == TType.STRUCT) {
          // A fresh FactualId is built each time, so a repeated id 1 in the stream replaces the
          // earlier value.
          place.factualId = new FactualId();
          place.factualId.read(protocol);
          place.setFactualIdIsSet(true);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 2:
        if (field.type == TType.I64) {
          // point is a primitive long, so its flag is the only record that id 2 was read; the
          // check after the loop depends on it.
          place.point = protocol.readI64();
          place.setPointIsSet(true);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 3:
        if (field.type == TType.BYTE) {
          place.placerank = protocol.readByte();
          place.setPlacerankIsSet(true);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 4:
        if (field.type == TType.BYTE) {
          place.existence = protocol.readByte();
          place.setExistenceIsSet(true);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 5:
        if (field.type == TType.STRING) {
          place.addressId = protocol.readString();
          place.setAddressIdIsSet(true);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 6:
        if (field.type == TType.STRING) {
          place.name = protocol.readString();
          place.setNameIsSet(true);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 7:
        if (field.type == TType.STRING) {
          place.country = protocol.readString();
          place.setCountryIsSet(true);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 8:
        if (field.type == TType.STRUCT) {
          place.chainId = new FactualId();
          place.chainId.read(protocol);
          place.setChainIdIsSet(true);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 9:
        if (field.type == TType.LIST) {
          TList list = protocol.readListBegin();
          // list.size only sets the initial capacity; each element is decoded by
          // DayOpenCloseInterval.read, which picks its scheme from this same protocol.
          place.hours = new ArrayList<DayOpenCloseInterval>(list.size);
          for (int i = 0; i < list.size; i++) {
            DayOpenCloseInterval interval = new DayOpenCloseInterval();
            interval.read(protocol);
            place.hours.add(interval);
          }
          protocol.readListEnd();
          place.setHoursIsSet(true);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 10:
        if (field.type == TType.LIST) {
          TList list = protocol.readListBegin();
          // Nested list: the outer header gives the number of paths and each path has its own
          // header. Example: [[1, 2], [3]] reads an outer size of 2, then inner sizes 2 and 1,
          // giving three readI16 calls.
          place.categoryHierarchy = new ArrayList<List<Short>>(list.size);
          for (int j = 0; j < list.size; j++) {
            TList innerList = protocol.readListBegin();
            List<Short> path = new ArrayList<Short>(innerList.size);
            for (int k = 0; k < innerList.size; k++) {
              short s = protocol.readI16();
              path.add(Short.valueOf(s));
            }
            protocol.readListEnd();
            place.categoryHierarchy.add(path);
          }
          protocol.readListEnd();
          place.setCategoryHierarchyIsSet(true);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 11:
        if (field.type == TType.I32) {
          // The I32 is turned into a GeocodeConfidence by findByThriftId, the reverse of getValue
          // in write.
          place.geocodeConfidence = GeocodeConfidence.findByThriftId(protocol.readI32());
          place.setGeocodeConfidenceIsSet(true);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      case 12:
        if (field.type == TType.LIST) {
          TList list = protocol.readListBegin();
          place.placeTimeRank = new ArrayList<Byte>(list.size);
          for (int m = 0; m < list.size; m++) {
            byte b = protocol.readByte();
            place.placeTimeRank.add(Byte.valueOf(b));
          }
          protocol.readListEnd();
          place.setPlaceTimeRankIsSet(true);
        } else {
          TProtocolUtil.skip(protocol, field.type);
        }
        break;
      // Unknown ids are skipped whole, nested content included, so a stream with extra fields
      // still reads.
      default:
        TProtocolUtil.skip(protocol, field.type);
      }
      protocol.readFieldEnd();
    }
    protocol.readStructEnd();

    // Only point is checked here because, as a primitive with no null state, its absence shows
    // only through the flag. Example: a stream holding just ids 1 and 6 ends with this
    // TProtocolException.
    if (!place.isSetPoint()) {
      throw new TProtocolException("Required field 'point' was not found in serialized data! Struct: " + toString());
    }
    place.validate();
  }

  public void write(TProtocol protocol, FactualPlaceData place)
    throws TException
  {
    // Validating before writeStructBegin means a struct that fails validate throws before any
    // bytes reach the protocol.
    place.validate();

    protocol.writeStructBegin(FactualPlaceData.STRUCT_DESC);
    // factualId is gated only on being non-null, not on its set flag.
    if (place.factualId != null) {
      protocol.writeFieldBegin(FactualPlaceData.FACTUAL_ID_FIELD_DESC);
      place.factualId.write(protocol);
      protocol.writeFieldEnd();
    }
    // point has no set check, matching the requirement enforced in read; an unset point is written
    // as its current value.
    protocol.writeFieldBegin(FactualPlaceData.POINT_FIELD_DESC);
    protocol.writeI64(place.point);
    protocol.writeFieldEnd();
    // Primitive fields are gated on the flag alone, object fields on the flag and a non-null
    // reference.
    if (place.isSetPlacerank()) {
      protocol.writeFieldBegin(FactualPlaceData.PLACERANK_FIELD_DESC);
      protocol.writeByte(place.placerank);
      protocol.writeFieldEnd();
    }
    if (place.isSetExistence()) {
      protocol.writeFieldBegin(FactualPlaceData.EXISTENCE_FIELD_DESC);
      protocol.writeByte(place.existence);
      protocol.writeFieldEnd();
    }
    if ((place.addressId != null) && (place.isSetAddressId())) {
      protocol.writeFieldBegin(FactualPlaceData.ADDRESS_ID_FIELD_DESC);
      protocol.writeString(place.addressId);
      protocol.writeFieldEnd();
    }
    if ((place.name != null) && (place.isSetName())) {
      protocol.writeFieldBegin(FactualPlaceData.NAME_FIELD_DESC);
      protocol.writeString(place.name);
      protocol.writeFieldEnd();
    }
    if ((place.country != null) && (place.isSetCountry())) {
      protocol.writeFieldBegin(FactualPlaceData.COUNTRY_FIELD_DESC);
      protocol.writeString(place.country);
      protocol.writeFieldEnd();
    }
    if ((place.chainId != null) && (place.isSetChainId())) {
      protocol.writeFieldBegin(FactualPlaceData.CHAIN_ID_FIELD_DESC);
      place.chainId.write(protocol);
      protocol.writeFieldEnd();
    }
    if ((place.hours != null) && (place.isSetHours())) {
      protocol.writeFieldBegin(FactualPlaceData.HOURS_FIELD_DESC);
      // The list header records element type STRUCT and the count, which read uses to know how
      // many intervals follow.
      protocol.writeListBegin(new TList(TType.STRUCT, place.hours.size()));
      for (DayOpenCloseInterval interval : place.hours) {
        interval.write(protocol);
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    if ((place.categoryHierarchy != null) && (place.isSetCategoryHierarchy())) {
      protocol.writeFieldBegin(FactualPlaceData.CATEGORY_HIERARCHY_FIELD_DESC);
      // The outer element type is LIST. Each inner list declares I16.
      protocol.writeListBegin(new TList(TType.LIST, place.categoryHierarchy.size()));
      for (List<Short> path : place.categoryHierarchy) {
        // Each path gets its own header with its size, mirroring the inner readListBegin in read.
        protocol.writeListBegin(new TList(TType.I16, path.size()));
        for (Short category : path) {
          protocol.writeI16(category.shortValue());
        }
        protocol.writeListEnd();
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    if ((place.geocodeConfidence != null) && (place.isSetGeocodeConfidence())) {
      protocol.writeFieldBegin(FactualPlaceData.GEOCODE_CONFIDENCE_FIELD_DESC);
      // The enum goes out as its getValue integer.
      protocol.writeI32(place.geocodeConfidence.getValue());
      protocol.writeFieldEnd();
    }
    if ((place.placeTimeRank != null) && (place.isSetPlaceTimeRank())) {
      protocol.writeFieldBegin(FactualPlaceData.PLACE_TIME_RANK_FIELD_DESC);
      protocol.writeListBegin(new TList(TType.BYTE, place.placeTimeRank.size()));
      for (Byte rank : place.placeTimeRank) {
        protocol.writeByte(rank.byteValue());
      }
      protocol.writeListEnd();
      protocol.writeFieldEnd();
    }
    // writeFieldStop emits the STOP marker that ends read's loop; without it a reader would run
    // into whatever follows.
    protocol.writeFieldStop();
    protocol.writeStructEnd();
  }
}
