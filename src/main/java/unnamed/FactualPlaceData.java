/*
 * Holds one place record as a Thrift struct of twelve numbered fields and moves it to and from
 * Thrift protocols. Presence is tracked in two ways. The three primitive fields (point, placerank,
 * existence) each use a bit in __isset_bitfield, and every object field counts as present when it
 * is non-null. Setters, the generic setFieldValue/getFieldValue/isSet switches and the copy
 * constructor all write that one presence state, and equality, hashing, ordering, toString and
 * validate all read it. read and write look up a scheme factory by the protocol's scheme class and
 * hand the field-by-field encoding to that scheme.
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
import java.util.Iterator;
import java.util.List;
import java.util.Map;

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
 * Implements the raw TBase and Comparable interfaces, so the TFieldIdEnum and Object overloads
 * below cast their arguments to FactualPlaceField or FactualPlaceData and throw ClassCastException
 * for any other type.
 */
@SuppressWarnings("all")
public class FactualPlaceData implements Serializable, Cloneable, Comparable, TBase {
  /**
   * Bit positions within __isset_bitfield, one for each primitive field, because a long or byte
   * has no null to mark it absent.
   */
  private static final int __POINT_ISSET_ID = 0;
  private static final int __PLACERANK_ISSET_ID = 1;
  private static final int __EXISTENCE_ISSET_ID = 2;
  /**
   * Presence flags for point, placerank and existence, which use only bits 0 to 2. Example: with
   * point and existence set the byte holds 1 + 4 = 5, and setPlacerankIsSet(true) then makes it 7.
   */
  private byte __isset_bitfield = 0;
  /**
   * Required field 1, present whenever non-null; validate rejects a null value.
   */
  public FactualId factualId;
  /**
   * Required field 2, whose presence is bit 0; a stored 0 still counts as present when the bit is
   * set.
   */
  public long point;
  /**
   * Optional field 3; read it together with isSetPlacerank, since an unset value also reads as 0.
   */
  public byte placerank;
  public byte existence;
  /**
   * An empty string still counts as present; only null means absent, and the same holds for name
   * and country.
   */
  public String addressId;
  public String name;
  public String country;
  public FactualId chainId;
  /**
   * Each list field is present when the reference is non-null, so an empty list still counts as
   * set and is still written out.
   */
  public List<DayOpenCloseInterval> hours;
  /**
   * A list of lists; the copy constructor rebuilds both levels so a copy shares no inner list with
   * its source.
   */
  public List<List<Short>> categoryHierarchy;
  /**
   * Enum field 11, which the wire descriptor below carries as I32.
   */
  public GeocodeConfidence geocodeConfidence;
  public List<Byte> placeTimeRank;

  /**
   * Wire descriptors: the numbers are the Thrift field ids and the TTypes are the wire types the
   * schemes use, so changing either makes existing encoded data read back into the wrong fields or
   * fail.
   */
  static final TStruct STRUCT_DESC = new TStruct("FactualPlaceData");
  static final TField FACTUAL_ID_FIELD_DESC = new TField("factualId",TType.STRUCT,(short)1);
  static final TField POINT_FIELD_DESC = new TField("point",TType.I64,(short)2);
  static final TField PLACERANK_FIELD_DESC = new TField("placerank",TType.BYTE,(short)3);
  static final TField EXISTENCE_FIELD_DESC = new TField("existence",TType.BYTE,(short)4);
  static final TField ADDRESS_ID_FIELD_DESC = new TField("addressId",TType.STRING,(short)5);
  static final TField NAME_FIELD_DESC = new TField("name",TType.STRING,(short)6);
  static final TField COUNTRY_FIELD_DESC = new TField("country",TType.STRING,(short)7);
  static final TField CHAIN_ID_FIELD_DESC = new TField("chainId",TType.STRUCT,(short)8);
  static final TField HOURS_FIELD_DESC = new TField("hours",TType.LIST,(short)9);
  static final TField CATEGORY_HIERARCHY_FIELD_DESC = new TField("categoryHierarchy",TType.LIST,(short)10);
  static final TField GEOCODE_CONFIDENCE_FIELD_DESC = new TField("geocodeConfidence",TType.I32,(short)11);
  static final TField PLACE_TIME_RANK_FIELD_DESC = new TField("placeTimeRank",TType.LIST,(short)12);

  /**
   * Keyed by scheme class; read and write use the protocol's getScheme() as the key. Only
   * StandardScheme and TupleScheme are registered, so a lookup for any other class returns null.
   */
  private static final Map<Class<? extends IScheme>,SchemeFactory> SCHEME_FACTORIES = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  static {
    SCHEME_FACTORIES.put(StandardScheme.class, new FactualPlaceSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new FactualPlaceTupleSchemeFactory());
  }

  /**
   * Lists every field except FACTUAL_ID and POINT, the two that metaDataMap marks REQUIRED.
   */
  private static final FactualPlaceField[] OPTIONAL_FIELDS = { FactualPlaceField.PLACERANK, FactualPlaceField.EXISTENCE, FactualPlaceField.ADDRESS_ID, FactualPlaceField.NAME, FactualPlaceField.COUNTRY, FactualPlaceField.CHAIN_ID, FactualPlaceField.HOURS, FactualPlaceField.CATEGORY_HIERARCHY, FactualPlaceField.GEOCODE_CONFIDENCE, FactualPlaceField.PLACE_TIME_RANK };
  /**
   * Per-field name, requirement and value type, filled once by the static block below and
   * read-only afterwards.
   */
  public static final Map<FactualPlaceField,FieldMetaData> metaDataMap;
  static {
    // An EnumMap keyed by FactualPlaceField, so iteration follows the enum's declaration order.
    Map<FactualPlaceField,FieldMetaData> tmpMap = new EnumMap<FactualPlaceField,FieldMetaData>(FactualPlaceField.class);
    tmpMap.put(FactualPlaceField.FACTUAL_ID, new FieldMetaData("factualId", TFieldRequirementType.REQUIRED, new StructMetaData(TType.STRUCT, FactualId.class)));
    // The string argument records a typedef name next to the I64 wire type; placerank, existence
    // and the placeTimeRank elements record one the same way.
    tmpMap.put(FactualPlaceField.POINT, new FieldMetaData("point", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.I64, "gh12")));
    tmpMap.put(FactualPlaceField.PLACERANK, new FieldMetaData("placerank", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BYTE, "i8")));
    tmpMap.put(FactualPlaceField.EXISTENCE, new FieldMetaData("existence", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.BYTE, "i8")));
    tmpMap.put(FactualPlaceField.ADDRESS_ID, new FieldMetaData("addressId", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(FactualPlaceField.NAME, new FieldMetaData("name", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(FactualPlaceField.COUNTRY, new FieldMetaData("country", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
    tmpMap.put(FactualPlaceField.CHAIN_ID, new FieldMetaData("chainId", TFieldRequirementType.OPTIONAL, new StructMetaData(TType.STRUCT, FactualId.class)));
    // Describes hours as a list of DayOpenCloseInterval structs, and the next entry describes a
    // list whose elements are lists of I16.
    tmpMap.put(FactualPlaceField.HOURS, new FieldMetaData("hours", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new StructMetaData(TType.STRUCT, DayOpenCloseInterval.class))));
    tmpMap.put(FactualPlaceField.CATEGORY_HIERARCHY, new FieldMetaData("categoryHierarchy", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.I16)))));
    // Declared as ENUM here while its wire descriptor above uses I32.
    tmpMap.put(FactualPlaceField.GEOCODE_CONFIDENCE, new FieldMetaData("geocodeConfidence", TFieldRequirementType.OPTIONAL, new EnumMetaData(TType.ENUM, GeocodeConfidence.class)));
    tmpMap.put(FactualPlaceField.PLACE_TIME_RANK, new FieldMetaData("placeTimeRank", TFieldRequirementType.OPTIONAL, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.BYTE, "i8"))));
    // Wrapped read-only, so any put on metaDataMap throws UnsupportedOperationException.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map in Thrift's FieldMetaData registry, so generic code can look up this
    // struct's fields from its class.
    FieldMetaData.addStructMetaDataMap(FactualPlaceData.class, metaDataMap);
  }

  /**
   * Leaves every field absent: object fields are null and all three isset bits are clear.
   */
  public FactualPlaceData() {
  }

  /**
   * Sets the two required fields. Only point's bit needs setting by hand, since factualId counts
   * as present whenever the argument is non-null; a null argument leaves it absent.
   */
  public FactualPlaceData(
    FactualId factualId,
    long point)
  {
    this();
    this.factualId = factualId;
    this.point = point;
    setPointIsSet(true);
  }

  /**
   * Builds a deep copy. FactualId and DayOpenCloseInterval values get fresh copies through their
   * own copy constructors, and each list is rebuilt, so changing the copy's lists never touches
   * the source. Strings, the enum and the Short and Byte elements are shared by reference.
   */
  public FactualPlaceData(FactualPlaceData other) {
    // Copying the bitfield first carries over the presence of the three primitives, whose values
    // are then copied directly.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetFactualId()) {
      this.factualId = new FactualId(other.factualId);
    }
    // Primitive values are copied whatever their bits say, so a stale value behind a cleared bit
    // carries over too.
    this.point = other.point;
    this.placerank = other.placerank;
    this.existence = other.existence;
    if (other.isSetAddressId()) {
      this.addressId = other.addressId;
    }
    if (other.isSetName()) {
      this.name = other.name;
    }
    if (other.isSetCountry()) {
      this.country = other.country;
    }
    if (other.isSetChainId()) {
      this.chainId = new FactualId(other.chainId);
    }
    if (other.isSetHours()) {
      // Sized to the source list, and filled in the same order, so element positions are
      // preserved.
      List<DayOpenCloseInterval> __this__hours = new ArrayList<DayOpenCloseInterval>(other.hours.size());
      for (DayOpenCloseInterval other_element : other.hours) {
        __this__hours.add(new DayOpenCloseInterval(other_element));
      }
      this.hours = __this__hours;
    }
    if (other.isSetCategoryHierarchy()) {
      List<List<Short>> __this__categoryHierarchy = new ArrayList<List<Short>>(other.categoryHierarchy.size());
      for (List<Short> other_element : other.categoryHierarchy) {
        // new ArrayList copies one inner list, so the copy owns its own list of the same Short
        // objects.
        __this__categoryHierarchy.add(new ArrayList<Short>(other_element));
      }
      this.categoryHierarchy = __this__categoryHierarchy;
    }
    if (other.isSetGeocodeConfidence()) {
      this.geocodeConfidence = other.geocodeConfidence;
    }
    if (other.isSetPlaceTimeRank()) {
      List<Byte> __this__placeTimeRank = new ArrayList<Byte>(other.placeTimeRank.size());
      for (Byte other_element : other.placeTimeRank) {
        // Byte elements are shared, and each is added in source order.
        __this__placeTimeRank.add(other_element);
      }
      this.placeTimeRank = __this__placeTimeRank;
    }
  }

  /**
   * Returns the same deep copy as the copy constructor; deepCopy below gives it to generic callers
   * typed as TBase.
   */
  public FactualPlaceData copy() {
    return new FactualPlaceData(this);
  }

  @Override
  public TBase deepCopy() {
    return copy();
  }

  /**
   * Returns the object to its no-argument state. For each primitive the bit is cleared as well as
   * the value zeroed, because isSet reads the bit and not the value.
   */
  @Override
  public void clear() {
    this.factualId = null;
    setPointIsSet(false);
    this.point = 0;
    setPlacerankIsSet(false);
    this.placerank = 0;
    setExistenceIsSet(false);
    this.existence = 0;
    this.addressId = null;
    this.name = null;
    this.country = null;
    this.chainId = null;
    this.hours = null;
    this.categoryHierarchy = null;
    this.geocodeConfidence = null;
    this.placeTimeRank = null;
  }

  public FactualId getFactualId() {
    return this.factualId;
  }

  /**
   * Stores the reference as given, without copying. Null leaves the field absent, the same as
   * unsetFactualId, and returning this lets setters be chained.
   */
  public FactualPlaceData setFactualId(FactualId factualId) {
    this.factualId = factualId;
    return this;
  }

  public void unsetFactualId() {
    this.factualId = null;
  }

  /** Returns true if field factualId is set (has been assigned a value) and false otherwise */
  public boolean isSetFactualId() {
    return this.factualId != null;
  }

  /**
   * Only false has an effect. An object field becomes present only when a non-null value is
   * assigned, so passing true changes nothing.
   */
  public void setFactualIdIsSet(boolean value) {
    if (!value) {
      this.factualId = null;
    }
  }

  public long getPoint() {
    return this.point;
  }

  /**
   * Sets the value and bit 0 together, so setPoint(0) can be told apart from never setting point.
   */
  public FactualPlaceData setPoint(long point) {
    this.point = point;
    setPointIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit. The old value stays in the field, and getPoint and getFieldValue
   * still return it.
   */
  public void unsetPoint() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __POINT_ISSET_ID);
  }

  /** Returns true if field point is set (has been assigned a value) and false otherwise */
  public boolean isSetPoint() {
    return EncodingUtils.testBit(__isset_bitfield, __POINT_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit returns a new byte with that one bit set or cleared, and the result must
   * be stored back. Example: 0 with bit 0 set becomes 1, and clearing it gives 0 again.
   */
  public void setPointIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __POINT_ISSET_ID, value);
  }

  public byte getPlacerank() {
    return this.placerank;
  }

  /**
   * Like setPoint, it writes the value and bit 1 together.
   */
  public FactualPlaceData setPlacerank(byte placerank) {
    this.placerank = placerank;
    setPlacerankIsSet(true);
    return this;
  }

  public void unsetPlacerank() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __PLACERANK_ISSET_ID);
  }

  /** Returns true if field placerank is set (has been assigned a value) and false otherwise */
  public boolean isSetPlacerank() {
    return EncodingUtils.testBit(__isset_bitfield, __PLACERANK_ISSET_ID);
  }

  public void setPlacerankIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __PLACERANK_ISSET_ID, value);
  }

  public byte getExistence() {
    return this.existence;
  }

  public FactualPlaceData setExistence(byte existence) {
    this.existence = existence;
    setExistenceIsSet(true);
    return this;
  }

  /**
   * Clears bit 2 only; the stored existence byte is left as it was.
   */
  public void unsetExistence() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __EXISTENCE_ISSET_ID);
  }

  /** Returns true if field existence is set (has been assigned a value) and false otherwise */
  public boolean isSetExistence() {
    return EncodingUtils.testBit(__isset_bitfield, __EXISTENCE_ISSET_ID);
  }

  public void setExistenceIsSet(boolean value) {
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __EXISTENCE_ISSET_ID, value);
  }

  public String getAddressId() {
    return this.addressId;
  }

  /**
   * Stores the reference as given; null unsets the field.
   */
  public FactualPlaceData setAddressId(String addressId) {
    this.addressId = addressId;
    return this;
  }

  public void unsetAddressId() {
    this.addressId = null;
  }

  /** Returns true if field addressId is set (has been assigned a value) and false otherwise */
  public boolean isSetAddressId() {
    return this.addressId != null;
  }

  public void setAddressIdIsSet(boolean value) {
    if (!value) {
      this.addressId = null;
    }
  }

  public String getName() {
    return this.name;
  }

  public FactualPlaceData setName(String name) {
    this.name = name;
    return this;
  }

  public void unsetName() {
    this.name = null;
  }

  /** Returns true if field name is set (has been assigned a value) and false otherwise */
  public boolean isSetName() {
    return this.name != null;
  }

  public void setNameIsSet(boolean value) {
    if (!value) {
      this.name = null;
    }
  }

  public String getCountry() {
    return this.country;
  }

  public FactualPlaceData setCountry(String country) {
    this.country = country;
    return this;
  }

  public void unsetCountry() {
    this.country = null;
  }

  /** Returns true if field country is set (has been assigned a value) and false otherwise */
  public boolean isSetCountry() {
    return this.country != null;
  }

  public void setCountryIsSet(boolean value) {
    if (!value) {
      this.country = null;
    }
  }

  public FactualId getChainId() {
    return this.chainId;
  }

  public FactualPlaceData setChainId(FactualId chainId) {
    this.chainId = chainId;
    return this;
  }

  public void unsetChainId() {
    this.chainId = null;
  }

  /** Returns true if field chainId is set (has been assigned a value) and false otherwise */
  public boolean isSetChainId() {
    return this.chainId != null;
  }

  public void setChainIdIsSet(boolean value) {
    if (!value) {
      this.chainId = null;
    }
  }

  /**
   * Returns 0 for both an absent and an empty list; only isSetHours tells the two apart.
   */
  public int getHoursSize() {
    return (this.hours == null) ? 0 : this.hours.size();
  }

  /**
   * Returns null rather than an empty iterator when the list is absent, so callers must check
   * before iterating.
   */
  public Iterator<DayOpenCloseInterval> hoursIterator() {
    return (this.hours == null) ? null : this.hours.iterator();
  }

  /**
   * Creates an ArrayList on the first call, which also makes hours present. After setHours the
   * element goes into the caller's list, and an unmodifiable list there makes add throw.
   */
  public void addToHours(DayOpenCloseInterval elem) {
    if (this.hours == null) {
      this.hours = new ArrayList<DayOpenCloseInterval>();
    }
    this.hours.add(elem);
  }

  /**
   * Returns the live list, not a copy, so changes made through it change this struct.
   */
  public List<DayOpenCloseInterval> getHours() {
    return this.hours;
  }

  public FactualPlaceData setHours(List<DayOpenCloseInterval> hours) {
    this.hours = hours;
    return this;
  }

  public void unsetHours() {
    this.hours = null;
  }

  /** Returns true if field hours is set (has been assigned a value) and false otherwise */
  public boolean isSetHours() {
    return this.hours != null;
  }

  public void setHoursIsSet(boolean value) {
    if (!value) {
      this.hours = null;
    }
  }

  public int getCategoryHierarchySize() {
    return (this.categoryHierarchy == null) ? 0 : this.categoryHierarchy.size();
  }

  public Iterator<List<Short>> categoryHierarchyIterator() {
    return (this.categoryHierarchy == null) ? null : this.categoryHierarchy.iterator();
  }

  /**
   * Adds the inner list itself, not a copy, so later changes to it show up here.
   */
  public void addToCategoryHierarchy(List<Short> elem) {
    if (this.categoryHierarchy == null) {
      this.categoryHierarchy = new ArrayList<List<Short>>();
    }
    this.categoryHierarchy.add(elem);
  }

  public List<List<Short>> getCategoryHierarchy() {
    return this.categoryHierarchy;
  }

  public FactualPlaceData setCategoryHierarchy(List<List<Short>> categoryHierarchy) {
    this.categoryHierarchy = categoryHierarchy;
    return this;
  }

  public void unsetCategoryHierarchy() {
    this.categoryHierarchy = null;
  }

  /** Returns true if field categoryHierarchy is set (has been assigned a value) and false otherwise */
  public boolean isSetCategoryHierarchy() {
    return this.categoryHierarchy != null;
  }

  public void setCategoryHierarchyIsSet(boolean value) {
    if (!value) {
      this.categoryHierarchy = null;
    }
  }

  /**
   * 
   * @see GeocodeConfidence
   */
  public GeocodeConfidence getGeocodeConfidence() {
    return this.geocodeConfidence;
  }

  /**
   * 
   * @see GeocodeConfidence
   */
  public FactualPlaceData setGeocodeConfidence(GeocodeConfidence geocodeConfidence) {
    this.geocodeConfidence = geocodeConfidence;
    return this;
  }

  public void unsetGeocodeConfidence() {
    this.geocodeConfidence = null;
  }

  /** Returns true if field geocodeConfidence is set (has been assigned a value) and false otherwise */
  public boolean isSetGeocodeConfidence() {
    return this.geocodeConfidence != null;
  }

  public void setGeocodeConfidenceIsSet(boolean value) {
    if (!value) {
      this.geocodeConfidence = null;
    }
  }

  public int getPlaceTimeRankSize() {
    return (this.placeTimeRank == null) ? 0 : this.placeTimeRank.size();
  }

  public Iterator<Byte> placeTimeRankIterator() {
    return (this.placeTimeRank == null) ? null : this.placeTimeRank.iterator();
  }

  /**
   * Boxes the byte into a Byte before appending it; the list is created on the first call.
   */
  public void addToPlaceTimeRank(byte elem) {
    if (this.placeTimeRank == null) {
      this.placeTimeRank = new ArrayList<Byte>();
    }
    this.placeTimeRank.add(elem);
  }

  public List<Byte> getPlaceTimeRank() {
    return this.placeTimeRank;
  }

  /**
   * Keeps the caller's list as given, so both sides see later changes to it.
   */
  public FactualPlaceData setPlaceTimeRank(List<Byte> placeTimeRank) {
    this.placeTimeRank = placeTimeRank;
    return this;
  }

  public void unsetPlaceTimeRank() {
    this.placeTimeRank = null;
  }

  /** Returns true if field placeTimeRank is set (has been assigned a value) and false otherwise */
  public boolean isSetPlaceTimeRank() {
    return this.placeTimeRank != null;
  }

  public void setPlaceTimeRankIsSet(boolean value) {
    if (!value) {
      this.placeTimeRank = null;
    }
  }

  /**
   * Sends a generic field write to the typed setter, and null unsets any field. The value must be
   * the boxed type for that field (Long for POINT, Byte for PLACERANK and EXISTENCE) or the cast
   * throws ClassCastException. The list casts are unchecked, so wrong element types surface only
   * when the elements are used.
   */
  @SuppressWarnings("unchecked")
  public void setFieldValue(FactualPlaceField field, Object value) {
    switch (field) {
    case FACTUAL_ID:
      if (value == null) {
        unsetFactualId();
      } else {
        setFactualId((FactualId)value);
      }
      break;

    case POINT:
      if (value == null) {
        unsetPoint();
      } else {
        setPoint((Long)value);
      }
      break;

    case PLACERANK:
      if (value == null) {
        unsetPlacerank();
      } else {
        setPlacerank((Byte)value);
      }
      break;

    case EXISTENCE:
      if (value == null) {
        unsetExistence();
      } else {
        setExistence((Byte)value);
      }
      break;

    case ADDRESS_ID:
      if (value == null) {
        unsetAddressId();
      } else {
        setAddressId((String)value);
      }
      break;

    case NAME:
      if (value == null) {
        unsetName();
      } else {
        setName((String)value);
      }
      break;

    case COUNTRY:
      if (value == null) {
        unsetCountry();
      } else {
        setCountry((String)value);
      }
      break;

    case CHAIN_ID:
      if (value == null) {
        unsetChainId();
      } else {
        setChainId((FactualId)value);
      }
      break;

    case HOURS:
      if (value == null) {
        unsetHours();
      } else {
        setHours((List<DayOpenCloseInterval>)value);
      }
      break;

    case CATEGORY_HIERARCHY:
      if (value == null) {
        unsetCategoryHierarchy();
      } else {
        setCategoryHierarchy((List<List<Short>>)value);
      }
      break;

    case GEOCODE_CONFIDENCE:
      if (value == null) {
        unsetGeocodeConfidence();
      } else {
        setGeocodeConfidence((GeocodeConfidence)value);
      }
      break;

    case PLACE_TIME_RANK:
      if (value == null) {
        unsetPlaceTimeRank();
      } else {
        setPlaceTimeRank((List<Byte>)value);
      }
      break;

    }
  }

  /**
   * Casts to FactualPlaceField, so any other TFieldIdEnum throws ClassCastException.
   */
  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    setFieldValue((FactualPlaceField)field, value);
  }

  /**
   * Primitives come back boxed whatever their bits say, so an unset point reads as its stored
   * value (0 unless set and unset earlier). Absent object fields return null.
   */
  public Object getFieldValue(FactualPlaceField field) {
    switch (field) {
    case FACTUAL_ID:
      return getFactualId();

    case POINT:
      return Long.valueOf(getPoint());

    case PLACERANK:
      return Byte.valueOf(getPlacerank());

    case EXISTENCE:
      return Byte.valueOf(getExistence());

    case ADDRESS_ID:
      return getAddressId();

    case NAME:
      return getName();

    case COUNTRY:
      return getCountry();

    case CHAIN_ID:
      return getChainId();

    case HOURS:
      return getHours();

    case CATEGORY_HIERARCHY:
      return getCategoryHierarchy();

    case GEOCODE_CONFIDENCE:
      return getGeocodeConfidence();

    case PLACE_TIME_RANK:
      return getPlaceTimeRank();

    }
    // Reached only if a FactualPlaceField constant is missing from the switch above.
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    return getFieldValue((FactualPlaceField)field);
  }

  /** Returns true if the given field is set (has been assigned a value) and false otherwise */
  public boolean isSet(FactualPlaceField field) {
    // A null field throws IllegalArgumentException here rather than a NullPointerException from
    // the switch.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case FACTUAL_ID:
      return isSetFactualId();
    case POINT:
      return isSetPoint();
    case PLACERANK:
      return isSetPlacerank();
    case EXISTENCE:
      return isSetExistence();
    case ADDRESS_ID:
      return isSetAddressId();
    case NAME:
      return isSetName();
    case COUNTRY:
      return isSetCountry();
    case CHAIN_ID:
      return isSetChainId();
    case HOURS:
      return isSetHours();
    case CATEGORY_HIERARCHY:
      return isSetCategoryHierarchy();
    case GEOCODE_CONFIDENCE:
      return isSetGeocodeConfidence();
    case PLACE_TIME_RANK:
      return isSetPlaceTimeRank();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean isSet(TFieldIdEnum field) {
    return isSet((FactualPlaceField)field);
  }

  @Override
  public boolean equals(Object that) {
    // The instanceof test also rejects null, and any FactualPlaceData or subclass goes on to the
    // field-by-field comparison.
    if (that == null || !(that instanceof FactualPlaceData)) {
      return false;
    }
    return isEqualTo((FactualPlaceData)that);
  }

  /**
   * Fields must agree on presence and, when both are present, on value. Nested structs compare via
   * isEqualTo and lists via List.equals.
   */
  public boolean isEqualTo(FactualPlaceData that) {
    if (that == null) {
      return false;
    }

    // Each block below follows one pattern. If either side has the field, both must have it and
    // the values must match, and a field absent on both sides is skipped.
    boolean this_present_factualId = isSetFactualId();
    boolean that_present_factualId = that.isSetFactualId();
    if (this_present_factualId || that_present_factualId) {
      if (!(this_present_factualId && that_present_factualId)) {
        return false;
      }
      if (!this.factualId.isEqualTo(that.factualId)) {
        return false;
      }
    }

    // point is taken as present on both sides whatever the isset bit says, so only the stored
    // longs are compared. Example: two structs holding point 0, one with bit 0 set and one
    // without, pass this step.
    boolean this_present_point = true;
    boolean that_present_point = true;
    if (this_present_point || that_present_point) {
      if (!(this_present_point && that_present_point)) {
        return false;
      }
      // Primitive values are compared with !=; placerank and existence are compared only when both
      // bits are set.
      if (this.point != that.point) {
        return false;
      }
    }

    boolean this_present_placerank = isSetPlacerank();
    boolean that_present_placerank = that.isSetPlacerank();
    if (this_present_placerank || that_present_placerank) {
      if (!(this_present_placerank && that_present_placerank)) {
        return false;
      }
      if (this.placerank != that.placerank) {
        return false;
      }
    }

    boolean this_present_existence = isSetExistence();
    boolean that_present_existence = that.isSetExistence();
    if (this_present_existence || that_present_existence) {
      if (!(this_present_existence && that_present_existence)) {
        return false;
      }
      if (this.existence != that.existence) {
        return false;
      }
    }

    boolean this_present_addressId = isSetAddressId();
    boolean that_present_addressId = that.isSetAddressId();
    if (this_present_addressId || that_present_addressId) {
      if (!(this_present_addressId && that_present_addressId)) {
        return false;
      }
      // String.equals must match every character, including case, so "us" and "US" differ.
      if (!this.addressId.equals(that.addressId)) {
        return false;
      }
    }

    boolean this_present_name = isSetName();
    boolean that_present_name = that.isSetName();
    if (this_present_name || that_present_name) {
      if (!(this_present_name && that_present_name)) {
        return false;
      }
      if (!this.name.equals(that.name)) {
        return false;
      }
    }

    boolean this_present_country = isSetCountry();
    boolean that_present_country = that.isSetCountry();
    if (this_present_country || that_present_country) {
      if (!(this_present_country && that_present_country)) {
        return false;
      }
      if (!this.country.equals(that.country)) {
        return false;
      }
    }

    boolean this_present_chainId = isSetChainId();
    boolean that_present_chainId = that.isSetChainId();
    if (this_present_chainId || that_present_chainId) {
      if (!(this_present_chainId && that_present_chainId)) {
        return false;
      }
      if (!this.chainId.isEqualTo(that.chainId)) {
        return false;
      }
    }

    boolean this_present_hours = isSetHours();
    boolean that_present_hours = that.isSetHours();
    if (this_present_hours || that_present_hours) {
      if (!(this_present_hours && that_present_hours)) {
        return false;
      }
      // List.equals needs equal length and pairwise-equal elements in the same order, using
      // DayOpenCloseInterval.equals.
      if (!this.hours.equals(that.hours)) {
        return false;
      }
    }

    boolean this_present_categoryHierarchy = isSetCategoryHierarchy();
    boolean that_present_categoryHierarchy = that.isSetCategoryHierarchy();
    if (this_present_categoryHierarchy || that_present_categoryHierarchy) {
      if (!(this_present_categoryHierarchy && that_present_categoryHierarchy)) {
        return false;
      }
      // Compares nested lists element by element, so [[1,2],[3]] equals another [[1,2],[3]] but
      // not [[1],[2,3]], even though they flatten the same.
      if (!this.categoryHierarchy.equals(that.categoryHierarchy)) {
        return false;
      }
    }

    boolean this_present_geocodeConfidence = isSetGeocodeConfidence();
    boolean that_present_geocodeConfidence = that.isSetGeocodeConfidence();
    if (this_present_geocodeConfidence || that_present_geocodeConfidence) {
      if (!(this_present_geocodeConfidence && that_present_geocodeConfidence)) {
        return false;
      }
      // The enum values are compared with equals once both sides have one.
      if (!this.geocodeConfidence.equals(that.geocodeConfidence)) {
        return false;
      }
    }

    boolean this_present_placeTimeRank = isSetPlaceTimeRank();
    boolean that_present_placeTimeRank = that.isSetPlaceTimeRank();
    if (this_present_placeTimeRank || that_present_placeTimeRank) {
      if (!(this_present_placeTimeRank && that_present_placeTimeRank)) {
        return false;
      }
      if (!this.placeTimeRank.equals(that.placeTimeRank)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Builds a list holding each field's presence flag, followed by its value when present, and
    // hashes that list. Worked example: an unset placerank adds just false, while a set placerank
    // of 0 adds true and 0, so the two hash differently. The order must stay aligned with
    // isEqualTo.
    List<Object> list = new ArrayList<Object>();
    boolean present_factualId = true && (isSetFactualId());
    list.add(present_factualId);
    if (present_factualId)
      list.add(factualId);

    // point is always counted as present, matching isEqualTo.
    boolean present_point = true;
    list.add(present_point);
    if (present_point)
      list.add(point);

    boolean present_placerank = true && (isSetPlacerank());
    list.add(present_placerank);
    if (present_placerank)
      list.add(placerank);

    boolean present_existence = true && (isSetExistence());
    list.add(present_existence);
    if (present_existence)
      list.add(existence);

    boolean present_addressId = true && (isSetAddressId());
    list.add(present_addressId);
    if (present_addressId)
      list.add(addressId);

    boolean present_name = true && (isSetName());
    list.add(present_name);
    if (present_name)
      list.add(name);

    boolean present_country = true && (isSetCountry());
    list.add(present_country);
    if (present_country)
      list.add(country);

    boolean present_chainId = true && (isSetChainId());
    list.add(present_chainId);
    if (present_chainId)
      list.add(chainId);

    boolean present_hours = true && (isSetHours());
    list.add(present_hours);
    if (present_hours)
      list.add(hours);

    boolean present_categoryHierarchy = true && (isSetCategoryHierarchy());
    list.add(present_categoryHierarchy);
    if (present_categoryHierarchy)
      list.add(categoryHierarchy);

    boolean present_geocodeConfidence = true && (isSetGeocodeConfidence());
    list.add(present_geocodeConfidence);
    // The enum goes into the list as its getValue() result, not as the enum object itself.
    if (present_geocodeConfidence)
      list.add(geocodeConfidence.getValue());

    boolean present_placeTimeRank = true && (isSetPlaceTimeRank());
    list.add(present_placeTimeRank);
    if (present_placeTimeRank)
      list.add(placeTimeRank);

    // List.hashCode folds the elements in order (h = 31*h + element hash), so the same fields in
    // the same presence states give the same hash.
    return list.hashCode();
  }

  /**
   * Casts to FactualPlaceData, so comparing with any other type throws ClassCastException.
   */
  @Override
  public int compareTo(Object other) {
    return compareToValue((FactualPlaceData)other);
  }

  /**
   * Compares field by field in field-id order. For each field an absent value sorts before a
   * present one, values are compared only when both are present, and the first nonzero result is
   * returned. Example: if factualId and point tie and only this struct has placerank set, Boolean
   * true versus false makes the result positive. A null argument throws NullPointerException at
   * typedOther.getClass().
   */
  public int compareToValue(FactualPlaceData typedOther) {
    // Objects of different runtime classes, such as a subclass, are ordered by class name before
    // any field is looked at.
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetFactualId()).compareTo(typedOther.isSetFactualId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFactualId()) {
      lastComparison = TBaseHelper.compareTo(factualId, typedOther.factualId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike isEqualTo, here point is compared through its isset bit.
    lastComparison = Boolean.valueOf(isSetPoint()).compareTo(typedOther.isSetPoint());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPoint()) {
      lastComparison = TBaseHelper.compareTo(point, typedOther.point);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlacerank()).compareTo(typedOther.isSetPlacerank());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlacerank()) {
      lastComparison = TBaseHelper.compareTo(placerank, typedOther.placerank);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetExistence()).compareTo(typedOther.isSetExistence());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetExistence()) {
      lastComparison = TBaseHelper.compareTo(existence, typedOther.existence);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetAddressId()).compareTo(typedOther.isSetAddressId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetAddressId()) {
      lastComparison = TBaseHelper.compareTo(addressId, typedOther.addressId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetName()).compareTo(typedOther.isSetName());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetName()) {
      lastComparison = TBaseHelper.compareTo(name, typedOther.name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCountry()).compareTo(typedOther.isSetCountry());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCountry()) {
      lastComparison = TBaseHelper.compareTo(country, typedOther.country);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetChainId()).compareTo(typedOther.isSetChainId());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetChainId()) {
      lastComparison = TBaseHelper.compareTo(chainId, typedOther.chainId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetHours()).compareTo(typedOther.isSetHours());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHours()) {
      lastComparison = TBaseHelper.compareTo(hours, typedOther.hours);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetCategoryHierarchy()).compareTo(typedOther.isSetCategoryHierarchy());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCategoryHierarchy()) {
      lastComparison = TBaseHelper.compareTo(categoryHierarchy, typedOther.categoryHierarchy);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetGeocodeConfidence()).compareTo(typedOther.isSetGeocodeConfidence());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetGeocodeConfidence()) {
      lastComparison = TBaseHelper.compareTo(geocodeConfidence, typedOther.geocodeConfidence);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPlaceTimeRank()).compareTo(typedOther.isSetPlaceTimeRank());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPlaceTimeRank()) {
      lastComparison = TBaseHelper.compareTo(placeTimeRank, typedOther.placeTimeRank);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /**
   * Maps a wire field id to its FactualPlaceField via the enum's own lookup.
   */
  public FactualPlaceField findByThriftId(int fieldId) {
    return FactualPlaceField.findByThriftId(fieldId);
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Lets generic Thrift code turn a wire field id into this struct's field enum.
    return findByThriftId(fieldId);
  }

  /**
   * Picks the StandardScheme or TupleScheme implementation that matches the protocol and lets it
   * fill this object's fields and isset bits. That scheme's read, not this class, decides how each
   * field is decoded.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    SCHEME_FACTORIES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Like read, it hands encoding to the scheme registered for the protocol's scheme class. A
   * protocol with any other scheme finds no factory, and the call fails with NullPointerException.
   */
  @Override
  public void write(TProtocol oprot) throws TException {
    SCHEME_FACTORIES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  /**
   * factualId and point are always printed, even when null or unset, and every other field appears
   * only when present. first tracks whether a ", " separator is needed. Example: factualId null,
   * point 5 and name "A" give FactualPlaceData(factualId:null, point:5, name:A).
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("FactualPlaceData(");
    boolean first = true;

    sb.append("factualId:");
    if (this.factualId == null) {
      sb.append("null");
    } else {
      // Relies on FactualId's own toString for the nested value.
      sb.append(this.factualId);
    }
    first = false;
    if (!first) sb.append(", ");
    sb.append("point:");
    sb.append(this.point);
    first = false;
    if (isSetPlacerank()) {
      if (!first) sb.append(", ");
      sb.append("placerank:");
      sb.append(this.placerank);
      first = false;
    }
    if (isSetExistence()) {
      if (!first) sb.append(", ");
      sb.append("existence:");
      sb.append(this.existence);
      first = false;
    }
    if (isSetAddressId()) {
      if (!first) sb.append(", ");
      sb.append("addressId:");
      if (this.addressId == null) {
        sb.append("null");
      } else {
        sb.append(this.addressId);
      }
      first = false;
    }
    if (isSetName()) {
      if (!first) sb.append(", ");
      sb.append("name:");
      if (this.name == null) {
        sb.append("null");
      } else {
        sb.append(this.name);
      }
      first = false;
    }
    if (isSetCountry()) {
      if (!first) sb.append(", ");
      sb.append("country:");
      if (this.country == null) {
        sb.append("null");
      } else {
        sb.append(this.country);
      }
      first = false;
    }
    if (isSetChainId()) {
      if (!first) sb.append(", ");
      sb.append("chainId:");
      if (this.chainId == null) {
        sb.append("null");
      } else {
        sb.append(this.chainId);
      }
      first = false;
    }
    if (isSetHours()) {
      if (!first) sb.append(", ");
      sb.append("hours:");
      if (this.hours == null) {
        sb.append("null");
      } else {
        sb.append(this.hours);
      }
      first = false;
    }
    if (isSetCategoryHierarchy()) {
      if (!first) sb.append(", ");
      sb.append("categoryHierarchy:");
      if (this.categoryHierarchy == null) {
        sb.append("null");
      } else {
        sb.append(this.categoryHierarchy);
      }
      first = false;
    }
    if (isSetGeocodeConfidence()) {
      if (!first) sb.append(", ");
      sb.append("geocodeConfidence:");
      if (this.geocodeConfidence == null) {
        sb.append("null");
      } else {
        sb.append(this.geocodeConfidence);
      }
      first = false;
    }
    if (isSetPlaceTimeRank()) {
      if (!first) sb.append(", ");
      sb.append("placeTimeRank:");
      if (this.placeTimeRank == null) {
        sb.append("null");
      } else {
        sb.append(this.placeTimeRank);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Throws TProtocolException when factualId is absent, with the struct's toString in the message.
   * It then asks each nested FactualId that is present (factualId and chainId) to validate itself,
   * and their exceptions pass through.
   */
  public void validate() throws TException {
    if (factualId == null) {
      throw new TProtocolException("Required field 'factualId' was not present! Struct: " + toString());
    }
    if (factualId != null) {
      factualId.validate();
    }
    if (chainId != null) {
      chainId.validate();
    }
  }

  /**
   * Encodes this struct with TCompactProtocol straight onto the object stream. Any TException is
   * wrapped in an IOException because the method declares only IOException.
   */
  private void writeToStream(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readFromStream(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Clears all three isset bits before decoding, so a primitive counts as present only if read
      // sets its bit again from the stream.
      __isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      // Decoding failures reach the caller as an IOException that wraps the original TException.
      throw new IOException(te);
    }
  }

}
