/*
 * Holds an opening and a closing minute of the day as two optional Thrift short fields, with a bit
 * mask recording which of them were set. The setters set bits, and equality, hashing, ordering,
 * toString and the wire schemes all consult them, so a value left at zero but unset counts as
 * absent. Reading and writing go through a scheme factory picked by the protocol's scheme class.
 * Java serialization reuses that path through the compact protocol.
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
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class OpenCloseTime implements Serializable, Cloneable, Comparable, TBase {
  static final TStruct structDesc = new TStruct("OpenCloseTime");

  /**
   * Both fields travel as I16, matching the short fields below.
   */
  static final TField openFieldDesc = new TField("openMinuteOfDay", TType.I16, (short)1);
  /**
   * The wire id 2, not the name, is what readers match on.
   */
  static final TField closeFieldDesc = new TField("closeMinuteOfDay", TType.I16, (short)2);
  public short openMinuteOfDay;
  public short closeMinuteOfDay;
  /**
   * Bit 0 marks openMinuteOfDay as set and bit 1 marks closeMinuteOfDay. The short values alone
   * cannot tell an explicit 0 from absent.
   */
  private byte setFields = 0;
  private static final int openBit = 0;
  private static final int closeBit = 1;
  /**
   * Maps a scheme class (standard or tuple) to its factory. read and write look up the protocol's
   * getScheme() here, and the map is filled in the static block at the end.
   */
  private static final Map schemes = new HashMap();
  /**
   * Both fields are listed, matching the OPTIONAL requirement recorded in metaDataMap.
   */
  private static final HourRangeField[] optionalFields;
  /**
   * Unmodifiable per-field metadata, also registered with FieldMetaData for this class in the
   * static block.
   */
  public static final Map metaDataMap;

  public OpenCloseTime() {
  }

  @SuppressWarnings("unchecked")
  public OpenCloseTime(OpenCloseTime other) {
    // Copying the mask along with the values keeps unset fields unset in the copy.
    setFields = other.setFields;
    openMinuteOfDay = other.openMinuteOfDay;
    closeMinuteOfDay = other.closeMinuteOfDay;
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // Clears the mask so that only fields actually present in the stream end up marked as set.
      setFields = 0;
      // The Java stream carries the compact-protocol encoding produced by writeObject, not default
      // field serialization, so the two methods must stay in step.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      // Wrapped because readObject may only throw IOException or ClassNotFoundException.
      throw new IOException(te);
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  public OpenCloseTime copy() {
    return new OpenCloseTime(this);
  }

  public OpenCloseTime setOpenMinuteOfDay(short openMinuteOfDay) {
    this.openMinuteOfDay = openMinuteOfDay;
    setOpenMinuteOfDayIsSet(true);
    return this;
  }

  public short getOpenMinuteOfDay() {
    return openMinuteOfDay;
  }

  public void setOpenMinuteOfDayIsSet(boolean value) {
    setFields = EncodingUtils.setBit(setFields, openBit, value);
  }

  public HourRangeField fieldForThriftId(int fieldId) {
    return HourRangeField.findByThriftId(fieldId);
  }

  public Object getFieldValue(HourRangeField field) {
    // The value comes back boxed as a Short even when the field is unset, so callers need isSet to
    // tell 0 from absent.
    switch (field) {
      case OPEN_MINUTE_OF_DAY:
        return getOpenMinuteOfDay();

      case CLOSE_MINUTE_OF_DAY:
        return getCloseMinuteOfDay();
    }
    throw new IllegalStateException();
  }

  public void validate() throws TException {
  }

  /**
   * Different classes order by class name. Otherwise each field is compared in turn: unset sorts
   * before set (false < true), then by value. Example: open 480 against open 540 returns a
   * negative result at the open step, and close is never examined.
   */
  public int compareTo(OpenCloseTime other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    lastComparison = Boolean.valueOf(isSetOpenMinuteOfDay()).compareTo(Boolean.valueOf(other.isSetOpenMinuteOfDay()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOpenMinuteOfDay()) {
      lastComparison = TBaseHelper.compareTo(openMinuteOfDay, other.openMinuteOfDay);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }

    lastComparison = Boolean.valueOf(isSetCloseMinuteOfDay()).compareTo(Boolean.valueOf(other.isSetCloseMinuteOfDay()));
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetCloseMinuteOfDay()) {
      lastComparison = TBaseHelper.compareTo(closeMinuteOfDay, other.closeMinuteOfDay);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  public boolean isSet(HourRangeField field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
      case OPEN_MINUTE_OF_DAY:
        return isSetOpenMinuteOfDay();

      case CLOSE_MINUTE_OF_DAY:
        return isSetCloseMinuteOfDay();
    }
    throw new IllegalStateException();
  }

  public boolean isSetOpenMinuteOfDay() {
    return EncodingUtils.testBit(setFields, openBit);
  }

  @Override
  public boolean equals(Object that) {
    if (that == null) return false;
    if (that instanceof OpenCloseTime) return isEqualTo((OpenCloseTime)that);
    return false;
  }

  /**
   * A field matters only if either side has it set, and then both must have it with the same
   * value. Two instances with open unset but different stored openMinuteOfDay values are equal.
   */
  public boolean isEqualTo(OpenCloseTime that) {
    if (that == null) {
      return false;
    }

    boolean thisHasOpen = isSetOpenMinuteOfDay();
    boolean thatHasOpen = that.isSetOpenMinuteOfDay();
    if (thisHasOpen || thatHasOpen) {
      if (!thisHasOpen || !thatHasOpen) return false;
      if (openMinuteOfDay != that.openMinuteOfDay) return false;
    }

    boolean thisHasClose = isSetCloseMinuteOfDay();
    boolean thatHasClose = that.isSetCloseMinuteOfDay();
    if (thisHasClose || thatHasClose) {
      if (!thisHasClose || !thatHasClose) return false;
      if (closeMinuteOfDay != that.closeMinuteOfDay) return false;
    }

    return true;
  }

  /**
   * Hashes the same presence flags and set values that isEqualTo compares, so equal instances hash
   * alike.
   */
  public int hashCode() {
    List list = new ArrayList();

    boolean present_open = isSetOpenMinuteOfDay();
    list.add(present_open);
    if (present_open) list.add(openMinuteOfDay);

    boolean present_close = isSetCloseMinuteOfDay();
    list.add(present_close);
    if (present_close) list.add(closeMinuteOfDay);

    return list.hashCode();
  }

  /**
   * Tuple protocols report TupleScheme and the others StandardScheme. A protocol whose scheme
   * class is not in the map yields a null factory and a NullPointerException.
   */
  public void read(TProtocol iprot) throws TException {
    ((SchemeFactory)schemes.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  public void write(TProtocol oprot) throws TException {
    ((SchemeFactory)schemes.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  public String toString() {
    StringBuilder builder = new StringBuilder("OpenCloseTime(");
    // wasWritten starts true and turns false once open is appended, and that false state adds the
    // comma before close. Both set gives OpenCloseTime(openMinuteOfDay:480,
    // closeMinuteOfDay:1020), and neither set gives OpenCloseTime().
    boolean wasWritten = true;
    if (isSetOpenMinuteOfDay()) {
      builder.append("openMinuteOfDay:");
      builder.append(openMinuteOfDay);
      wasWritten = false;
    }
    if (isSetCloseMinuteOfDay()) {
      if (!wasWritten) {
        builder.append(", ");
      }
      builder.append("closeMinuteOfDay:");
      builder.append(closeMinuteOfDay);
    }
    builder.append(")");
    return builder.toString();
  }

  /**
   * Clears both bits and zeroes both values, matching the state of a new instance.
   */
  public void clear() {
    setOpenMinuteOfDayIsSet(false);
    openMinuteOfDay = 0;
    setCloseMinuteOfDayIsSet(false);
    closeMinuteOfDay = 0;
  }

  public short getCloseMinuteOfDay() {
    return closeMinuteOfDay;
  }

  public OpenCloseTime setCloseMinuteOfDay(short closeMinuteOfDay) {
    this.closeMinuteOfDay = closeMinuteOfDay;
    setCloseMinuteOfDayIsSet(true);
    return this;
  }

  /**
   * Only the bit is cleared; the stored value remains and getOpenMinuteOfDay still returns it.
   */
  public void unsetOpenMinuteOfDay() {
    setFields = EncodingUtils.clearBit(setFields, openBit);
  }

  public void unsetCloseMinuteOfDay() {
    setFields = EncodingUtils.clearBit(setFields, closeBit);
  }

  public boolean isSetCloseMinuteOfDay() {
    return EncodingUtils.testBit(setFields, closeBit);
  }

  public void setCloseMinuteOfDayIsSet(boolean value) {
    setFields = EncodingUtils.setBit(setFields, closeBit, value);
  }

  /**
   * A null value unsets the field. Any other value must be a Short or the cast throws
   * ClassCastException.
   */
  public void setFieldValue(HourRangeField field, Object value) {
    switch (field) {
      case OPEN_MINUTE_OF_DAY:
        if (value == null) {
          unsetOpenMinuteOfDay();
        } else {
          setOpenMinuteOfDay(((Short)value).shortValue());
        }
        break;

      case CLOSE_MINUTE_OF_DAY:
        if (value == null) {
          unsetCloseMinuteOfDay();
        } else {
          setCloseMinuteOfDay(((Short)value).shortValue());
        }
        break;
    }
  }

  public void setFieldValue(TFieldIdEnum field, Object value) {
    setFieldValue((HourRangeField)field, value);
  }

  public Object getFieldValue(TFieldIdEnum field) {
    return getFieldValue((HourRangeField)field);
  }

  public TBase deepCopy() {
    return copy();
  }

  public boolean isSet(TFieldIdEnum field) {
    return isSet((HourRangeField)field);
  }

  public TFieldIdEnum fieldForId(int fieldId) {
    return fieldForThriftId(fieldId);
  }

  public int compareTo(Object other) {
    return compareTo((OpenCloseTime)other);
  }
  static {
    schemes.put(StandardScheme.class, new OpenCloseTimeStandardSchemeFactory());
    schemes.put(TupleScheme.class, new OpenCloseTimeTupleSchemeFactory());

    optionalFields = new HourRangeField[] { HourRangeField.OPEN_MINUTE_OF_DAY, HourRangeField.CLOSE_MINUTE_OF_DAY };
    // EnumMap keyed by HourRangeField, wrapped as unmodifiable before it is published.
    Map tmpMap = new EnumMap(HourRangeField.class);
    tmpMap.put(HourRangeField.OPEN_MINUTE_OF_DAY, new FieldMetaData("openMinuteOfDay", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I16)));

    tmpMap.put(HourRangeField.CLOSE_MINUTE_OF_DAY, new FieldMetaData("closeMinuteOfDay", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I16)));

    metaDataMap = Collections.unmodifiableMap(tmpMap);
    FieldMetaData.addStructMetaDataMap(OpenCloseTime.class, metaDataMap);
  }
}
