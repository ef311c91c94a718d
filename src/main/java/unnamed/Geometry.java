/*
 * Holds an optional geometry value as a Thrift struct with four fields: a single point, a polygon
 * as a list of lists, a line as a list, and a buffer distance, identified by ids 1 to 4 as in
 * GeometryField. Presence is tracked two ways: point and buffer use bits in issetBitfield, while
 * the two lists count as present exactly when they are non-null. Equality, hashing, ordering and
 * toString look only at present fields. Encoding goes through SCHEMES to a scheme chosen by the
 * protocol, and Java serialization reuses it over the compact protocol.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class Geometry implements Serializable, Cloneable, Comparable<Geometry>, TBase<Geometry, GeometryField> {

  /**
   * Assigning this public field directly does not set its presence bit, so isSetPoint and
   * everything built on it still see it as absent; use setPoint or setPointIsSet(true).
   */
  public long point;

  public List<List<Long>> polygon;

  public List<Long> line;

  /**
   * Same rule as point: direct assignment leaves isSetBuffer false until setBuffer or
   * setBufferIsSet(true) is called.
   */
  public double buffer;

  /**
   * Metadata of every field of this struct, keyed by field.
   */
  public static final Map<GeometryField, FieldMetaData> metaDataMap;

  /**
   * Presence bits for the two primitive fields: bit 0 for point and bit 1 for buffer; the lists
   * need no bit because null already means absent.
   */
  private byte issetBitfield = 0;
  private static final int POINT_ISSET_ID = 0;
  private static final int BUFFER_ISSET_ID = 1;

  static final TStruct STRUCT_DESC = new TStruct("Geometry");

  /**
   * Ids and wire types here must stay in step with GeometryField and the metadata below, since
   * fieldForId resolves ids through GeometryField.
   */
  static final TField POINT_FIELD_DESC = new TField("point", TType.I64, (short) 1);
  static final TField POLYGON_FIELD_DESC = new TField("polygon", TType.LIST, (short) 2);
  static final TField LINE_FIELD_DESC = new TField("line", TType.LIST, (short) 3);
  static final TField BUFFER_FIELD_DESC = new TField("buffer", TType.DOUBLE, (short) 4);

  /**
   * Maps a protocol's scheme class to the factory that builds this struct's encoder; read and
   * write look up the entry for the protocol in use.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> SCHEMES =
      new HashMap<Class<? extends IScheme>, SchemeFactory>();

  static {
    SCHEMES.put(StandardScheme.class, new GeometryStandardSchemeFactory());
    SCHEMES.put(TupleScheme.class, new GeometryTupleSchemeFactory());
  }

  // fields that may be left unset
  private static final GeometryField[] OPTIONALS = {GeometryField.POINT, GeometryField.POLYGON,
      GeometryField.LINE, GeometryField.BUFFER};

  static {
    // Builds the per-field metadata once, wraps it read-only and registers it with Thrift for this
    // class; every field is marked OPTIONAL and the integer values carry the name gh12.
    Map<GeometryField, FieldMetaData> tmpMap =
        new EnumMap<GeometryField, FieldMetaData>(GeometryField.class);
    tmpMap.put(
        GeometryField.POINT,
        new FieldMetaData("point", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
            TType.I64, "gh12")));
    tmpMap.put(
        GeometryField.POLYGON,
        new FieldMetaData("polygon", TFieldRequirementType.OPTIONAL, new ListMetaData(
            TType.LIST, new ListMetaData(TType.LIST, new FieldValueMetaData(TType.I64, "gh12")))));
    tmpMap.put(
        GeometryField.LINE,
        new FieldMetaData("line", TFieldRequirementType.OPTIONAL, new ListMetaData(
            TType.LIST, new FieldValueMetaData(TType.I64, "gh12"))));
    tmpMap.put(
        GeometryField.BUFFER,
        new FieldMetaData("buffer", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
            TType.DOUBLE)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(Geometry.class, metaDataMap);
  }

  public Geometry() {

  }

  /**
   * Copies deeply: the bitfield carries over presence of point and buffer, and each present list
   * is rebuilt as new ArrayLists so later changes to one struct's lists don't reach the other;
   * Long elements are immutable and can be shared.
   */
  public Geometry(Geometry other) {
    issetBitfield = other.issetBitfield;
    this.point = other.point;
    if (other.isSetPolygon()) {
      List<List<Long>> __this__polygon = new ArrayList<List<Long>>(other.polygon.size());
      for (List<Long> other_element : other.polygon) {
        List<Long> __this__polygon_copy = new ArrayList<Long>(other_element.size());
        for (Long other_element_element : other_element) {
          __this__polygon_copy.add(other_element_element);
        }
        __this__polygon.add(__this__polygon_copy);
      }
      this.polygon = __this__polygon;
    }
    if (other.isSetLine()) {
      List<Long> __this__line = new ArrayList<Long>(other.line.size());
      for (Long other_element : other.line) {
        __this__line.add(other_element);
      }
      this.line = __this__line;
    }
    this.buffer = other.buffer;
  }

  @Override
  public Geometry deepCopy() {
    return new Geometry(this);
  }

  @Override
  public void clear() {
    // Flags are cleared as well as values zeroed, so after clear every isSet method returns false.
    setPointIsSet(false);
    point = 0;
    this.polygon = null;
    this.line = null;
    setBufferIsSet(false);
    buffer = 0.0;
  }

  public long getPoint() {
    return this.point;
  }

  /**
   * Sets the presence bit too and returns this for chaining, e.g. new
   * Geometry().setPoint(5).setBuffer(2.0).
   */
  public Geometry setPoint(long point) {
    this.point = point;
    setPointIsSet(true);
    return this;
  }

  /**
   * Only the bit is cleared; the old value stays in point but is ignored by equals, hashCode,
   * compareTo and toString.
   */
  public void unsetPoint() {
    issetBitfield = EncodingUtils.clearBit(issetBitfield, POINT_ISSET_ID);
  }

  /** Returns true if field point is set (has been assigned a value) and false otherwise */
  public boolean isSetPoint() {
    return EncodingUtils.testBit(issetBitfield, POINT_ISSET_ID);
  }

  public void setPointIsSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, POINT_ISSET_ID, value);
  }

  public int getPolygonSize() {
    return (this.polygon == null) ? 0 : this.polygon.size();
  }

  /**
   * Returns null rather than an empty iterator when polygon is unset, so callers must check;
   * getPolygonSize returns 0 in that case.
   */
  public java.util.Iterator<List<Long>> polygonIterator() {
    return (this.polygon == null) ? null : this.polygon.iterator();
  }

  /**
   * The list is created on first use, so adding to an unset struct makes polygon present.
   */
  public void addPolygon(List<Long> elem) {
    if (this.polygon == null) {
      this.polygon = new ArrayList<List<Long>>();
    }
    this.polygon.add(elem);
  }

  public List<List<Long>> getPolygon() {
    return this.polygon;
  }

  /**
   * Stores the caller's list as given; passing null is the same as unsetPolygon.
   */
  public Geometry setPolygon(List<List<Long>> polygon) {
    this.polygon = polygon;
    return this;
  }

  public void unsetPolygon() {
    this.polygon = null;
  }

  /** Returns true if field polygon is set (has been assigned a value) and false otherwise */
  public boolean isSetPolygon() {
    return this.polygon != null;
  }

  /**
   * Only false has an effect; true cannot make polygon present without a list, so one must be
   * assigned with setPolygon or addPolygon.
   */
  public void setPolygonIsSet(boolean value) {
    if (!value) {
      this.polygon = null;
    }
  }

  public int getLineSize() {
    return (this.line == null) ? 0 : this.line.size();
  }

  public java.util.Iterator<Long> lineIterator() {
    return (this.line == null) ? null : this.line.iterator();
  }

  public void addLine(long elem) {
    if (this.line == null) {
      this.line = new ArrayList<Long>();
    }
    this.line.add(elem);
  }

  public List<Long> getLine() {
    return this.line;
  }

  public Geometry setLine(List<Long> line) {
    this.line = line;
    return this;
  }

  public void unsetLine() {
    this.line = null;
  }

  /** Returns true if field line is set (has been assigned a value) and false otherwise */
  public boolean isSetLine() {
    return this.line != null;
  }

  /**
   * As with polygon, only false does anything here.
   */
  public void setLineIsSet(boolean value) {
    if (!value) {
      this.line = null;
    }
  }

  public double getBuffer() {
    return this.buffer;
  }

  public Geometry setBuffer(double buffer) {
    this.buffer = buffer;
    setBufferIsSet(true);
    return this;
  }

  /**
   * Like unsetPoint, the stored value is left in place and only the bit is cleared.
   */
  public void unsetBuffer() {
    issetBitfield = EncodingUtils.clearBit(issetBitfield, BUFFER_ISSET_ID);
  }

  /** Returns true if field buffer is set (has been assigned a value) and false otherwise */
  public boolean isSetBuffer() {
    return EncodingUtils.testBit(issetBitfield, BUFFER_ISSET_ID);
  }

  public void setBufferIsSet(boolean value) {
    issetBitfield = EncodingUtils.setBit(issetBitfield, BUFFER_ISSET_ID, value);
  }

  @Override
  public void setFieldValue(GeometryField field, Object value) {
    switch (field) {
      case POINT:
        if (value == null) {
          unsetPoint();
        } else {
          setPoint((Long) value);
        }
        break;

      case POLYGON:
        if (value == null) {
          unsetPolygon();
        } else {
          setPolygon((List<List<Long>>) value);
        }
        break;

      case LINE:
        if (value == null) {
          unsetLine();
        } else {
          setLine((List<Long>) value);
        }
        break;

      case BUFFER:
        if (value == null) {
          unsetBuffer();
        } else {
          setBuffer((Double) value);
        }
        break;

    }
  }

  @Override
  public Object getFieldValue(GeometryField field) {
    switch (field) {
      case POINT:
        return getPoint();

      case POLYGON:
        return getPolygon();

      case LINE:
        return getLine();

      case BUFFER:
        return getBuffer();

    }
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(GeometryField field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
      case POINT:
        return isSetPoint();
      case POLYGON:
        return isSetPolygon();
      case LINE:
        return isSetLine();
      case BUFFER:
        return isSetBuffer();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof Geometry)
      return this.isEqualTo((Geometry) that);
    return false;
  }

  /**
   * Fields are compared in id order; a field unset on both sides counts as equal whatever its
   * stored value, and one set on only one side makes the structs unequal. Example: two structs
   * with only line [1, 2] set are equal even if one held point 9 before unsetPoint.
   */
  public boolean isEqualTo(Geometry that) {
    if (that == null) {
      return false;
    }

    boolean this_present_point = true && this.isSetPoint();
    boolean that_present_point = true && that.isSetPoint();
    if (this_present_point || that_present_point) {
      if (!(this_present_point && that_present_point)) {
        return false;
      }
      if (this.point != that.point) {
        return false;
      }
    }

    boolean this_present_polygon = true && this.isSetPolygon();
    boolean that_present_polygon = true && that.isSetPolygon();
    if (this_present_polygon || that_present_polygon) {
      if (!(this_present_polygon && that_present_polygon)) {
        return false;
      }
      if (!this.polygon.equals(that.polygon)) {
        return false;
      }
    }

    boolean this_present_line = true && this.isSetLine();
    boolean that_present_line = true && that.isSetLine();
    if (this_present_line || that_present_line) {
      if (!(this_present_line && that_present_line)) {
        return false;
      }
      if (!this.line.equals(that.line)) {
        return false;
      }
    }

    boolean this_present_buffer = true && this.isSetBuffer();
    boolean that_present_buffer = true && that.isSetBuffer();
    if (this_present_buffer || that_present_buffer) {
      if (!(this_present_buffer && that_present_buffer)) {
        return false;
      }
      if (this.buffer != that.buffer) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    List<Object> list = new ArrayList<Object>();

    boolean present_point = true && (isSetPoint());
    list.add(present_point);
    if (present_point)
      list.add(point);

    boolean present_polygon = true && (isSetPolygon());
    list.add(present_polygon);
    if (present_polygon)
      list.add(polygon);

    boolean present_line = true && (isSetLine());
    list.add(present_line);
    if (present_line)
      list.add(line);

    boolean present_buffer = true && (isSetBuffer());
    list.add(present_buffer);
    if (present_buffer)
      list.add(buffer);

    return list.hashCode();
  }

  @Override
  public int compareTo(Geometry other) {
    // Instances of different classes, such as subclasses, are ordered by class name instead.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetPoint()).compareTo(other.isSetPoint());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPoint()) {
      lastComparison = TBaseHelper.compareTo(this.point, other.point);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetPolygon()).compareTo(other.isSetPolygon());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetPolygon()) {
      lastComparison = TBaseHelper.compareTo(this.polygon, other.polygon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetLine()).compareTo(other.isSetLine());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetLine()) {
      lastComparison = TBaseHelper.compareTo(this.line, other.line);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetBuffer()).compareTo(other.isSetBuffer());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBuffer()) {
      lastComparison = TBaseHelper.compareTo(this.buffer, other.buffer);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public GeometryField fieldForId(int fieldId) {
    return GeometryField.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The protocol reports which scheme class it uses, and the matching factory builds the scheme
    // that fills this struct.
    SCHEMES.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    SCHEMES.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("Geometry(");
    boolean first = true;

    if (isSetPoint()) {
      sb.append("point:");
      sb.append(this.point);
      first = false;
    }
    if (isSetPolygon()) {
      if (!first)
        sb.append(", ");
      sb.append("polygon:");
      if (this.polygon == null) {
        sb.append("null");
      } else {
        sb.append(this.polygon);
      }
      first = false;
    }
    if (isSetLine()) {
      if (!first)
        sb.append(", ");
      sb.append("line:");
      if (this.line == null) {
        sb.append("null");
      } else {
        sb.append(this.line);
      }
      first = false;
    }
    if (isSetBuffer()) {
      if (!first)
        sb.append(", ");
      sb.append("buffer:");
      sb.append(this.buffer);
      first = false;
    }
    sb.append(")");
    return sb.toString();
  }

  public void validate() throws TException {
    // all fields are optional, nothing to check
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException,
      ClassNotFoundException {
    try {
      // java serialization doesn't call the default constructor, so reset the isset flags here
      issetBitfield = 0;
      // Decodes from the stream with Thrift's compact protocol, which uses the standard scheme,
      // and wraps any Thrift failure in IOException as readObject's signature requires.
      read(new org.apache.thrift.protocol.TCompactProtocol(
          new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      // Must use the same protocol as readObject, or serialized objects could not be read back.
      write(new org.apache.thrift.protocol.TCompactProtocol(
          new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

}
