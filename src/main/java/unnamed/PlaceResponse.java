/*
 * Holds one place result as a Thrift struct with thirteen fields and converts it to and from
 * Thrift protocols. The metadata marks factualId, score and metThreshold as required.
 * Object-valued fields count as set when they are non-null. The five primitive fields keep a set
 * flag in a single byte bitfield, so each field has a value accessor paired with a presence test.
 * read and write pick a serializer from a static map keyed by the protocol's scheme class, and the
 * static block fills that map and a read-only metadata map when the class loads. Copying,
 * equality, hashing, ordering and printing all walk the fields in id order, and most of them
 * consult the same presence tests.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Implements the raw Comparable, so compareTo(Object) casts and delegates to the typed compareTo.
 * The fields are public, so callers may assign them directly; for primitives that skips the set
 * bit that the setters maintain.
 */
public class PlaceResponse implements Serializable, Cloneable, Comparable, TBase {
   static final TStruct STRUCT_DESC = new TStruct("PlaceResponse");
   /**
    * Each descriptor pairs a field name with its Thrift wire type and field id. Ids run 1 to 4 and
    * then 6 to 14. Peers match fields by id, so changing one breaks compatibility with data already
    * written.
    */
   static final TField FACTUAL_ID_FIELD_DESC = new TField("factualId", TType.STRING, (short)1);
   static final TField NAME_FIELD_DESC = new TField("name", TType.STRING, (short)2);
   static final TField CATEGORY_IDS_FIELD_DESC = new TField("categoryIds", TType.SET, (short)3);
   static final TField CHAIN_ID_FIELD_DESC = new TField("chainId", TType.STRING, (short)4);
   static final TField LATITUDE_FIELD_DESC = new TField("latitude", TType.DOUBLE, (short)6);
   static final TField LONGITUDE_FIELD_DESC = new TField("longitude", TType.DOUBLE, (short)7);
   static final TField DISTANCE_FIELD_DESC = new TField("distance", TType.DOUBLE, (short)8);
   static final TField SCORE_FIELD_DESC = new TField("score", TType.DOUBLE, (short)9);
   static final TField MET_THRESHOLD_FIELD_DESC = new TField("metThreshold", TType.I32, (short)10);
   static final TField PARENT_ID_FIELD_DESC = new TField("parentId", TType.STRING, (short)11);
   static final TField HOURS_FIELD_DESC = new TField("hours", TType.LIST, (short)12);
   static final TField COUNTRY_FIELD_DESC = new TField("country", TType.STRING, (short)13);
   static final TField HAS_SHAPE_FIELD_DESC = new TField("hasShape", TType.BOOL, (short)14);
   /**
    * Maps a scheme class, standard or tuple, to the factory that supplies the matching serializer.
    * It is filled once in the static block and afterwards only read, by read and write.
    */
   private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap();
   /**
    * Tracks presence only for the five primitive fields, since a double or boolean cannot be null.
    * Bits 0 to 4 are used. Reference fields mark absence with null instead.
    */
   private byte __isset_bitfield = 0;
   /**
    * Required by validate; null means unset.
    */
   public String factualId;
   public String name;
   /**
    * As a set it drops duplicate ids. Null means the field is absent, while an empty set is
    * present and counts as set.
    */
   public Set<Short> categoryIds;
   public String chainId;
   public double latitude;
   public double longitude;
   public double distance;
   public double score;
   /**
    * Required; null means unset, and validate rejects an instance in that state.
    */
   public PriorityLevel metThreshold;
   public String parentId;
   /**
    * A nested list of OpenCloseTime entries; the copy constructor rebuilds both list levels and
    * each element.
    */
   public List<List<OpenCloseTime>> hours;
   public String country;
   /**
    * Primitive, so a value of false cannot be told from unset without bit 4 of the bitfield.
    */
   public boolean hasShape;
   /**
    * Bit positions in __isset_bitfield.
    */
   private static final int __LATITUDE_ISSET_ID = 0;
   private static final int __LONGITUDE_ISSET_ID = 1;
   private static final int __DISTANCE_ISSET_ID = 2;
   private static final int __SCORE_ISSET_ID = 3;
   private static final int __HASSHAPE_ISSET_ID = 4;
   /**
    * Lists the ten fields marked optional in the metadata; it is assigned in the static block.
    */
   private static final PlaceField[] optionalFields;
   /**
    * A read-only map from each field enum to its name, requirement and type metadata. As an
    * EnumMap it iterates in the enum's declared order.
    */
   public static final Map<PlaceField, FieldMetaData> metaDataMap;

   /**
    * Leaves every reference null and the bitfield zero, so no field counts as set and validate
    * fails until factualId and metThreshold are given.
    */
   public PlaceResponse() {
   }

   /**
    * Fills the three required fields. Score is assigned directly, so its set bit is turned on by
    * hand. Passing null for factualId or metThreshold leaves that field unset.
    */
   public PlaceResponse(String factualId, double score, PriorityLevel metThreshold) {
      this();
      this.factualId = factualId;
      this.score = score;
      this.setScoreIsSet(true);
      this.metThreshold = metThreshold;
   }

   public PlaceResponse(PlaceResponse other) {
      // Copying the bitfield first carries over the set state of all five primitives, which is why
      // their values are copied below without checks.
      this.__isset_bitfield = other.__isset_bitfield;
      if (other.isSetFactualId()) {
         this.factualId = other.factualId;
      }

      if (other.isSetName()) {
         this.name = other.name;
      }

      if (other.isSetCategoryIds()) {
         // A new HashSet holding the same Short values, so adding to or removing from either
         // instance's set leaves the other unchanged.
         this.categoryIds = new HashSet(other.categoryIds);
      }

      if (other.isSetChainId()) {
         this.chainId = other.chainId;
      }

      this.latitude = other.latitude;
      this.longitude = other.longitude;
      this.distance = other.distance;
      this.score = other.score;
      if (other.isSetMetThreshold()) {
         this.metThreshold = other.metThreshold;
      }

      if (other.isSetParentId()) {
         this.parentId = other.parentId;
      }

      if (other.isSetHours()) {
         // Presized to the outer size; for example, three inner lists give a capacity of 3. Each
         // inner list is likewise presized to its own length.
         List<List<OpenCloseTime>> __this__hours = new ArrayList(other.hours.size());
         Iterator hoursIterator = other.hours.iterator();

         while(hoursIterator.hasNext()) {
            List<OpenCloseTime> other_element = (List)hoursIterator.next();
            List<OpenCloseTime> __this__hours_copy = new ArrayList(other_element.size());
            Iterator elementIterator = other_element.iterator();

            while(elementIterator.hasNext()) {
               OpenCloseTime other_element_element = (OpenCloseTime)elementIterator.next();
               // Each element goes through OpenCloseTime's copy constructor rather than being
               // shared between the two instances.
               __this__hours_copy.add(new OpenCloseTime(other_element_element));
            }

            __this__hours.add(__this__hours_copy);
         }

         this.hours = __this__hours;
      }

      if (other.isSetCountry()) {
         this.country = other.country;
      }

      this.hasShape = other.hasShape;
   }

   /**
    * Returns a new instance built by the copy constructor; deepCopy only delegates here to satisfy
    * TBase.
    */
   public PlaceResponse copy() {
      return new PlaceResponse(this);
   }

   public TBase deepCopy() {
      return this.copy();
   }

   /**
    * Returns the struct to the state left by the no-argument constructor: references null, all
    * five set bits off and primitives zeroed. Afterwards isSet is false for every field.
    */
   public void clear() {
      this.factualId = null;
      this.name = null;
      this.categoryIds = null;
      this.chainId = null;
      this.setLatitudeIsSet(false);
      this.latitude = 0.0D;
      this.setLongitudeIsSet(false);
      this.longitude = 0.0D;
      this.setDistanceIsSet(false);
      this.distance = 0.0D;
      this.setScoreIsSet(false);
      this.score = 0.0D;
      this.metThreshold = null;
      this.parentId = null;
      this.hours = null;
      this.country = null;
      this.setHasShapeIsSet(false);
      this.hasShape = false;
   }

   public String getFactualId() {
      return this.factualId;
   }

   /**
    * Fluent setter. Passing null has the same effect as unsetFactualId, because presence here is
    * only a null test.
    */
   public PlaceResponse setFactualId(String factualId) {
      this.factualId = factualId;
      return this;
   }

   public void unsetFactualId() {
      this.factualId = null;
   }

   public boolean isSetFactualId() {
      return this.factualId != null;
   }

   /**
    * For reference fields, true does nothing: the field becomes set only when a non-null value is
    * assigned.
    */
   public void setFactualIdIsSet(boolean value) {
      if (!value) {
         this.factualId = null;
      }

   }

   public String getName() {
      return this.name;
   }

   public PlaceResponse setName(String name) {
      this.name = name;
      return this;
   }

   public void unsetName() {
      this.name = null;
   }

   public boolean isSetName() {
      return this.name != null;
   }

   public void setNameIsSet(boolean value) {
      if (!value) {
         this.name = null;
      }

   }

   /**
    * Returns 0 both when the set is absent and when it is present but empty; isSetCategoryIds
    * tells the two apart.
    */
   public int getCategoryIdsSize() {
      return this.categoryIds == null ? 0 : this.categoryIds.size();
   }

   /**
    * Returns null, not an empty iterator, when categoryIds is unset, so callers must check before
    * iterating.
    */
   public Iterator<Short> getCategoryIdsIterator() {
      return this.categoryIds == null ? null : this.categoryIds.iterator();
   }

   /**
    * Creates a HashSet on first use. The short is boxed to Short, and adding a value already
    * present leaves the set unchanged.
    */
   public void addToCategoryIds(short elem) {
      if (this.categoryIds == null) {
         this.categoryIds = new HashSet();
      }

      this.categoryIds.add(elem);
   }

   /**
    * Returns the live set rather than a copy, so changes made through it change this struct.
    */
   public Set<Short> getCategoryIds() {
      return this.categoryIds;
   }

   /**
    * Stores the caller's set itself, so later changes the caller makes to it show up here.
    */
   public PlaceResponse setCategoryIds(Set<Short> categoryIds) {
      this.categoryIds = categoryIds;
      return this;
   }

   public void unsetCategoryIds() {
      this.categoryIds = null;
   }

   public boolean isSetCategoryIds() {
      return this.categoryIds != null;
   }

   public void setCategoryIdsIsSet(boolean value) {
      if (!value) {
         this.categoryIds = null;
      }

   }

   public String getChainId() {
      return this.chainId;
   }

   public PlaceResponse setChainId(String chainId) {
      this.chainId = chainId;
      return this;
   }

   public void unsetChainId() {
      this.chainId = null;
   }

   public boolean isSetChainId() {
      return this.chainId != null;
   }

   public void setChainIdIsSet(boolean value) {
      if (!value) {
         this.chainId = null;
      }

   }

   public double getLatitude() {
      return this.latitude;
   }

   /**
    * Assigning the value also turns on bit 0, so even 0.0 counts as set afterwards.
    */
   public PlaceResponse setLatitude(double latitude) {
      this.latitude = latitude;
      this.setLatitudeIsSet(true);
      return this;
   }

   public void unsetLatitude() {
      // Clears only the flag. The old value stays in latitude and getLatitude still returns it.
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __LATITUDE_ISSET_ID);
   }

   public boolean isSetLatitude() {
      return EncodingUtils.testBit(this.__isset_bitfield, __LATITUDE_ISSET_ID);
   }

   public void setLatitudeIsSet(boolean value) {
      // setBit sets or clears bit 0 according to value and leaves the other four bits as they
      // were.
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __LATITUDE_ISSET_ID, value);
   }

   public double getLongitude() {
      return this.longitude;
   }

   /**
    * Same pattern as latitude, using bit 1.
    */
   public PlaceResponse setLongitude(double longitude) {
      this.longitude = longitude;
      this.setLongitudeIsSet(true);
      return this;
   }

   public void unsetLongitude() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __LONGITUDE_ISSET_ID);
   }

   public boolean isSetLongitude() {
      return EncodingUtils.testBit(this.__isset_bitfield, __LONGITUDE_ISSET_ID);
   }

   public void setLongitudeIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __LONGITUDE_ISSET_ID, value);
   }

   public double getDistance() {
      return this.distance;
   }

   /**
    * Same pattern, using bit 2.
    */
   public PlaceResponse setDistance(double distance) {
      this.distance = distance;
      this.setDistanceIsSet(true);
      return this;
   }

   public void unsetDistance() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __DISTANCE_ISSET_ID);
   }

   public boolean isSetDistance() {
      return EncodingUtils.testBit(this.__isset_bitfield, __DISTANCE_ISSET_ID);
   }

   public void setDistanceIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __DISTANCE_ISSET_ID, value);
   }

   public double getScore() {
      return this.score;
   }

   /**
    * Like the other primitives, a score of 0.0 set here still counts as set; only clear,
    * unsetScore or setScoreIsSet(false) drop the bit.
    */
   public PlaceResponse setScore(double score) {
      this.score = score;
      this.setScoreIsSet(true);
      return this;
   }

   public void unsetScore() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __SCORE_ISSET_ID);
   }

   public boolean isSetScore() {
      return EncodingUtils.testBit(this.__isset_bitfield, __SCORE_ISSET_ID);
   }

   public void setScoreIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __SCORE_ISSET_ID, value);
   }

   public PriorityLevel getMetThreshold() {
      return this.metThreshold;
   }

   /**
    * Passing null unsets this required field, and validate will then throw.
    */
   public PlaceResponse setMetThreshold(PriorityLevel metThreshold) {
      this.metThreshold = metThreshold;
      return this;
   }

   public void unsetMetThreshold() {
      this.metThreshold = null;
   }

   public boolean isSetMetThreshold() {
      return this.metThreshold != null;
   }

   public void setMetThresholdIsSet(boolean value) {
      if (!value) {
         this.metThreshold = null;
      }

   }

   public String getParentId() {
      return this.parentId;
   }

   public PlaceResponse setParentId(String parentId) {
      this.parentId = parentId;
      return this;
   }

   public void unsetParentId() {
      this.parentId = null;
   }

   public boolean isSetParentId() {
      return this.parentId != null;
   }

   public void setParentIdIsSet(boolean value) {
      if (!value) {
         this.parentId = null;
      }

   }

   /**
    * Counts outer entries only: two inner lists of three times each give 2, not 6.
    */
   public int getHoursSize() {
      return this.hours == null ? 0 : this.hours.size();
   }

   /**
    * Returns null rather than an empty iterator when hours is unset.
    */
   public Iterator<List<OpenCloseTime>> getHoursIterator() {
      return this.hours == null ? null : this.hours.iterator();
   }

   /**
    * Adds the caller's inner list itself, not a copy, and creates the outer ArrayList on first
    * use. Being a list, it keeps duplicates and null elements.
    */
   public void addToHours(List<OpenCloseTime> elem) {
      if (this.hours == null) {
         this.hours = new ArrayList();
      }

      this.hours.add(elem);
   }

   public List<List<OpenCloseTime>> getHours() {
      return this.hours;
   }

   /**
    * Stores the caller's list as given, so both levels stay shared with the caller.
    */
   public PlaceResponse setHours(List<List<OpenCloseTime>> hours) {
      this.hours = hours;
      return this;
   }

   public void unsetHours() {
      this.hours = null;
   }

   public boolean isSetHours() {
      return this.hours != null;
   }

   public void setHoursIsSet(boolean value) {
      if (!value) {
         this.hours = null;
      }

   }

   public String getCountry() {
      return this.country;
   }

   public PlaceResponse setCountry(String country) {
      this.country = country;
      return this;
   }

   public void unsetCountry() {
      this.country = null;
   }

   public boolean isSetCountry() {
      return this.country != null;
   }

   public void setCountryIsSet(boolean value) {
      if (!value) {
         this.country = null;
      }

   }

   /**
    * Returns false both when the field is unset and when it is set to false; isSetHasShape tells
    * these apart.
    */
   public boolean isHasShape() {
      return this.hasShape;
   }

   /**
    * Turns on bit 4 along with the value, so setHasShape(false) makes the field set.
    */
   public PlaceResponse setHasShape(boolean hasShape) {
      this.hasShape = hasShape;
      this.setHasShapeIsSet(true);
      return this;
   }

   public void unsetHasShape() {
      this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, __HASSHAPE_ISSET_ID);
   }

   public boolean isSetHasShape() {
      return EncodingUtils.testBit(this.__isset_bitfield, __HASSHAPE_ISSET_ID);
   }

   public void setHasShapeIsSet(boolean value) {
      this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, __HASSHAPE_ISSET_ID, value);
   }

   /**
    * Bridge for the generic TBase interface. A field enum of any other type fails the cast with
    * ClassCastException.
    */
   public void setFieldValue(TFieldIdEnum field, Object value) {
      this.setFieldValue((PlaceField)field, value);
   }

   /**
    * A null value unsets the field. Any other value is cast to the field's type and passed to its
    * setter, so a value of the wrong type throws ClassCastException. For the double and boolean
    * fields the boxed value is unboxed and the setter turns on the set bit. A null field makes the
    * switch throw NullPointerException.
    */
   public void setFieldValue(PlaceField field, Object value) {
      switch(field) {
      case FACTUAL_ID:
         if (value == null) {
            this.unsetFactualId();
         } else {
            this.setFactualId((String)value);
         }
         break;
      case NAME:
         if (value == null) {
            this.unsetName();
         } else {
            this.setName((String)value);
         }
         break;
      case CATEGORY_IDS:
         if (value == null) {
            this.unsetCategoryIds();
         } else {
            this.setCategoryIds((Set)value);
         }
         break;
      case CHAIN_ID:
         if (value == null) {
            this.unsetChainId();
         } else {
            this.setChainId((String)value);
         }
         break;
      case LATITUDE:
         if (value == null) {
            this.unsetLatitude();
         } else {
            // Unboxes the Double; for example, 2.5 sets latitude to 2.5 and turns on bit 0.
            this.setLatitude((Double)value);
         }
         break;
      case LONGITUDE:
         if (value == null) {
            this.unsetLongitude();
         } else {
            this.setLongitude((Double)value);
         }
         break;
      case DISTANCE:
         if (value == null) {
            this.unsetDistance();
         } else {
            this.setDistance((Double)value);
         }
         break;
      case SCORE:
         if (value == null) {
            this.unsetScore();
         } else {
            this.setScore((Double)value);
         }
         break;
      case MET_THRESHOLD:
         if (value == null) {
            this.unsetMetThreshold();
         } else {
            this.setMetThreshold((PriorityLevel)value);
         }
         break;
      case PARENT_ID:
         if (value == null) {
            this.unsetParentId();
         } else {
            this.setParentId((String)value);
         }
         break;
      case HOURS:
         if (value == null) {
            this.unsetHours();
         } else {
            // The raw cast checks only that the value is a List, so its element types are not
            // checked here.
            this.setHours((List)value);
         }
         break;
      case COUNTRY:
         if (value == null) {
            this.unsetCountry();
         } else {
            this.setCountry((String)value);
         }
         break;
      case HAS_SHAPE:
         if (value == null) {
            this.unsetHasShape();
         } else {
            this.setHasShape((Boolean)value);
         }
      }

   }

   public Object getFieldValue(TFieldIdEnum field) {
      return this.getFieldValue((PlaceField)field);
   }

   /**
    * Returns the stored value whether or not the field is set. An unset latitude therefore comes
    * back as 0.0 boxed to Double rather than null, while unset reference fields come back as null.
    */
   public Object getFieldValue(PlaceField field) {
      switch(field) {
      case FACTUAL_ID:
         return this.getFactualId();
      case NAME:
         return this.getName();
      case CATEGORY_IDS:
         return this.getCategoryIds();
      case CHAIN_ID:
         return this.getChainId();
      case LATITUDE:
         return this.getLatitude();
      case LONGITUDE:
         return this.getLongitude();
      case DISTANCE:
         return this.getDistance();
      case SCORE:
         return this.getScore();
      case MET_THRESHOLD:
         return this.getMetThreshold();
      case PARENT_ID:
         return this.getParentId();
      case HOURS:
         return this.getHours();
      case COUNTRY:
         return this.getCountry();
      case HAS_SHAPE:
         return this.isHasShape();
      // Reached only by a PlaceField constant that has no case above.
      default:
         throw new IllegalStateException();
      }
   }

   public boolean isSet(TFieldIdEnum field) {
      return this.isSet((PlaceField)field);
   }

   /**
    * Unlike getFieldValue, this method rejects a null field explicitly with
    * IllegalArgumentException.
    */
   public boolean isSet(PlaceField field) {
      if (field == null) {
         throw new IllegalArgumentException();
      } else {
         switch(field) {
         case FACTUAL_ID:
            return this.isSetFactualId();
         case NAME:
            return this.isSetName();
         case CATEGORY_IDS:
            return this.isSetCategoryIds();
         case CHAIN_ID:
            return this.isSetChainId();
         case LATITUDE:
            return this.isSetLatitude();
         case LONGITUDE:
            return this.isSetLongitude();
         case DISTANCE:
            return this.isSetDistance();
         case SCORE:
            return this.isSetScore();
         case MET_THRESHOLD:
            return this.isSetMetThreshold();
         case PARENT_ID:
            return this.isSetParentId();
         case HOURS:
            return this.isSetHours();
         case COUNTRY:
            return this.isSetCountry();
         case HAS_SHAPE:
            return this.isSetHasShape();
         default:
            throw new IllegalStateException();
         }
      }
   }

   public boolean equals(Object that) {
      // Anything that is not a PlaceResponse, including null, is unequal; a subclass instance
      // passes the instanceof test and is compared field by field.
      return that != null && that instanceof PlaceResponse ? this.isEqualTo((PlaceResponse)that) : false;
   }

   /**
    * Walks the fields in id order and returns false at the first mismatch. For each field the two
    * sides must agree on presence: two absent fields match, and values are compared only when both
    * are present. Reference fields use equals and doubles use !=, so NaN never matches itself
    * while 0.0 matches -0.0. Because unset primitives are skipped, latitudes 1.0 and 2.0 still
    * match when bit 0 is off on both sides.
    */
   public boolean isEqualTo(PlaceResponse that) {
      if (that == null) {
         return false;
      } else {
         boolean this_present_factualId = this.isSetFactualId();
         boolean that_present_factualId = that.isSetFactualId();
         // True when both sides have factualId or both lack it; a one-sided presence falls to the
         // outermost else and returns false.
         if (!this_present_factualId && !that_present_factualId || this_present_factualId && that_present_factualId) {
            if (this_present_factualId && that_present_factualId && !this.factualId.equals(that.factualId)) {
               return false;
            } else {
               boolean this_present_name = this.isSetName();
               boolean that_present_name = that.isSetName();
               if (!this_present_name && !that_present_name || this_present_name && that_present_name) {
                  if (this_present_name && that_present_name && !this.name.equals(that.name)) {
                     return false;
                  } else {
                     boolean this_present_categoryIds = this.isSetCategoryIds();
                     boolean that_present_categoryIds = that.isSetCategoryIds();
                     if (!this_present_categoryIds && !that_present_categoryIds || this_present_categoryIds && that_present_categoryIds) {
                        if (this_present_categoryIds && that_present_categoryIds && !this.categoryIds.equals(that.categoryIds)) {
                           return false;
                        } else {
                           boolean this_present_chainId = this.isSetChainId();
                           boolean that_present_chainId = that.isSetChainId();
                           if (!this_present_chainId && !that_present_chainId || this_present_chainId && that_present_chainId) {
                              if (this_present_chainId && that_present_chainId && !this.chainId.equals(that.chainId)) {
                                 return false;
                              } else {
                                 boolean this_present_latitude = this.isSetLatitude();
                                 boolean that_present_latitude = that.isSetLatitude();
                                 if (!this_present_latitude && !that_present_latitude || this_present_latitude && that_present_latitude) {
                                    if (this_present_latitude && that_present_latitude && this.latitude != that.latitude) {
                                       return false;
                                    } else {
                                       boolean this_present_longitude = this.isSetLongitude();
                                       boolean that_present_longitude = that.isSetLongitude();
                                       if (!this_present_longitude && !that_present_longitude || this_present_longitude && that_present_longitude) {
                                          if (this_present_longitude && that_present_longitude && this.longitude != that.longitude) {
                                             return false;
                                          } else {
                                             boolean this_present_distance = this.isSetDistance();
                                             boolean that_present_distance = that.isSetDistance();
                                             if (!this_present_distance && !that_present_distance || this_present_distance && that_present_distance) {
                                                if (this_present_distance && that_present_distance && this.distance != that.distance) {
                                                   return false;
                                                } else {
                                                   // Score counts as present on both sides regardless
                                                   // of its set bit, so the two scores are always
                                                   // compared. For example, 0.5 against 0.7 makes the
                                                   // instances unequal even when neither has the bit
                                                   // set.
                                                   boolean this_present_score = true;
                                                   boolean that_present_score = true;
                                                   if (this_present_score || that_present_score) {
                                                      if (!this_present_score || !that_present_score) {
                                                         return false;
                                                      }

                                                      if (this.score != that.score) {
                                                         return false;
                                                      }
                                                   }

                                                   boolean this_present_metThreshold = this.isSetMetThreshold();
                                                   boolean that_present_metThreshold = that.isSetMetThreshold();
                                                   if (!this_present_metThreshold && !that_present_metThreshold || this_present_metThreshold && that_present_metThreshold) {
                                                      // Compares the enum values with equals, which
                                                      // matches only the same constant.
                                                      if (this_present_metThreshold && that_present_metThreshold && !this.metThreshold.equals(that.metThreshold)) {
                                                         return false;
                                                      } else {
                                                         boolean this_present_parentId = this.isSetParentId();
                                                         boolean that_present_parentId = that.isSetParentId();
                                                         if (!this_present_parentId && !that_present_parentId || this_present_parentId && that_present_parentId) {
                                                            if (this_present_parentId && that_present_parentId && !this.parentId.equals(that.parentId)) {
                                                               return false;
                                                            } else {
                                                               boolean this_present_hours = this.isSetHours();
                                                               boolean that_present_hours = that.isSetHours();
                                                               if (!this_present_hours && !that_present_hours || this_present_hours && that_present_hours) {
                                                                  // List equality recurses into the inner lists and
                                                                  // calls OpenCloseTime.equals on each pair in order,
                                                                  // so the same times in a different order are
                                                                  // unequal.
                                                                  if (this_present_hours && that_present_hours && !this.hours.equals(that.hours)) {
                                                                     return false;
                                                                  } else {
                                                                     boolean this_present_country = this.isSetCountry();
                                                                     boolean that_present_country = that.isSetCountry();
                                                                     if (!this_present_country && !that_present_country || this_present_country && that_present_country) {
                                                                        if (this_present_country && that_present_country && !this.country.equals(that.country)) {
                                                                           return false;
                                                                        } else {
                                                                           boolean this_present_hasShape = this.isSetHasShape();
                                                                           boolean that_present_hasShape = that.isSetHasShape();
                                                                           if (!this_present_hasShape && !that_present_hasShape || this_present_hasShape && that_present_hasShape) {
                                                                              // The boolean values matter only when both sides
                                                                              // have bit 4 set.
                                                                              if (this_present_hasShape && that_present_hasShape && this.hasShape != that.hasShape) {
                                                                                 return false;
                                                                              }

                                                                              return true;
                                                                           } else {
                                                                              return false;
                                                                           }
                                                                        }
                                                                     } else {
                                                                        return false;
                                                                     }
                                                                  }
                                                               } else {
                                                                  return false;
                                                               }
                                                            }
                                                         } else {
                                                            return false;
                                                         }
                                                      }
                                                   } else {
                                                      return false;
                                                   }
                                                }
                                             } else {
                                                return false;
                                             }
                                          }
                                       } else {
                                          return false;
                                       }
                                    }
                                 } else {
                                    return false;
                                 }
                              }
                           } else {
                              return false;
                           }
                        }
                     } else {
                        return false;
                     }
                  }
               } else {
                  return false;
               }
            }
         } else {
            return false;
         }
      }
   }

   /**
    * Builds a list holding each field's presence flag, followed by its value when present, in the
    * same order and with the same presence tests that isEqualTo uses, then returns List.hashCode
    * of that list. For an instance holding only factualId "a" and a score of 0.0 with no bit set,
    * the list has fifteen entries: true, "a", six falses, true, 0.0, then five falses.
    */
   public int hashCode() {
      List<Object> list = new ArrayList();
      boolean present_factualId = this.isSetFactualId();
      list.add(present_factualId);
      if (present_factualId) {
         list.add(this.factualId);
      }

      boolean present_name = this.isSetName();
      list.add(present_name);
      if (present_name) {
         list.add(this.name);
      }

      boolean present_categoryIds = this.isSetCategoryIds();
      list.add(present_categoryIds);
      if (present_categoryIds) {
         list.add(this.categoryIds);
      }

      boolean present_chainId = this.isSetChainId();
      list.add(present_chainId);
      if (present_chainId) {
         list.add(this.chainId);
      }

      boolean present_latitude = this.isSetLatitude();
      list.add(present_latitude);
      if (present_latitude) {
         list.add(this.latitude);
      }

      boolean present_longitude = this.isSetLongitude();
      list.add(present_longitude);
      if (present_longitude) {
         list.add(this.longitude);
      }

      boolean present_distance = this.isSetDistance();
      list.add(present_distance);
      if (present_distance) {
         list.add(this.distance);
      }

      // Score is always added, matching isEqualTo's treatment of it as present.
      boolean present_score = true;
      list.add(present_score);
      if (present_score) {
         list.add(this.score);
      }

      boolean present_metThreshold = this.isSetMetThreshold();
      list.add(present_metThreshold);
      if (present_metThreshold) {
         // The enum contributes the result of its getValue() rather than the enum object itself.
         list.add(this.metThreshold.getValue());
      }

      boolean present_parentId = this.isSetParentId();
      list.add(present_parentId);
      if (present_parentId) {
         list.add(this.parentId);
      }

      boolean present_hours = this.isSetHours();
      list.add(present_hours);
      if (present_hours) {
         list.add(this.hours);
      }

      boolean present_country = this.isSetCountry();
      list.add(present_country);
      if (present_country) {
         list.add(this.country);
      }

      boolean present_hasShape = this.isSetHasShape();
      list.add(present_hasShape);
      if (present_hasShape) {
         list.add(this.hasShape);
      }

      return list.hashCode();
   }

   /**
    * Orders by class name when the classes differ. Otherwise it goes field by field in id order:
    * an unset field sorts before a set one because Boolean false precedes true, and when both are
    * set TBaseHelper.compareTo decides. The first non-zero result is returned, so factualIds "a"
    * and "b" settle the order whatever follows. Passing null throws NullPointerException at
    * getClass.
    */
   public int compareTo(PlaceResponse other) {
      if (!this.getClass().equals(other.getClass())) {
         return this.getClass().getName().compareTo(other.getClass().getName());
      } else {
         int lastComparison = 0;
         lastComparison = Boolean.valueOf(this.isSetFactualId()).compareTo(other.isSetFactualId());
         if (lastComparison != 0) {
            return lastComparison;
         } else {
            // Only this side is tested because the presence comparison just above has already
            // shown that both sides agree.
            if (this.isSetFactualId()) {
               lastComparison = TBaseHelper.compareTo(this.factualId, other.factualId);
               if (lastComparison != 0) {
                  return lastComparison;
               }
            }

            lastComparison = Boolean.valueOf(this.isSetName()).compareTo(other.isSetName());
            if (lastComparison != 0) {
               return lastComparison;
            } else {
               if (this.isSetName()) {
                  lastComparison = TBaseHelper.compareTo(this.name, other.name);
                  if (lastComparison != 0) {
                     return lastComparison;
                  }
               }

               lastComparison = Boolean.valueOf(this.isSetCategoryIds()).compareTo(other.isSetCategoryIds());
               if (lastComparison != 0) {
                  return lastComparison;
               } else {
                  if (this.isSetCategoryIds()) {
                     lastComparison = TBaseHelper.compareTo(this.categoryIds, other.categoryIds);
                     if (lastComparison != 0) {
                        return lastComparison;
                     }
                  }

                  lastComparison = Boolean.valueOf(this.isSetChainId()).compareTo(other.isSetChainId());
                  if (lastComparison != 0) {
                     return lastComparison;
                  } else {
                     if (this.isSetChainId()) {
                        lastComparison = TBaseHelper.compareTo(this.chainId, other.chainId);
                        if (lastComparison != 0) {
                           return lastComparison;
                        }
                     }

                     lastComparison = Boolean.valueOf(this.isSetLatitude()).compareTo(other.isSetLatitude());
                     if (lastComparison != 0) {
                        return lastComparison;
                     } else {
                        if (this.isSetLatitude()) {
                           lastComparison = TBaseHelper.compareTo(this.latitude, other.latitude);
                           if (lastComparison != 0) {
                              return lastComparison;
                           }
                        }

                        lastComparison = Boolean.valueOf(this.isSetLongitude()).compareTo(other.isSetLongitude());
                        if (lastComparison != 0) {
                           return lastComparison;
                        } else {
                           if (this.isSetLongitude()) {
                              lastComparison = TBaseHelper.compareTo(this.longitude, other.longitude);
                              if (lastComparison != 0) {
                                 return lastComparison;
                              }
                           }

                           lastComparison = Boolean.valueOf(this.isSetDistance()).compareTo(other.isSetDistance());
                           if (lastComparison != 0) {
                              return lastComparison;
                           } else {
                              if (this.isSetDistance()) {
                                 lastComparison = TBaseHelper.compareTo(this.distance, other.distance);
                                 if (lastComparison != 0) {
                                    return lastComparison;
                                 }
                              }

                              // Here, unlike in isEqualTo, score's set bit takes part in the
                              // ordering, the same way the optional primitives' bits do.
                              lastComparison = Boolean.valueOf(this.isSetScore()).compareTo(other.isSetScore());
                              if (lastComparison != 0) {
                                 return lastComparison;
                              } else {
                                 if (this.isSetScore()) {
                                    lastComparison = TBaseHelper.compareTo(this.score, other.score);
                                    if (lastComparison != 0) {
                                       return lastComparison;
                                    }
                                 }

                                 lastComparison = Boolean.valueOf(this.isSetMetThreshold()).compareTo(other.isSetMetThreshold());
                                 if (lastComparison != 0) {
                                    return lastComparison;
                                 } else {
                                    if (this.isSetMetThreshold()) {
                                       lastComparison = TBaseHelper.compareTo(this.metThreshold, other.metThreshold);
                                       if (lastComparison != 0) {
                                          return lastComparison;
                                       }
                                    }

                                    lastComparison = Boolean.valueOf(this.isSetParentId()).compareTo(other.isSetParentId());
                                    if (lastComparison != 0) {
                                       return lastComparison;
                                    } else {
                                       if (this.isSetParentId()) {
                                          lastComparison = TBaseHelper.compareTo(this.parentId, other.parentId);
                                          if (lastComparison != 0) {
                                             return lastComparison;
                                          }
                                       }

                                       lastComparison = Boolean.valueOf(this.isSetHours()).compareTo(other.isSetHours());
                                       if (lastComparison != 0) {
                                          return lastComparison;
                                       } else {
                                          if (this.isSetHours()) {
                                             lastComparison = TBaseHelper.compareTo(this.hours, other.hours);
                                             if (lastComparison != 0) {
                                                return lastComparison;
                                             }
                                          }

                                          lastComparison = Boolean.valueOf(this.isSetCountry()).compareTo(other.isSetCountry());
                                          if (lastComparison != 0) {
                                             return lastComparison;
                                          } else {
                                             if (this.isSetCountry()) {
                                                lastComparison = TBaseHelper.compareTo(this.country, other.country);
                                                if (lastComparison != 0) {
                                                   return lastComparison;
                                                }
                                             }

                                             lastComparison = Boolean.valueOf(this.isSetHasShape()).compareTo(other.isSetHasShape());
                                             if (lastComparison != 0) {
                                                return lastComparison;
                                             } else {
                                                if (this.isSetHasShape()) {
                                                   lastComparison = TBaseHelper.compareTo(this.hasShape, other.hasShape);
                                                   if (lastComparison != 0) {
                                                      return lastComparison;
                                                   }
                                                }

                                                // Zero only when every field agrees in presence and,
                                                // where set, in value.
                                                return 0;
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Maps a wire field id to its PlaceField constant through PlaceField.findByThriftId.
    */
   public PlaceField fieldForId(int fieldId) {
      return PlaceField.findByThriftId(fieldId);
   }

   public void read(TProtocol iprot) throws TException {
      // Picks the serializer from the schemes map by the protocol's scheme class. A protocol whose
      // scheme is not one of the two registered ones gets null from the map and fails with
      // NullPointerException. The chosen scheme fills this instance in place.
      schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
   }

   public void write(TProtocol oprot) throws TException {
      // Uses the same lookup as read, so writing and reading with the same protocol type use
      // matching schemes.
      schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
   }

   /**
    * factualId, score and metThreshold are always printed, shown as null when missing, while the
    * other fields appear only when set. Because first is cleared right after factualId, every
    * later field gets a ", " prefix, for example PlaceResponse(factualId:a, name:b, score:0.5,
    * metThreshold:null).
    */
   public String toString() {
      StringBuilder sb = new StringBuilder("PlaceResponse(");
      boolean first = true;
      sb.append("factualId:");
      if (this.factualId == null) {
         sb.append("null");
      } else {
         sb.append(this.factualId);
      }

      first = false;
      if (this.isSetName()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("name:");
         if (this.name == null) {
            sb.append("null");
         } else {
            sb.append(this.name);
         }

         first = false;
      }

      if (this.isSetCategoryIds()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("categoryIds:");
         if (this.categoryIds == null) {
            sb.append("null");
         } else {
            sb.append(this.categoryIds);
         }

         first = false;
      }

      if (this.isSetChainId()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("chainId:");
         if (this.chainId == null) {
            sb.append("null");
         } else {
            sb.append(this.chainId);
         }

         first = false;
      }

      if (this.isSetLatitude()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("latitude:");
         sb.append(this.latitude);
         first = false;
      }

      if (this.isSetLongitude()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("longitude:");
         sb.append(this.longitude);
         first = false;
      }

      if (this.isSetDistance()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("distance:");
         sb.append(this.distance);
         first = false;
      }

      // Always true at this point, since first was cleared after factualId.
      if (!first) {
         sb.append(", ");
      }

      sb.append("score:");
      sb.append(this.score);
      first = false;
      if (!first) {
         sb.append(", ");
      }

      sb.append("metThreshold:");
      if (this.metThreshold == null) {
         sb.append("null");
      } else {
         sb.append(this.metThreshold);
      }

      first = false;
      if (this.isSetParentId()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("parentId:");
         if (this.parentId == null) {
            sb.append("null");
         } else {
            sb.append(this.parentId);
         }

         first = false;
      }

      if (this.isSetHours()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("hours:");
         if (this.hours == null) {
            sb.append("null");
         } else {
            // Uses List.toString, which prints each inner list and calls each OpenCloseTime's
            // toString.
            sb.append(this.hours);
         }

         first = false;
      }

      if (this.isSetCountry()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("country:");
         if (this.country == null) {
            sb.append("null");
         } else {
            sb.append(this.country);
         }

         first = false;
      }

      if (this.isSetHasShape()) {
         if (!first) {
            sb.append(", ");
         }

         sb.append("hasShape:");
         sb.append(this.hasShape);
         first = false;
      }

      sb.append(")");
      return sb.toString();
   }

   public void validate() throws TException {
      // Checks only the two reference-typed required fields, factualId first, so an instance
      // missing both reports factualId. The message embeds toString, which lists whichever fields
      // are set.
      if (this.factualId == null) {
         throw new TProtocolException("Required field 'factualId' was not present! Struct: " + this.toString());
      } else if (this.metThreshold == null) {
         throw new TProtocolException("Required field 'metThreshold' was not present! Struct: " + this.toString());
      }
   }

   // Private helpers; default Java serialization does not call these.
   private void writeCompact(ObjectOutputStream out) throws IOException {
      try {
         // Writes the struct with the compact protocol straight onto the object stream and wraps
         // any TException as the cause of an IOException.
         this.write(new TCompactProtocol(new TIOStreamTransport(out)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   private void readCompact(ObjectInputStream in) throws IOException, ClassNotFoundException {
      try {
         // Clears the set bits before reading, so flags left from earlier state cannot survive for
         // primitive fields missing from the input.
         this.__isset_bitfield = 0;
         this.read(new TCompactProtocol(new TIOStreamTransport(in)));
      } catch (TException e) {
         throw new IOException(e);
      }
   }

   public int compareTo(Object other) {
      // Raw Comparable bridge; an argument that is not a PlaceResponse fails the cast with
      // ClassCastException.
      return this.compareTo((PlaceResponse)other);
   }

   static {
      // Registers both schemes so that read and write can serve standard and tuple protocols.
      // Class initialization runs this before any instance can call read or write.
      schemes.put(StandardScheme.class, new PlaceSchemeFactory());
      schemes.put(TupleScheme.class, new PlaceTupleSchemeFactory());
      optionalFields = new PlaceField[]{PlaceField.NAME, PlaceField.CATEGORY_IDS, PlaceField.CHAIN_ID, PlaceField.LATITUDE, PlaceField.LONGITUDE, PlaceField.DISTANCE, PlaceField.PARENT_ID, PlaceField.HOURS, PlaceField.COUNTRY, PlaceField.HAS_SHAPE};
      // The EnumMap is filled here and then wrapped, so the public map never changes after class
      // loading.
      Map<PlaceField, FieldMetaData> tmpMap = new EnumMap(PlaceField.class);
      // factualId, score and metThreshold are the required fields. ENUM on metThreshold marks an
      // enum in metadata only.
      tmpMap.put(PlaceField.FACTUAL_ID, new FieldMetaData("factualId", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(PlaceField.NAME, new FieldMetaData("name", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
      // A set of i16 values, held as Short.
      tmpMap.put(PlaceField.CATEGORY_IDS, new FieldMetaData("categoryIds", TFieldRequirementType.OPTIONAL, new SetMetaData(TType.SET, new FieldValueMetaData(TType.I16))));
      tmpMap.put(PlaceField.CHAIN_ID, new FieldMetaData("chainId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(PlaceField.LATITUDE, new FieldMetaData("latitude", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.DOUBLE)));
      tmpMap.put(PlaceField.LONGITUDE, new FieldMetaData("longitude", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.DOUBLE)));
      tmpMap.put(PlaceField.DISTANCE, new FieldMetaData("distance", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.DOUBLE)));
      tmpMap.put(PlaceField.SCORE, new FieldMetaData("score", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.DOUBLE)));
      tmpMap.put(PlaceField.MET_THRESHOLD, new FieldMetaData("metThreshold", TFieldRequirementType.REQUIRED, new EnumMetaData(TType.ENUM, PriorityLevel.class)));
      tmpMap.put(PlaceField.PARENT_ID, new FieldMetaData("parentId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
      // A list of lists of OpenCloseTime structs.
      tmpMap.put(PlaceField.HOURS, new FieldMetaData("hours", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, OpenCloseTime.class)))));
      tmpMap.put(PlaceField.COUNTRY, new FieldMetaData("country", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
      tmpMap.put(PlaceField.HAS_SHAPE, new FieldMetaData("hasShape", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BOOL)));
      // Wrapped as unmodifiable so that users of the public map cannot alter it.
      metaDataMap = Collections.unmodifiableMap(tmpMap);
      // Registers this metadata in FieldMetaData's shared map under this class, so code holding
      // only the class can look up its field metadata.
      FieldMetaData.addStructMetaDataMap(PlaceResponse.class, metaDataMap);
   }
}
