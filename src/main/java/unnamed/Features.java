/*
 * Defines a Thrift struct, Features, whose single required field is a list of Feature enum values
 * with field id 1. A null list means the field is unset, so every presence test is a null check
 * and validate rejects null. The struct holds accessors, reflective get, set and isSet by
 * FeaturesField, and equality, hashing and ordering that first compare presence and then compare
 * the list. read and write pick a scheme factory from the static schemes map, keyed by the
 * protocol's scheme class. Either StandardScheme or TupleScheme encoding is then delegated to that
 * factory's scheme.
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
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class Features implements Serializable, Cloneable, Comparable, TBase {
  static final TStruct STRUCT_DESC = new TStruct("Features");

  /**
   * This descriptor marks the field as a LIST with id 1, the id FeaturesField.FEATURES also uses.
   */
  static final TField FEATURES_FIELD_DESC = new TField("features", TType.LIST, (short)1);

  /**
   * Null means unset. Elements are expected to be Feature constants, as the copy constructor casts
   * them.
   */
  public List features; // required

  public static final Map META_DATA;
  static {
    // The metadata records the field as REQUIRED, a list of Feature enums. It is frozen and
    // registered globally under Features.class when the class loads.
    Map tmpMap = new EnumMap(FeaturesField.class);
    tmpMap.put(FeaturesField.FEATURES, new FieldMetaData("features", TFieldRequirementType.REQUIRED, 
        new ListMetaData(TType.LIST, 
            new EnumMetaData(TType.ENUM, Feature.class))));
    META_DATA = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Features.class, META_DATA);
  }

  public Features() {
  }

  public Features(
    List features)
  {
    this();
    // The list reference is stored as given, so later changes to the caller's list show up in this
    // struct.
    this.features = features;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public Features(Features other) {
    // Copying element references suffices for a deep copy because enum constants are shared
    // singletons. An unset source leaves this copy unset too.
    if (other.isSetFeatures()) {
      List __this__features = new ArrayList(other.features.size());
      for (Feature other_element : (List<Feature>) other.features) {
        __this__features.add(other_element);
      }
      this.features = __this__features;
    }
  }

  @Override
  public Features deepCopy() {
    return new Features(this);
  }

  @Override
  public void clear() {
    // After clear the struct fails validate until a list is set again.
    this.features = null;
  }

  public int getFeaturesSize() {
    // This returns 0 both when unset and when empty, so use isSetFeatures to tell the two apart.
    return (this.features == null) ? 0 : this.features.size();
  }

  public Iterator getFeaturesIterator() {
    // Callers must null-check the result, since an unset field yields null rather than an empty
    // iterator.
    return (this.features == null) ? null : this.features.iterator();
  }

  /**
   * The first add creates the list, which also marks the field as set.
   */
  public void addToFeatures(Feature elem) {
    if (this.features == null) {
      this.features = new ArrayList();
    }
    this.features.add(elem);
  }

  public List getFeatures() {
    return this.features;
  }

  /**
   * This returns this for chaining. Passing null unsets the field.
   */
  public Features setFeatures(List features) {
    this.features = features;
    return this;
  }

  public void unsetFeatures() {
    this.features = null;
  }

  /** Returns true if field features is set (has been assigned a value) and false otherwise */
  public boolean isSetFeatures() {
    return this.features != null;
  }

  /**
   * Passing true has no effect, because the set state is derived only from whether the list is
   * non-null.
   */
  public void setFeaturesIsSet(boolean value) {
    if (!value) {
      this.features = null;
    }
  }

  public void setFieldValueFor(FeaturesField field, Object value) {
    switch (field) {
    case FEATURES:
      // A null value unsets the field instead of storing null through setFeatures.
      if (value == null) {
        unsetFeatures();
      } else {
        setFeatures((List)value);
      }
      break;

    }
  }

  @Override
  public void setFieldValue(TFieldIdEnum field, Object value) {
    setFieldValueFor((FeaturesField) field, value);
  }

  public Object getFieldValueFor(FeaturesField field) {
    switch (field) {
    case FEATURES:
      return getFeatures();

    }
    // This is reached only for a constant that has no case above.
    throw new IllegalStateException();
  }

  @Override
  public Object getFieldValue(TFieldIdEnum field) {
    return getFieldValueFor((FeaturesField) field);
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  public boolean isFieldSet(FeaturesField field) {
    // A null field is rejected explicitly, before the switch could fail on it.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case FEATURES:
      return isSetFeatures();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean isSet(TFieldIdEnum field) {
    return isFieldSet((FeaturesField) field);
  }

  @Override
  public boolean equals(Object _that) {
    if (_that == null)
      return false;
    if (_that instanceof Features)
      return this.isEqualTo((Features)_that);
    return false;
  }

  public boolean isEqualTo(Features _that) {
    if (_that == null)
      return false;

    // Two unset fields count as equal, and one set with one unset as unequal. Two set lists use
    // List.equals, which depends on order, so [Distance, Speed] differs from [Speed, Distance].
    boolean this_present_features = true && this.isSetFeatures();
    boolean that_present_features = true && _that.isSetFeatures();
    if (this_present_features || that_present_features) {
      if (!(this_present_features && that_present_features))
        return false;
      if (!this.features.equals(_that.features))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Hashing the presence flag and then the list keeps hashCode consistent with isEqualTo.
    List<Object> list = new ArrayList<Object>();

    boolean present_features = true && (isSetFeatures());
    list.add(present_features);
    if (present_features)
      list.add(features);

    return list.hashCode();
  }

  @Override
  public int compareTo(Object other) {
    return compareWith((Features) other);
  }

  public int compareWith(Features _that) {
    int lastComparison = 0;

    // Objects of different classes are ordered by class name before any field is examined.
    if (!this.getClass().equals(_that.getClass())) {
      return this.getClass().getName().compareTo(_that.getClass().getName());
    }

    // Boolean ordering puts false before true, so an unset struct sorts before a set one. For
    // example, false.compareTo(true) gives a negative result.
    lastComparison = Boolean.valueOf(isSetFeatures()).compareTo(_that.isSetFeatures());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetFeatures()) {
      lastComparison = TBaseHelper.compareTo(this.features, _that.features);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public FeaturesField fieldForId(int fieldId) {
    return FeaturesField.findByThriftId(fieldId);
  }

  /**
   * The scheme is chosen by the protocol's scheme class. A scheme class missing from the schemes
   * map gives null here and then a NullPointerException.
   */
  @Override
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory) schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory) schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Features(");

    sb.append("features:");
    if (this.features == null) {
      sb.append("null");
    } else {
      sb.append(this.features);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Only presence is checked, so an empty list passes validation.
   */
  public void validate() throws TException {
    // check for required fields
    if (features == null) {
      throw new TProtocolException("Required field 'features' was not present! Struct: " + toString());
    }
  }

  /**
   * The struct is written with TCompactProtocol straight onto the object stream, and any
   * TException is wrapped as an IOException.
   */
  private void writeCompact(java.io.ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private void readCompact(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * This maps each scheme class to its factory and is filled once in the static block below.
   */
  private static final Map schemes = new HashMap();
  static {
    schemes.put(StandardScheme.class, new FeaturesStandardSchemeFactory());
    schemes.put(TupleScheme.class, new FeaturesTupleSchemeFactory());
  }

}
