/*
 * Holds a Thrift struct with a required string id and an optional list of Feature2 records, and
 * implements TBase so generic Thrift code can read, write, compare and copy it. Whether each field
 * is present is tracked only by whether it is null, and that drives equality, hashing, ordering,
 * toString and copying. Serialization is dispatched through the static schemes map by the
 * protocol's scheme class, and Java serialization is routed through the same path using the
 * compact protocol. validate enforces that tileId is set.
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

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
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

public class Tile implements TBase<Tile, TileField>, Serializable, Cloneable, Comparable<Tile> {

  static final TStruct STRUCT_DESC = new TStruct("Tile");

  /**
   * Field ids 1 and 2 here must match TileField and the ids the scheme classes read and write.
   */
  static final TField TILE_ID_FIELD_DESC = new TField("tileId", TType.STRING, (short)1);
  static final TField FEATURES_FIELD_DESC = new TField("features", TType.LIST, (short)2);

  /**
   * Maps a protocol's scheme class to the factory that builds the matching reader and writer; it
   * is filled once in the static block.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  public static final Map<TileField, FieldMetaData> metaDataMap;

  public String tileId; // required
  public List<Feature2> features; // optional

  static {
    // The standard scheme serves tagged protocols and the tuple scheme serves TTupleProtocol,
    // whose getScheme returns TupleScheme.class.
    schemes.put(StandardScheme.class, new TileDataSchemeFactory());
    schemes.put(TupleScheme.class, new TileTupleSchemeFactory());

	optionalFields = new TileField[]{TileField.FEATURES};
	
    Map<TileField, FieldMetaData> tmpMap = new EnumMap<TileField, FieldMetaData>(TileField.class);
    // The requirement types match the field comments.
    tmpMap.put(TileField.TILE_ID, new FieldMetaData("tileId", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(TileField.FEATURES, new FieldMetaData("features", TFieldRequirementType.OPTIONAL, 
        new ListMetaData(TType.LIST, 
            new StructMetaData(TType.STRUCT, Feature2.class))));
    // Wrapped as unmodifiable and registered with FieldMetaData so generic Thrift code can look up
    // this struct's field descriptions by class.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Tile.class, metaDataMap);
  }

  public Tile() {}

  public Tile(
    String tileId)
  {
    this();
    this.tileId = tileId;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Tile(Tile other) {
    // The id string is shared because strings cannot change; the list is rebuilt so the copy and
    // the source do not share it.
    if (other.isTileIdSet()) {
      this.tileId = other.tileId;
    }
    if (other.isFeaturesSet()) {
      List<Feature2> __this__features = new ArrayList<Feature2>(other.features.size());
      for (Feature2 other_element : other.features) {
        // Each element is replaced by new Feature2(element) rather than being shared.
        __this__features.add(new Feature2(other_element));
      }
      this.features = __this__features;
    }
  }

  public Tile deepCopy() {
    return new Tile(this);
  }

  @Override
  public void clear() {
    this.tileId = null;
    this.features = null;
  }

  public String getTileId() {
    return this.tileId;
  }

  public Tile setTileId(String tileId) {
    this.tileId = tileId;
    return this;
  }

  public void unsetTileId() {
    this.tileId = null;
  }

  /** Returns true if field tileId is set (has been assigned a value) and false otherwise */
  public boolean isTileIdSet() {
    return this.tileId != null;
  }

  /**
   * Passing true has no effect because presence is the non-null value itself; assign tileId first.
   */
  public void setTileIdIsSet(boolean isSet) {
    if (!isSet) {
      this.tileId = null;
    }
  }

  public int getFeaturesSize() {
    return (this.features == null) ? 0 : this.features.size();
  }

  public Iterator<Feature2> featuresIterator() {
    // Returns null, not an empty iterator, when features is unset, so callers must check.
    return (this.features == null) ? null : this.features.iterator();
  }

  /**
   * Creates the list on the first add, which also makes the field count as set.
   */
  public void addToFeatures(Feature2 elem) {
    if (this.features == null) {
      this.features = new ArrayList<Feature2>();
    }
    this.features.add(elem);
  }

  public List<Feature2> getFeatures() {
    return this.features;
  }

  public Tile setFeatures(List<Feature2> features) {
    this.features = features;
    return this;
  }

  public void unsetFeatures() {
    this.features = null;
  }

  /** Returns true if field features is set (has been assigned a value) and false otherwise */
  public boolean isFeaturesSet() {
    return this.features != null;
  }

  public void setFeaturesIsSet(boolean isSet) {
    if (!isSet) {
      this.features = null;
    }
  }

  /**
   * A null value unsets the field; otherwise the value is cast to the field's type, so a value of
   * the wrong type fails with ClassCastException.
   */
  public void setFieldValue(TileField field, Object value) {
    switch (field) {
    case TILE_ID:
      if (value == null) {
        unsetTileId();
      } else {
        setTileId((String)value);
      }
      break;

    case FEATURES:
      if (value == null) {
        unsetFeatures();
      } else {
        setFeatures((List<Feature2>)value);
      }
      break;

    }
  }

  public Object getFieldValue(TileField field) {
    switch (field) {
    case TILE_ID:
      return getTileId();

    case FEATURES:
      return getFeatures();

    }
    // Reached only for a field constant that the switch above does not handle.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isSet(TileField field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case TILE_ID:
      return isTileIdSet();
    case FEATURES:
      return isFeaturesSet();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Tile)
      return this.equalsTile((Tile)that);
    return false;
  }

  public boolean equalsTile(Tile that) {
    if (that == null)
      return false;

    boolean this_present_tileId = true && this.isTileIdSet();
    boolean that_present_tileId = true && that.isTileIdSet();
    // A field missing on both sides counts as equal; missing on only one side makes the structs
    // unequal.
    if (this_present_tileId || that_present_tileId) {
      if (!(this_present_tileId && that_present_tileId))
        return false;
      if (!this.tileId.equals(that.tileId))
        return false;
    }

    boolean this_present_features = true && this.isFeaturesSet();
    boolean that_present_features = true && that.isFeaturesSet();
    if (this_present_features || that_present_features) {
      if (!(this_present_features && that_present_features))
        return false;
      if (!this.features.equals(that.features))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_tileId = true && (isTileIdSet());
    // An unset field contributes false alone while a set field contributes true plus its value,
    // which matches how equalsTile treats presence.
    list.add(present_tileId);
    if (present_tileId)
      list.add(tileId);

    boolean present_features = true && (isFeaturesSet());
    list.add(present_features);
    if (present_features)
      list.add(features);

    return list.hashCode();
  }

  @Override
  public int compareTo(Tile other) {
    // Objects of different classes are ordered by class name before any field is compared.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean order puts an unset field before a set one; values are compared only when both are
    // set, in field-id order.
    lastComparison = Boolean.valueOf(isTileIdSet()).compareTo(other.isTileIdSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isTileIdSet()) {
      lastComparison = TBaseHelper.compareTo(this.tileId, other.tileId);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isFeaturesSet()).compareTo(other.isFeaturesSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isFeaturesSet()) {
      lastComparison = TBaseHelper.compareTo(this.features, other.features);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public TileField fieldForId(int fieldId) {
    return TileField.findByThriftId(fieldId);
  }

  public void read(TProtocol iprot) throws TException {
    // For a TTupleProtocol this resolves to TileTupleScheme; protocols that report StandardScheme
    // resolve to the standard scheme factory.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Tile(");
    boolean first = true;

    sb.append("tileId:");
    if (this.tileId == null) {
      sb.append("null");
    } else {
      sb.append(this.tileId);
    }
    // tileId is always printed, even as null, so features needs a leading comma whenever it is
    // shown; features is listed only when set.
    first = false;
    if (isFeaturesSet()) {
      if (!first) sb.append(", ");
      sb.append("features:");
      if (this.features == null) {
        sb.append("null");
      } else {
        sb.append(this.features);
      }
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only tileId is checked; features may be absent.
   */
  public void validate() throws TException {
    // check for required fields
    if (tileId == null) {
      throw new TProtocolException("Required field 'tileId' was not present! Struct: " + toString());
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization goes through write with the compact protocol, whose scheme class maps
      // to the standard scheme.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Reads the same compact encoding that writeObject produced; Thrift exceptions are wrapped
      // as IOException to fit the serialization contract.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }
  
  private static final TileField[] optionalFields;

}
