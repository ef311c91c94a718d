/*
 * Reads and writes a Feature2 struct in Thrift's field-tagged standard encoding, where each field
 * carries its id and type and the struct ends with a STOP marker. readStruct loops over the
 * incoming fields. For ids 1 to 4 and 10 it builds a fresh child struct and flags it set, and it
 * skips anything else. writeStruct emits only the present fields, in id order. The TBase read and
 * write overrides are the entry points the Thrift scheme machinery calls, and they cast to
 * Feature2.
 */
package unnamed;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.StandardScheme;

class ResultStandardScheme extends StandardScheme {

   public void readStruct(TProtocol iprot, Feature2 struct) throws TException {
      iprot.readStructBegin();
      while(true) {
         TField schemeField = iprot.readFieldBegin();
         // The Thrift STOP marker ends the struct. validate runs only after every field has been
         // consumed.
         if(schemeField.type == TType.STOP) {
            iprot.readStructEnd();
            struct.validate();
            return;
         }

         // Ids 5 to 9 have no case. Any id without a case, such as 7, is skipped by its type so
         // the stream stays aligned on the next field.
         switch(schemeField.id) {
         case 1:
            // A matching id with a different type is skipped rather than misread.
            if(schemeField.type == TType.STRUCT) {
               // A new child object is created each time, so a field that appears twice in the
               // stream replaces the earlier value instead of merging into it.
               struct.place = new FactualPlaceData();
               struct.place.read(iprot);
               struct.setPlaceIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 2:
            if(schemeField.type == TType.STRUCT) {
               struct.shape = new ShapeData();
               struct.shape.read(iprot);
               struct.setShapeIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 3:
            if(schemeField.type == TType.STRUCT) {
               struct.road = new RoadData();
               struct.road.read(iprot);
               struct.setRoadIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 4:
            if(schemeField.type == TType.STRUCT) {
               struct.intersection = new IntersectionData();
               struct.intersection.read(iprot);
               struct.setIntersectionIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         case 10:
            if(schemeField.type == TType.STRUCT) {
               struct.geometry = new Geometry();
               struct.geometry.read(iprot);
               struct.setGeometryIsSet(true);
            } else {
               TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
         default:
            TProtocolUtil.skip(iprot, schemeField.type);
         }

         // Closes each field, skipped ones included, before the next readFieldBegin.
         iprot.readFieldEnd();
      }
   }

   public void writeStruct(TProtocol oprot, Feature2 struct) throws TException {
      // Validation comes before any output, so a struct that fails it writes nothing to the
      // protocol.
      struct.validate();
      oprot.writeStructBegin(Feature2.STRUCT_DESC);
      // A field is written only when it is both non-null and flagged set; an absent field is
      // simply omitted, and the reader leaves it unset.
      if(struct.place != null && struct.isSetPlace()) {
         oprot.writeFieldBegin(Feature2.PLACE_FIELD_DESC);
         struct.place.write(oprot);
         oprot.writeFieldEnd();
      }

      if(struct.shape != null && struct.isSetShape()) {
         oprot.writeFieldBegin(Feature2.SHAPE_FIELD_DESC);
         struct.shape.write(oprot);
         oprot.writeFieldEnd();
      }

      if(struct.road != null && struct.isSetRoad()) {
         oprot.writeFieldBegin(Feature2.ROAD_FIELD_DESC);
         struct.road.write(oprot);
         oprot.writeFieldEnd();
      }

      if(struct.intersection != null && struct.isSetIntersection()) {
         oprot.writeFieldBegin(Feature2.INTERSECTION_FIELD_DESC);
         struct.intersection.write(oprot);
         oprot.writeFieldEnd();
      }

      if(struct.geometry != null && struct.isSetGeometry()) {
         oprot.writeFieldBegin(Feature2.GEOMETRY_FIELD_DESC);
         struct.geometry.write(oprot);
         oprot.writeFieldEnd();
      }

      // This STOP marker is what ends readStruct's loop on the receiving side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
   }

   // iprot holds the received data,
   // struct is the object it is read into
   @Override
   public void read(TProtocol iprot, TBase struct) throws TException {
      this.readStruct(iprot, (Feature2)struct);
   }

   @Override
   public void write(TProtocol oprot, TBase struct) throws TException {
      this.writeStruct(oprot, (Feature2)struct);
   }
}
