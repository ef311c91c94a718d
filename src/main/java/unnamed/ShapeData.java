/*
 * Holds one shape record as a Thrift struct with nine numbered fields: a required 64-bit shapeId,
 * an optional kind enum, a FactualId struct, two sets of FactualId, a set of strings, and flags,
 * area and perimeter numbers. Object-valued fields count as assigned when non-null, while the four
 * primitive fields record assignment in issetBitfield, so their setters store the value and set a
 * bit together. read and write hand the struct to a scheme picked from SCHEME_FACTORIES by the
 * protocol's scheme class, and Java serialization goes through the same path over a compact
 * protocol. Equality, hashing, ordering and toString walk the fields in id order and leave out
 * optional fields that are not assigned.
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
import org.apache.thrift.meta_data.SetMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * Comparable is raw, so compareTo takes Object and casts it; TBase lets generic Thrift code read,
 * write and inspect fields through ShapeField ids.
 */
public class ShapeData implements Serializable, Cloneable, Comparable, TBase {


  /**
   * Struct name the schemes pass to writeStructBegin; assigned in the first static block.
   */
  static final TStruct STRUCT_DESC;


  /**
   * Read-only per-field metadata keyed by ShapeField, also registered with FieldMetaData under
   * ShapeData.class so generic Thrift code can look it up.
   */
  public static final Map metaDataMap;

  // Bits 0..3 mark whether shapeId, flags, area and perimeter have been assigned.
  private byte issetBitfield = 0;

  /**
   * Set of FactualId structs; null means the field is absent, and there is no isset bit for it.
   */
  public Set contains;

  public FactualId factualId;

  /**
   * A value of 0 is ambiguous on its own: bit 1 of issetBitfield tells an assigned 0 from an
   * unassigned field.
   */
  public short flags;


  /**
   * Set of string ids; absent when null.
   */
  public Set addressIds;

  /**
   * Assigned state lives in bit 3; the value stays readable through getPerimeter even when
   * unassigned.
   */
  public double perimeter;

  static final TField TYPE_FIELD_DESC;

  static final TField FACTUAL_ID_FIELD_DESC;

  static final TField REPRESENTS_FIELD_DESC;

  static final TField ADDRESS_IDS_FIELD_DESC;

  static final TField AREA_FIELD_DESC;

  /**
   * The one required field; bit 0 tracks assignment, yet equality, hashing and toString use the
   * value whatever the bit says.
   */
  public long shapeId;

  public double area;

  /**
   * Null means absent; isSetType tests only for non-null.
   */
  public FeatureKind type;

  /**
   * Set of FactualId structs; absent when null.
   */
  public Set represents;

  /**
   * Bit positions in issetBitfield.
   */
  private static final int ISSET_SHAPE_ID = 0;

  private static final int ISSET_FLAGS = 1;

  private static final int ISSET_AREA = 2;

  private static final int ISSET_PERIMETER = 3;

  /**
   * Maps a scheme class to the factory that builds the reader/writer for that scheme; read and
   * write look up protocol.getScheme() here.
   */
  private static final Map SCHEME_FACTORIES = new HashMap();

  static {
    // Registered during class initialization, so both schemes are in place before any instance can
    // be read or written.
    SCHEME_FACTORIES.put(StandardScheme.class, new ShapeDataStandardSchemeFactory());
    SCHEME_FACTORIES.put(TupleScheme.class, new ShapeDataTupleSchemeFactory());

    STRUCT_DESC = new TStruct("ShapeData");
    // The short is the field id. Field ids identify fields on the wire, so ids 1 to 9 must not be
    // renumbered.
    SHAPE_ID_FIELD_DESC = new TField("shapeId", TType.I64, (short) 1);
    TYPE_FIELD_DESC = new TField("type", TType.I32, (short) 2);
    FACTUAL_ID_FIELD_DESC = new TField("factualId", TType.STRUCT, (short) 3);
    REPRESENTS_FIELD_DESC = new TField("represents", TType.SET, (short) 4);
    CONTAINS_FIELD_DESC = new TField("contains", TType.SET, (short) 5);
    ADDRESS_IDS_FIELD_DESC = new TField("addressIds", TType.SET, (short) 6);
    FLAGS_FIELD_DESC = new TField("flags", TType.I16, (short) 7);
    AREA_FIELD_DESC = new TField("area", TType.DOUBLE, (short) 8);
    PERIMETER_FIELD_DESC = new TField("perimeter", TType.DOUBLE, (short) 9);
    // EnumMap keeps entries in ShapeField declaration order, so iterating the metadata follows
    // that order.
    Map map = new EnumMap(ShapeField.class);
    // shapeId is required and every other field optional. type is described as an enum in the
    // metadata while its wire type above is i32.
    map.put(ShapeField.SHAPE_ID, new FieldMetaData("shapeId", TFieldRequirementType.REQUIRED,
        new FieldValueMetaData(TType.I64, "ShapeId")));
    map.put(ShapeField.TYPE, new FieldMetaData("type", TFieldRequirementType.OPTIONAL,
        new EnumMetaData(TType.ENUM, FeatureKind.class)));
    map.put(ShapeField.FACTUAL_ID, new FieldMetaData("factualId", TFieldRequirementType.OPTIONAL,
        new StructMetaData(TType.STRUCT, FactualId.class)));
    map.put(ShapeField.REPRESENTS,
        new FieldMetaData("represents", TFieldRequirementType.OPTIONAL, new SetMetaData(TType.SET,
            new StructMetaData(TType.STRUCT, FactualId.class))));
    map.put(ShapeField.CONTAINS,
        new FieldMetaData("contains", TFieldRequirementType.OPTIONAL, new SetMetaData(TType.SET,
            new StructMetaData(TType.STRUCT, FactualId.class))));
    // Set elements are strings.
    map.put(ShapeField.ADDRESS_IDS,
        new FieldMetaData("addressIds", TFieldRequirementType.OPTIONAL, new SetMetaData(TType.SET,
            new FieldValueMetaData(TType.STRING))));
    map.put(ShapeField.FLAGS, new FieldMetaData("flags", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.I16)));
    map.put(ShapeField.AREA, new FieldMetaData("area", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.DOUBLE)));
    map.put(ShapeField.PERIMETER, new FieldMetaData("perimeter", TFieldRequirementType.OPTIONAL,
        new FieldValueMetaData(TType.DOUBLE)));
    // Wrapped before publishing so callers cannot add or replace entries.
    metaDataMap = Collections.unmodifiableMap(map);
    FieldMetaData.addStructMetaDataMap(ShapeData.class, metaDataMap);
  }

  /**
   * All object fields start null and every isset bit is 0, so every field, shapeId included,
   * begins unassigned.
   */
  public ShapeData() {
  }

  /**
   * Sets bit 0 as well, so the required field counts as assigned from the start.
   */
  public ShapeData(long shapeId) {
    this();
    this.shapeId = shapeId;
    this.setShapeIdIsSet(true);
  }

  /**
   * Deep copy: the bitfield and primitives are copied by value, each FactualId is rebuilt through
   * its own copy constructor, and each set becomes a new HashSet.
   */
  public ShapeData(ShapeData other) {
    // Copying the whole byte carries over the assigned state of shapeId, flags, area and perimeter
    // in one step.
    this.issetBitfield = other.issetBitfield;
    this.shapeId = other.shapeId;
    Iterator iterator;
    if (other.isSetType()) {
      this.type = other.type;
    }

    if (other.isSetFactualId()) {
      this.factualId = new FactualId(other.factualId);
    }

    FactualId element;
    if (other.isSetRepresents()) {
      // Presized to the source size; whatever Set type the source was, the copy is always a
      // HashSet.
      HashSet representsCopy = new HashSet(other.represents.size());
      iterator = other.represents.iterator();

      while (iterator.hasNext()) {
        element = (FactualId) iterator.next();
        // Copying each element keeps later edits to a FactualId in the copy from reaching the
        // original.
        representsCopy.add(new FactualId(element));
      }

      this.represents = representsCopy;
    }

    if (other.isSetContains()) {
      HashSet containsCopy = new HashSet(other.contains.size());
      iterator = other.contains.iterator();

      while (iterator.hasNext()) {
        element = (FactualId) iterator.next();
        containsCopy.add(new FactualId(element));
      }

      this.contains = containsCopy;
    }

    if (other.isSetAddressIds()) {
      // A new set holding the same string elements; strings are immutable, so sharing them is
      // enough.
      this.addressIds = new HashSet(other.addressIds);
    }

    this.flags = other.flags;
    this.area = other.area;
    this.perimeter = other.perimeter;
  }

  /**
   * Java deserialization runs no constructor here, so the bitfield is reset explicitly before the
   * Thrift read sets the bits for the fields it finds.
   */
  private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
    try {
      this.issetBitfield = 0;
      // The payload in the object stream is a compact-protocol Thrift encoding, the same one
      // writeObject emits; a Thrift failure is rethrown as IOException.
      this.read(new TCompactProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * Writes the struct as compact-protocol Thrift bytes instead of default field-by-field
   * serialization.
   */
  private void writeObject(ObjectOutputStream stream) throws IOException {
    try {
      this.write(new TCompactProtocol(new TIOStreamTransport(stream)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  /**
   * The eight optional field ids in wire order; filled in by the second static block.
   */
  private static final ShapeField[] OPTIONAL_FIELDS;

  /**
   * Builds a list of a presence flag plus the value for each field and returns the list's hash;
   * with only shapeId 7 assigned the list is [true, 7L] followed by eight false flags.
   */
  public int hashCode() {
    List hashCodeBuilder = new ArrayList();
    // The leading true marks shapeId as always counted, whatever its isset bit says.
    hashCodeBuilder.add(true);
    hashCodeBuilder.add(this.shapeId);
    boolean presentType = this.isSetType();
    hashCodeBuilder.add(presentType);
    if (presentType) {
      // Hashes the enum's numeric value, not the enum object, so the result does not depend on
      // per-run identity hashes.
      hashCodeBuilder.add(this.type.getValue());
    }

    boolean presentFactualId = this.isSetFactualId();
    hashCodeBuilder.add(presentFactualId);
    if (presentFactualId) {
      hashCodeBuilder.add(this.factualId);
    }

    boolean presentRepresents = this.isSetRepresents();
    hashCodeBuilder.add(presentRepresents);
    if (presentRepresents) {
      hashCodeBuilder.add(this.represents);
    }

    boolean presentContains = this.isSetContains();
    hashCodeBuilder.add(presentContains);
    if (presentContains) {
      hashCodeBuilder.add(this.contains);
    }

    boolean presentAddressIds = this.isSetAddressIds();
    hashCodeBuilder.add(presentAddressIds);
    if (presentAddressIds) {
      hashCodeBuilder.add(this.addressIds);
    }

    boolean presentFlags = this.isSetFlags();
    hashCodeBuilder.add(presentFlags);
    if (presentFlags) {
      hashCodeBuilder.add(this.flags);
    }

    boolean presentArea = this.isSetArea();
    hashCodeBuilder.add(presentArea);
    if (presentArea) {
      hashCodeBuilder.add(this.area);
    }

    boolean presentPerimeter = this.isSetPerimeter();
    hashCodeBuilder.add(presentPerimeter);
    if (presentPerimeter) {
      hashCodeBuilder.add(this.perimeter);
    }

    // List.hashCode folds elements in order as 31*h + element hash, so field order affects the
    // result.
    return hashCodeBuilder.hashCode();
  }

  static {
    OPTIONAL_FIELDS = new ShapeField[]{
        ShapeField.TYPE,
        ShapeField.FACTUAL_ID,
        ShapeField.REPRESENTS,
        ShapeField.CONTAINS,
        ShapeField.ADDRESS_IDS,
        ShapeField.FLAGS,
        ShapeField.AREA,
        ShapeField.PERIMETER};
  }

  /**
   * Clears only the bit; the stored short keeps its value but is treated as absent.
   */
  public void unsetFlags() {
    this.issetBitfield = EncodingUtils.clearBit(this.issetBitfield, ISSET_FLAGS);
  }

  public boolean isSetFlags() {
    return EncodingUtils.testBit(this.issetBitfield, ISSET_FLAGS);
  }

  public double getArea() {
    return this.area;
  }

  /**
   * Reports 0 both for an absent set and for an empty one.
   */
  public int getAddressIdsSize() {
    return this.addressIds == null ? 0 : this.addressIds.size();
  }

  public void unsetArea() {
    this.issetBitfield = EncodingUtils.clearBit(this.issetBitfield, ISSET_AREA);
  }

  /**
   * Returns null, not an empty iterator, when the set is absent, so callers must check before
   * looping.
   */
  public Iterator addressIdsIterator() {
    return this.addressIds == null ? null : this.addressIds.iterator();
  }

  public boolean isSetArea() {
    return EncodingUtils.testBit(this.issetBitfield, ISSET_AREA);
  }

  public double getPerimeter() {
    return this.perimeter;
  }

  public void unsetPerimeter() {
    this.issetBitfield = EncodingUtils.clearBit(this.issetBitfield, ISSET_PERIMETER);
  }

  public boolean isSetPerimeter() {
    return EncodingUtils.testBit(this.issetBitfield, ISSET_PERIMETER);
  }

  /**
   * Checks only the nested factualId, by delegating to its own validate; the schemes call this
   * around reading and writing.
   */
  public void validate() throws TException {
    if (this.factualId != null) {
      this.factualId.validate();
    }

  }

  /**
   * Same deep copy as the copy constructor.
   */
  public ShapeData copy() {
    return new ShapeData(this);
  }

  /**
   * Stores the value and marks bit 2, returning this so setters can be chained.
   */
  public ShapeData setArea(double area) {
    this.area = area;
    this.setAreaIsSet(true);
    return this;
  }

  public ShapeData setShapeId(long shapeId) {
    this.shapeId = shapeId;
    this.setShapeIdIsSet(true);
    return this;
  }

  /**
   * Keeps the caller's reference without copying; passing null makes the field absent.
   */
  public ShapeData setFactualId(FactualId factualId) {
    this.factualId = factualId;
    return this;
  }

  public ShapeData setType(FeatureKind type) {
    this.type = type;
    return this;
  }

  /**
   * Stores the caller's set itself, so later changes the caller makes to that set show up here.
   */
  public ShapeData setRepresents(Set represents) {
    this.represents = represents;
    return this;
  }

  public ShapeData setFlags(short flags) {
    this.flags = flags;
    this.setFlagsIsSet(true);
    return this;
  }

  /**
   * Maps a wire field id to its ShapeField via the enum's lookup.
   */
  public ShapeField findByThriftId(int fieldId) {
    return ShapeField.findByThriftId(fieldId);
  }

  public int getRepresentsSize() {
    return this.represents == null ? 0 : this.represents.size();
  }

  public Iterator representsIterator() {
    return this.represents == null ? null : this.represents.iterator();
  }

  /**
   * Boxes the primitive fields and returns them even when their bit is unset, so a 0 result does
   * not prove the field was assigned.
   */
  public Object getValueOf(ShapeField field) {
    Object value;
    switch (field) {
      case SHAPE_ID:
        value = Long.valueOf(this.getShapeId());
        break;
      case TYPE:
        value = this.getType();
        break;
      case FACTUAL_ID:
        value = this.getFactualId();
        break;
      case REPRESENTS:
        value = this.getRepresents();
        break;
      case CONTAINS:
        value = this.getContains();
        break;
      case ADDRESS_IDS:
        value = this.getAddressIds();
        break;
      case FLAGS:
        value = Short.valueOf(this.getFlags());
        break;
      case AREA:
        value = Double.valueOf(this.getArea());
        break;
      case PERIMETER:
        value = Double.valueOf(this.getPerimeter());
        break;
      // Only reached for a constant outside the nine handled; a null field fails earlier in the
      // switch with NullPointerException.
      default:
        throw new IllegalStateException();
    }

    return value;
  }

  public Set getRepresents() {
    return this.represents;
  }

  /**
   * A null value unsets the field; any other value must already have the field's exact boxed type,
   * for example Short for FLAGS, or the cast throws ClassCastException.
   */
  public void setValueOf(ShapeField field, Object value) {
    switch (field) {
      case SHAPE_ID:
        if (value == null) {
          this.unsetShapeId();
        } else {
          this.setShapeId(((Long) value).longValue());
        }
        break;
      case TYPE:
        if (value == null) {
          this.unsetType();
        } else {
          this.setType((FeatureKind) value);
        }
        break;
      case FACTUAL_ID:
        if (value == null) {
          this.unsetFactualId();
        } else {
          this.setFactualId((FactualId) value);
        }
        break;
      case REPRESENTS:
        if (value == null) {
          this.unsetRepresents();
        } else {
          this.setRepresents((Set) value);
        }
        break;
      case CONTAINS:
        if (value == null) {
          this.unsetContains();
        } else {
          this.setContains((Set) value);
        }
        break;
      case ADDRESS_IDS:
        if (value == null) {
          this.unsetAddressIds();
        } else {
          this.setAddressIds((Set) value);
        }
        break;
      case FLAGS:
        if (value == null) {
          this.unsetFlags();
        } else {
          this.setFlags(((Short) value).shortValue());
        }
        break;
      case AREA:
        if (value == null) {
          this.unsetArea();
        } else {
          this.setArea(((Double) value).doubleValue());
        }
        break;
      case PERIMETER:
        if (value == null) {
          this.unsetPerimeter();
        } else {
          this.setPerimeter(((Double) value).doubleValue());
        }
        break;
      // Unlike getValueOf, an unhandled constant is ignored silently here.
      default:
        break;
    }

  }

  public void unsetRepresents() {
    this.represents = null;
  }

  public boolean isSetRepresents() {
    return this.represents != null;
  }

  /**
   * Creates the set lazily on first add, so adding marks the field as present; a duplicate id
   * leaves the set unchanged.
   */
  public void addToAddressIds(String addressId) {
    if (this.addressIds == null) {
      this.addressIds = new HashSet();
    }

    this.addressIds.add(addressId);
  }

  public int getContainsSize() {
    return this.contains == null ? 0 : this.contains.size();
  }

  /**
   * Sets or clears bit 0 without touching the stored shapeId.
   */
  public void setShapeIdIsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, ISSET_SHAPE_ID, value);
  }

  public Iterator containsIterator() {
    return this.contains == null ? null : this.contains.iterator();
  }

  /**
   * Compares field by field in id order and stops at the first mismatch; for each optional field
   * both sides must be absent, or both present with equal values.
   */
  public boolean isEqualTo(ShapeData other) {
    boolean equal = false;
    if (other == null) {
      return false;
    } else {
      // shapeId values are compared directly with no check of either side's bit.
      if (this.shapeId == other.shapeId) {
        boolean thisPresent = this.isSetType();
        boolean thatPresent = other.isSetType();
        boolean matches = !thisPresent && !thatPresent
            || thisPresent && thatPresent && this.type.equals(other.type);
        if (matches) {
          thisPresent = this.isSetFactualId();
          thatPresent = other.isSetFactualId();
          matches = !thisPresent && !thatPresent
              || thisPresent && thatPresent && this.factualId.isEqualTo(other.factualId);
          if (matches) {
            thisPresent = this.isSetRepresents();
            thatPresent = other.isSetRepresents();
            matches = !thisPresent && !thatPresent || thisPresent && thatPresent && this.represents
                .equals(other.represents);
            if (matches) {
              thisPresent = this.isSetContains();
              thatPresent = other.isSetContains();
              matches = !thisPresent && !thatPresent || thisPresent && thatPresent && this.contains
                  .equals(other.contains);
              if (matches) {
                thisPresent = this.isSetAddressIds();
                thatPresent = other.isSetAddressIds();
                matches = !thisPresent && !thatPresent || thisPresent && thatPresent && this.addressIds
                    .equals(other.addressIds);
                if (matches) {
                  thisPresent = this.isSetFlags();
                  thatPresent = other.isSetFlags();
                  matches = !thisPresent && !thatPresent
                      || thisPresent && thatPresent && this.flags == other.flags;
                  if (matches) {
                    thisPresent = this.isSetArea();
                    thatPresent = other.isSetArea();
                    // Doubles are compared with ==, so an area of NaN never matches, not even
                    // against itself.
                    matches = !thisPresent && !thatPresent
                        || thisPresent && thatPresent && this.area == other.area;
                    if (matches) {
                      thisPresent = this.isSetPerimeter();
                      thatPresent = other.isSetPerimeter();
                      matches = !thisPresent && !thatPresent
                          || thisPresent && thatPresent && this.perimeter == other.perimeter;
                      if (matches) {
                        equal = true;
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }

      return equal;
    }
  }

  /**
   * Orders by class name first, then field by field in id order: presence is compared before
   * value, and the first nonzero result decides.
   */
  public int compareToShapeData(ShapeData other) {
    int result;
    if (!this.getClass().equals(other.getClass())) {
      result = this.getClass().getName().compareTo(other.getClass().getName());
    } else {
      boolean present = this.isSetShapeId();
      // Boolean ordering puts false before true, so an object missing a field sorts before one
      // that has it; this set and other unset gives 1.
      result = Boolean.valueOf(present).compareTo(Boolean.valueOf(other.isSetShapeId()));
      if (result == 0) {
        if (this.isSetShapeId()) {
          result = TBaseHelper.compareTo(this.shapeId, other.shapeId);
          if (result != 0) {
            return result;
          }
        }

        present = this.isSetType();
        result = Boolean.valueOf(present).compareTo(Boolean.valueOf(other.isSetType()));
        if (result == 0) {
          if (this.isSetType()) {
            result = TBaseHelper.compareTo(this.type, other.type);
            if (result != 0) {
              return result;
            }
          }

          present = this.isSetFactualId();
          result = Boolean.valueOf(present).compareTo(Boolean.valueOf(other.isSetFactualId()));
          if (result == 0) {
            if (this.isSetFactualId()) {
              result = TBaseHelper.compareTo(this.factualId, other.factualId);
              if (result != 0) {
                return result;
              }
            }

            present = this.isSetRepresents();
            result = Boolean.valueOf(present).compareTo(Boolean.valueOf(other.isSetRepresents()));
            if (result == 0) {
              if (this.isSetRepresents()) {
                result = TBaseHelper.compareTo(this.represents, other.represents);
                if (result != 0) {
                  return result;
                }
              }

              present = this.isSetContains();
              result = Boolean.valueOf(present).compareTo(Boolean.valueOf(other.isSetContains()));
              if (result == 0) {
                if (this.isSetContains()) {
                  result = TBaseHelper.compareTo(this.contains, other.contains);
                  if (result != 0) {
                    return result;
                  }
                }

                present = this.isSetAddressIds();
                result = Boolean.valueOf(present).compareTo(Boolean.valueOf(other.isSetAddressIds()));
                if (result == 0) {
                  if (this.isSetAddressIds()) {
                    result = TBaseHelper.compareTo(this.addressIds, other.addressIds);
                    if (result != 0) {
                      return result;
                    }
                  }

                  present = this.isSetFlags();
                  result = Boolean.valueOf(present).compareTo(Boolean.valueOf(other.isSetFlags()));
                  if (result == 0) {
                    if (this.isSetFlags()) {
                      result = TBaseHelper.compareTo(this.flags, other.flags);
                      if (result != 0) {
                        return result;
                      }
                    }

                    present = this.isSetArea();
                    result = Boolean.valueOf(present).compareTo(Boolean.valueOf(other.isSetArea()));
                    if (result == 0) {
                      if (this.isSetArea()) {
                        result = TBaseHelper.compareTo(this.area, other.area);
                        if (result != 0) {
                          return result;
                        }
                      }

                      present = this.isSetPerimeter();
                      result = Boolean.valueOf(present).compareTo(Boolean.valueOf(other.isSetPerimeter()));
                      if (result == 0) {
                        if (this.isSetPerimeter()) {
                          result = TBaseHelper.compareTo(this.perimeter, other.perimeter);
                          if (result != 0) {
                            return result;
                          }
                        }

                        // Every field tied, so the objects compare as equal.
                        result = 0;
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

    return result;
  }

  public long getShapeId() {
    return this.shapeId;
  }

  public ShapeData setPerimeter(double perimeter) {
    this.perimeter = perimeter;
    this.setPerimeterIsSet(true);
    return this;
  }

  public ShapeData setContains(Set contains) {
    this.contains = contains;
    return this;
  }

  /**
   * Same lazy creation as addToAddressIds, for the represents set.
   */
  public void addToRepresents(FactualId element) {
    if (this.represents == null) {
      this.represents = new HashSet();
    }

    this.represents.add(element);
  }

  /**
   * Passing true does nothing, because presence is just a non-null value; false drops the value.
   */
  public void setTypeIsSet(boolean value) {
    if (!value) {
      this.type = null;
    }

  }

  /**
   * A null field throws IllegalArgumentException here, where getValueOf and setValueOf fail on the
   * switch instead.
   */
  public boolean isSetOf(ShapeField field) {
    if (field == null) {
      throw new IllegalArgumentException();
    } else {
      boolean isSet;
      switch (field) {
        case SHAPE_ID:
          isSet = this.isSetShapeId();
          break;
        case TYPE:
          isSet = this.isSetType();
          break;
        case FACTUAL_ID:
          isSet = this.isSetFactualId();
          break;
        case REPRESENTS:
          isSet = this.isSetRepresents();
          break;
        case CONTAINS:
          isSet = this.isSetContains();
          break;
        case ADDRESS_IDS:
          isSet = this.isSetAddressIds();
          break;
        case FLAGS:
          isSet = this.isSetFlags();
          break;
        case AREA:
          isSet = this.isSetArea();
          break;
        case PERIMETER:
          isSet = this.isSetPerimeter();
          break;
        default:
          throw new IllegalStateException();
      }

      return isSet;
    }
  }

  public ShapeData setAddressIds(Set addressIds) {
    this.addressIds = addressIds;
    return this;
  }

  /**
   * As with type, only false has an effect, by dropping the reference.
   */
  public void setFactualIdIsSet(boolean value) {
    if (!value) {
      this.factualId = null;
    }

  }

  public void unsetShapeId() {
    this.issetBitfield = EncodingUtils.clearBit(this.issetBitfield, ISSET_SHAPE_ID);
  }

  public void addToContains(FactualId element) {
    if (this.contains == null) {
      this.contains = new HashSet();
    }

    this.contains.add(element);
  }

  public void setRepresentsIsSet(boolean value) {
    if (!value) {
      this.represents = null;
    }

  }

  public void setContainsIsSet(boolean value) {
    if (!value) {
      this.contains = null;
    }

  }

  /**
   * Returns the object to its just-constructed state: every bit cleared, references null, numbers
   * zero.
   */
  public void clear() {
    this.setShapeIdIsSet(false);
    this.shapeId = 0L;
    this.type = null;
    this.factualId = null;
    this.represents = null;
    this.contains = null;
    this.addressIds = null;
    this.setFlagsIsSet(false);
    this.flags = 0;
    this.setAreaIsSet(false);
    this.area = 0.0D;
    this.setPerimeterIsSet(false);
    this.perimeter = 0.0D;
  }

  /**
   * Any argument that is not a ShapeData makes the cast throw ClassCastException.
   */
  public int compareTo(Object other) {
    return this.compareToShapeData((ShapeData) other);
  }

  public void setAddressIdsIsSet(boolean value) {
    if (!value) {
      this.addressIds = null;
    }

  }

  public boolean isSetShapeId() {
    return EncodingUtils.testBit(this.issetBitfield, ISSET_SHAPE_ID);
  }

  /**
   * Satisfies TBase by returning the same deep copy as copy().
   */
  public TBase deepCopy() {
    return this.copy();
  }

  public FeatureKind getType() {
    return this.type;
  }

  /**
   * A null argument or one that is not a ShapeData is unequal; the instanceof test alone already
   * rejects null.
   */
  public boolean equals(Object other) {
    return other != null && other instanceof ShapeData ? this.isEqualTo((ShapeData) other) : false;
  }

  public void unsetType() {
    this.type = null;
  }

  public void setFlagsIsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, ISSET_FLAGS, value);
  }

  public boolean isSetType() {
    return this.type != null;
  }

  /**
   * TBase lookup from a numeric wire id; unknown ids get whatever ShapeField.findByThriftId
   * returns.
   */
  public TFieldIdEnum fieldForId(int fieldId) {
    return this.findByThriftId(fieldId);
  }

  static final TField FLAGS_FIELD_DESC;

  public void setAreaIsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, ISSET_AREA, value);
  }

  public Object getFieldValue(TFieldIdEnum field) {
    return this.getValueOf((ShapeField) field);
  }

  public FactualId getFactualId() {
    return this.factualId;
  }

  public void setPerimeterIsSet(boolean value) {
    this.issetBitfield = EncodingUtils.setBit(this.issetBitfield, ISSET_PERIMETER, value);
  }

  public void unsetFactualId() {
    this.factualId = null;
  }

  public boolean isSet(TFieldIdEnum field) {
    return this.isSetOf((ShapeField) field);
  }

  public boolean isSetFactualId() {
    return this.factualId != null;
  }

  public Set getContains() {
    return this.contains;
  }

  /**
   * The protocol's scheme class must be StandardScheme or TupleScheme, since those are the only
   * keys registered; the chosen scheme fills this object in place.
   */
  public void read(TProtocol protocol) throws TException {
    ((SchemeFactory) SCHEME_FACTORIES.get(protocol.getScheme())).getScheme()
        .read(protocol, this);
  }

  public void unsetContains() {
    this.contains = null;
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    this.setValueOf((ShapeField) field, value);
  }

  public boolean isSetContains() {
    return this.contains != null;
  }

  /**
   * Prints shapeId always, then only the assigned optional fields, each preceded by a comma after
   * the first entry; with just shapeId 7 the result is ShapeData(shapeId:7).
   */
  public String toString() {
    StringBuilder builder = new StringBuilder("ShapeData(");
    boolean first = true;
    builder.append("shapeId:");
    builder.append(this.shapeId);
    first = false;
    if (this.isSetType()) {
      if (!first) {
        builder.append(", ");
      }

      builder.append("type:");
      if (this.type == null) {
        builder.append("null");
      } else {
        builder.append(this.type);
      }

      first = false;
    }

    if (this.isSetFactualId()) {
      if (!first) {
        builder.append(", ");
      }

      builder.append("factualId:");
      if (this.factualId == null) {
        builder.append("null");
      } else {
        builder.append(this.factualId);
      }

      first = false;
    }

    if (this.isSetRepresents()) {
      if (!first) {
        builder.append(", ");
      }

      builder.append("represents:");
      if (this.represents == null) {
        builder.append("null");
      } else {
        builder.append(this.represents);
      }

      first = false;
    }

    if (this.isSetContains()) {
      if (!first) {
        builder.append(", ");
      }

      builder.append("contains:");
      if (this.contains == null) {
        builder.append("null");
      } else {
        builder.append(this.contains);
      }

      first = false;
    }

    if (this.isSetAddressIds()) {
      if (!first) {
        builder.append(", ");
      }

      builder.append("addressIds:");
      if (this.addressIds == null) {
        builder.append("null");
      } else {
        builder.append(this.addressIds);
      }

      first = false;
    }

    if (this.isSetFlags()) {
      if (!first) {
        builder.append(", ");
      }

      builder.append("flags:");
      builder.append(this.flags);
      first = false;
    }

    if (this.isSetArea()) {
      if (!first) {
        builder.append(", ");
      }

      builder.append("area:");
      builder.append(this.area);
      first = false;
    }

    if (this.isSetPerimeter()) {
      if (!first) {
        builder.append(", ");
      }

      builder.append("perimeter:");
      builder.append(this.perimeter);
      first = false;
    }

    builder.append(")");
    return builder.toString();
  }

  public Set getAddressIds() {
    return this.addressIds;
  }

  /**
   * Same scheme lookup as read, and it writes this object's fields.
   */
  public void write(TProtocol protocol) throws TException {
    ((SchemeFactory) SCHEME_FACTORIES.get(protocol.getScheme())).getScheme()
        .write(protocol, this);
  }

  public void unsetAddressIds() {
    this.addressIds = null;
  }

  public short getFlags() {
    return this.flags;
  }

  /**
   * Like the other field descriptors, assigned in the first static block; Java allows assigning a
   * static field there before its textual declaration.
   */
  static final TField SHAPE_ID_FIELD_DESC;

  static final TField CONTAINS_FIELD_DESC;

  static final TField PERIMETER_FIELD_DESC;

  /**
   * Presence is the non-null reference; an empty set still counts as assigned.
   */
  public boolean isSetAddressIds() {
    return this.addressIds != null;
  }

}
