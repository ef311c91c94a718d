/*
 * Reads and writes PlaceResponse in the field-tagged standard Thrift encoding. Reading loops over
 * tagged fields until STOP, storing each known id whose wire type matches and skipping unknown ids
 * or mismatched types. It then requires that score arrived and calls validate. Writing validates
 * first, then emits fields in ascending id order, leaving out absent optional ones, and always
 * writes score. Opening hours are lists of OpenCloseTime lists, and each entry is read and written
 * by OpenCloseTime itself.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class PlaceStandardScheme extends StandardScheme {

  /**
   * Each recognised field sets its presence flag along with its value, and the isSetScore check
   * after the loop depends on those flags.
   */
  public void readFields(TProtocol iprot, PlaceResponse struct) throws TException {
    TField schemeField;
    iprot.readStructBegin();
    // Wire order does not matter because dispatch is by id, and a repeated id overwrites the
    // earlier value.
    while (true) {
      schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      switch (schemeField.id) {
        case 1:
          if (schemeField.type == TType.STRING) {
            struct.factualId = iprot.readString();
            struct.setFactualIdIsSet(true);
          } else {
            // On a type mismatch the whole value is skipped, so the stream stays aligned at the
            // next field header.
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 2:
          if (schemeField.type == TType.STRING) {
            struct.name = iprot.readString();
            struct.setNameIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 3:
          if (schemeField.type == TType.SET) {
            TSet columns = iprot.readSetBegin();
            // Capacity is twice the element count. If the wire repeats an id, the set ends up with
            // fewer entries than columns.size.
            struct.categoryIds = new HashSet(2 * columns.size);
            for (int i = 0; i < columns.size; ++i) {
              short categoryId = iprot.readI16();
              struct.categoryIds.add(Short.valueOf(categoryId));
            }
            iprot.readSetEnd();
            struct.setCategoryIdsIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 4:
          if (schemeField.type == TType.STRING) {
            struct.chainId = iprot.readString();
            struct.setChainIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        // There is no case 5, so a field with id 5 falls to default and is skipped.
        case 6:
          if (schemeField.type == TType.DOUBLE) {
            struct.latitude = iprot.readDouble();
            struct.setLatitudeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 7:
          if (schemeField.type == TType.DOUBLE) {
            struct.longitude = iprot.readDouble();
            struct.setLongitudeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 8:
          if (schemeField.type == TType.DOUBLE) {
            struct.distance = iprot.readDouble();
            struct.setDistanceIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 9:
          if (schemeField.type == TType.DOUBLE) {
            struct.score = iprot.readDouble();
            struct.setScoreIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 10:
          if (schemeField.type == TType.I32) {
            // Stores whatever PriorityLevel.findByValue returns for the integer and marks the
            // field as set either way.
            struct.metThreshold = PriorityLevel.findByValue(iprot.readI32());
            struct.setMetThresholdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 11:
          if (schemeField.type == TType.STRING) {
            struct.parentId = iprot.readString();
            struct.setParentIdIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 12:
          if (schemeField.type == TType.LIST) {
            // The outer list holds one inner list per entry, and each inner list holds
            // OpenCloseTime values. Example: entries with 1 and 2 ranges read back as [[r0], [r1,
            // r2]].
            TList hoursList = iprot.readListBegin();
            struct.hours = new ArrayList(hoursList.size);
            for (int dayIndex = 0; dayIndex < hoursList.size; ++dayIndex) {
              TList dayList = iprot.readListBegin();
              List dayHours = new ArrayList(dayList.size);
              for (int j = 0; j < dayList.size; ++j) {
                OpenCloseTime openCloseTime = new OpenCloseTime();
                // Each element is a full struct read by OpenCloseTime's scheme on this same
                // protocol, and it consumes its own field stop.
                openCloseTime.read(iprot);
                dayHours.add(openCloseTime);
              }
              iprot.readListEnd();
              struct.hours.add(dayHours);
            }
            iprot.readListEnd();
            struct.setHoursIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 13:
          if (schemeField.type == TType.STRING) {
            struct.country = iprot.readString();
            struct.setCountryIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        case 14:
          if (schemeField.type == TType.BOOL) {
            struct.hasShape = iprot.readBool();
            struct.setHasShapeIsSet(true);
          } else {
            TProtocolUtil.skip(iprot, schemeField.type);
          }
          break;
        default:
          TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
    // Score is the one required field. Reading fails with TProtocolException if score never
    // appeared, even though its default 0.0 is in place.
    if (!struct.isSetScore()) {
      throw new TProtocolException("Required field 'score' was not found in serialized data! Struct: " + toString());
    }
    struct.validate();
  }

  public void writeFields(TProtocol oprot, PlaceResponse struct) throws TException {
    // Validation runs before any bytes are written.
    struct.validate();
    oprot.writeStructBegin(PlaceResponse.STRUCT_DESC);
    // factualId is written whenever it is non-null; the other reference fields also need their
    // isSet flag.
    if (struct.factualId != null) {
      oprot.writeFieldBegin(PlaceResponse.FACTUAL_ID_FIELD_DESC);
      oprot.writeString(struct.factualId);
      oprot.writeFieldEnd();
    }
    if ((struct.name != null) && struct.isSetName()) {
      oprot.writeFieldBegin(PlaceResponse.NAME_FIELD_DESC);
      oprot.writeString(struct.name);
      oprot.writeFieldEnd();
    }
    if ((struct.categoryIds != null) && struct.isSetCategoryIds()) {
      oprot.writeFieldBegin(PlaceResponse.CATEGORY_IDS_FIELD_DESC);
      oprot.writeSetBegin(new TSet(TType.I16, struct.categoryIds.size()));
      for (Short categoryId : struct.categoryIds) {
        oprot.writeI16(categoryId);
      }
      oprot.writeSetEnd();
      oprot.writeFieldEnd();
    }
    if ((struct.chainId != null) && struct.isSetChainId()) {
      oprot.writeFieldBegin(PlaceResponse.CHAIN_ID_FIELD_DESC);
      oprot.writeString(struct.chainId);
      oprot.writeFieldEnd();
    }
    if (struct.isSetLatitude()) {
      oprot.writeFieldBegin(PlaceResponse.LATITUDE_FIELD_DESC);
      oprot.writeDouble(struct.latitude);
      oprot.writeFieldEnd();
    }
    if (struct.isSetLongitude()) {
      oprot.writeFieldBegin(PlaceResponse.LONGITUDE_FIELD_DESC);
      oprot.writeDouble(struct.longitude);
      oprot.writeFieldEnd();
    }
    if (struct.isSetDistance()) {
      oprot.writeFieldBegin(PlaceResponse.DISTANCE_FIELD_DESC);
      oprot.writeDouble(struct.distance);
      oprot.writeFieldEnd();
    }
    // Written unconditionally, matching the requirement that readFields enforces.
    oprot.writeFieldBegin(PlaceResponse.SCORE_FIELD_DESC);
    oprot.writeDouble(struct.score);
    oprot.writeFieldEnd();
    if (struct.metThreshold != null) {
      oprot.writeFieldBegin(PlaceResponse.MET_THRESHOLD_FIELD_DESC);
      // The enum goes out as its integer value, which readFields maps back with findByValue.
      oprot.writeI32(struct.metThreshold.getValue());
      oprot.writeFieldEnd();
    }
    if ((struct.parentId != null) && struct.isSetParentId()) {
      oprot.writeFieldBegin(PlaceResponse.PARENT_ID_FIELD_DESC);
      oprot.writeString(struct.parentId);
      oprot.writeFieldEnd();
    }
    if ((struct.hours != null) && struct.isSetHours()) {
      oprot.writeFieldBegin(PlaceResponse.HOURS_FIELD_DESC);
      // The outer list's element type is LIST and the inner lists' is STRUCT, matching the nested
      // reads in readFields.
      oprot.writeListBegin(new TList(TType.LIST, struct.hours.size()));
      for (List<OpenCloseTime> dayHours : struct.hours) {
        oprot.writeListBegin(new TList(TType.STRUCT, dayHours.size()));
        for (OpenCloseTime openCloseTime : dayHours) {
          openCloseTime.write(oprot);
        }
        oprot.writeListEnd();
      }
      oprot.writeListEnd();
      oprot.writeFieldEnd();
    }
    if ((struct.country != null) && struct.isSetCountry()) {
      oprot.writeFieldBegin(PlaceResponse.COUNTRY_FIELD_DESC);
      oprot.writeString(struct.country);
      oprot.writeFieldEnd();
    }
    if (struct.isSetHasShape()) {
      oprot.writeFieldBegin(PlaceResponse.HAS_SHAPE_FIELD_DESC);
      oprot.writeBool(struct.hasShape);
      oprot.writeFieldEnd();
    }
    // The stop marker ends the field loop in readFields.
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  @Override
  public void read(TProtocol protocol, TBase struct) throws TException {
    // The cast fails with ClassCastException if the struct is not a PlaceResponse.
    readFields(protocol, (PlaceResponse)struct);
  }

  @Override
  public void write(TProtocol protocol, TBase struct) throws TException {
    writeFields(protocol, (PlaceResponse)struct);
  }
}
