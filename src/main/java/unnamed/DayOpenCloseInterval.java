/*
 * Holds one Thrift struct of three byte values, day, localOpenIntervalOfDay and
 * localCloseIntervalOfDay, plus a one-byte bitfield recording which of them have been assigned.
 * The three-argument constructor and each value setter store the value and raise its bit, while
 * the unset methods only clear the bit and leave the value in place. read and write look up the
 * protocol's scheme class in the static schemes map and hand the object to a scheme from the
 * registered standard or tuple factory. The two private stream methods carry Java serialization
 * through Thrift's compact protocol.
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
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class DayOpenCloseInterval
  implements Serializable, Cloneable, Comparable<DayOpenCloseInterval>, TBase<DayOpenCloseInterval, DayIntervalField>
{
  /**
   * Bit positions inside __isset_bitfield.
   */
  private static final int DAY_ISSET_ID = 0;
  private static final int LOCAL_OPEN_INTERVAL_OF_DAY_ISSET_ID = 1;
  private static final int LOCAL_CLOSE_INTERVAL_OF_DAY_ISSET_ID = 2;

  static final TStruct STRUCT_DESC = new TStruct("DayOpenCloseInterval");

  /**
   * Ids 1 to 3 are the wire ids. Changing a type or an id stops data already serialized from
   * being read back.
   */
  static final TField DAY_FIELD_DESC = new TField("day", TType.BYTE, (short)1);
  static final TField LOCAL_OPEN_INTERVAL_OF_DAY_FIELD_DESC = new TField("localOpenIntervalOfDay", TType.BYTE, (short)2);
  static final TField LOCAL_CLOSE_INTERVAL_OF_DAY_FIELD_DESC = new TField("localCloseIntervalOfDay", TType.BYTE, (short)3);

  /**
   * Maps a protocol's scheme class to the factory whose scheme reads and writes this struct; it is
   * filled once in the static block and afterwards only read by read and write.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
  public byte day;
  public byte localOpenIntervalOfDay;
  public byte localCloseIntervalOfDay;
  /**
   * Bits 0, 1 and 2 hold the flags for day, the open value and the close value. After the
   * three-argument constructor the byte is 7 (binary 111), and unsetDay then drops it to 6.
   */
  private byte __isset_bitfield = 0;

  /**
   * Field metadata keyed by DayIntervalField; it is unmodifiable once the static block ends and is
   * also registered with FieldMetaData under this class.
   */
  public static final Map<DayIntervalField, FieldMetaData> metaDataMap;

  static {
    schemes.put(StandardScheme.class, new DayIntervalStandardSchemeFactory());
    schemes.put(TupleScheme.class, new DayIntervalTupleSchemeFactory());

    Map<DayIntervalField, FieldMetaData> fieldMap = new EnumMap<DayIntervalField, FieldMetaData>(DayIntervalField.class);
    // Each field is marked required in the metadata. validate() does not enforce this.
    fieldMap.put(DayIntervalField.DAY, new FieldMetaData("day", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.BYTE, "i8")));
    fieldMap.put(DayIntervalField.LOCAL_OPEN_INTERVAL_OF_DAY, new FieldMetaData("localOpenIntervalOfDay", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.BYTE, "i8")));
    fieldMap.put(DayIntervalField.LOCAL_CLOSE_INTERVAL_OF_DAY, new FieldMetaData("localCloseIntervalOfDay", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.BYTE, "i8")));
    metaDataMap = Collections.unmodifiableMap(fieldMap);

    FieldMetaData.addStructMetaDataMap(DayOpenCloseInterval.class, metaDataMap);
  }

  /**
   * Leaves all three values at 0 and every flag clear; readers such as the FactualPlaceData
   * schemes fill it afterwards through read.
   */
  public DayOpenCloseInterval()
  {
  }

  public DayOpenCloseInterval(byte day, byte localOpenIntervalOfDay, byte localCloseIntervalOfDay)
  {
    // this() does nothing extra, so the result is each value stored with its flag raised.
    this();
    this.day = day;
    setDayIsSet(true);
    this.localOpenIntervalOfDay = localOpenIntervalOfDay;
    setLocalOpenIntervalOfDayIsSet(true);
    this.localCloseIntervalOfDay = localCloseIntervalOfDay;
    setLocalCloseIntervalOfDayIsSet(true);
  }

  /**
   * Copies the flag byte and the three values; because every field is a primitive, the copy shares
   * nothing with other, which is why deepCopy can rely on it.
   */
  public DayOpenCloseInterval(DayOpenCloseInterval other)
  {
    this.__isset_bitfield = other.__isset_bitfield;
    this.day = other.day;
    this.localOpenIntervalOfDay = other.localOpenIntervalOfDay;
    this.localCloseIntervalOfDay = other.localCloseIntervalOfDay;
  }

  public DayOpenCloseInterval deepCopy()
  {
    return new DayOpenCloseInterval(this);
  }

  public void clear()
  {
    setDayIsSet(false);
    this.day = 0;
    setLocalOpenIntervalOfDayIsSet(false);
    this.localOpenIntervalOfDay = 0;
    setLocalCloseIntervalOfDayIsSet(false);
    this.localCloseIntervalOfDay = 0;
  }

  public byte getDay()
  {
    return this.day;
  }

  /**
   * Returns this so that setters can be chained, e.g. new
   * DayOpenCloseInterval().setDay((byte)1).setLocalOpenIntervalOfDay((byte)2).
   */
  public DayOpenCloseInterval setDay(byte day)
  {
    this.day = day;
    setDayIsSet(true);
    return this;
  }

  /**
   * Clears only bit 0; day keeps its old value, which getDay and toString still report.
   */
  public void unsetDay()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, DAY_ISSET_ID);
  }

  public boolean isSetDay()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, DAY_ISSET_ID);
  }

  /**
   * EncodingUtils.setBit returns a new byte, so the result has to be stored back into
   * __isset_bitfield.
   */
  public void setDayIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, DAY_ISSET_ID, value);
  }

  public byte getLocalOpenIntervalOfDay()
  {
    return this.localOpenIntervalOfDay;
  }

  public DayOpenCloseInterval setLocalOpenIntervalOfDay(byte localOpenIntervalOfDay)
  {
    this.localOpenIntervalOfDay = localOpenIntervalOfDay;
    setLocalOpenIntervalOfDayIsSet(true);
    return this;
  }

  public void unsetLocalOpenIntervalOfDay()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, LOCAL_OPEN_INTERVAL_OF_DAY_ISSET_ID);
  }

  public boolean isSetLocalOpenIntervalOfDay()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, LOCAL_OPEN_INTERVAL_OF_DAY_ISSET_ID);
  }

  public void setLocalOpenIntervalOfDayIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, LOCAL_OPEN_INTERVAL_OF_DAY_ISSET_ID, value);
  }

  public byte getLocalCloseIntervalOfDay()
  {
    return this.localCloseIntervalOfDay;
  }

  public DayOpenCloseInterval setLocalCloseIntervalOfDay(byte localCloseIntervalOfDay)
  {
    this.localCloseIntervalOfDay = localCloseIntervalOfDay;
    setLocalCloseIntervalOfDayIsSet(true);
    return this;
  }

  public void unsetLocalCloseIntervalOfDay()
  {
    this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, LOCAL_CLOSE_INTERVAL_OF_DAY_ISSET_ID);
  }

  public boolean isSetLocalCloseIntervalOfDay()
  {
    return EncodingUtils.testBit(this.__isset_bitfield, LOCAL_CLOSE_INTERVAL_OF_DAY_ISSET_ID);
  }

  public void setLocalCloseIntervalOfDayIsSet(boolean value)
  {
    this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, LOCAL_CLOSE_INTERVAL_OF_DAY_ISSET_ID, value);
  }

  /**
   * A null value unsets the field without touching the stored byte; any other value must be a
   * Byte, or the cast throws ClassCastException. A null field throws NullPointerException at the
   * switch.
   */
  public void setFieldValue(DayIntervalField field, Object value)
  {
    switch (field) {
    case DAY:
      if (value == null)
        unsetDay();
      else
        setDay(((Byte)value).byteValue());
      break;
    case LOCAL_OPEN_INTERVAL_OF_DAY:
      if (value == null)
        unsetLocalOpenIntervalOfDay();
      else
        setLocalOpenIntervalOfDay(((Byte)value).byteValue());
      break;
    case LOCAL_CLOSE_INTERVAL_OF_DAY:
      if (value == null)
        unsetLocalCloseIntervalOfDay();
      else
        setLocalCloseIntervalOfDay(((Byte)value).byteValue());
      break;
    }
  }

  /**
   * Boxes the current byte whether or not its flag is set, so an unset field reads as its last
   * value (0 after construction or clear). A field not handled by the switch reaches the
   * IllegalStateException.
   */
  public Object getFieldValue(DayIntervalField field) {
    switch (field) {
    case DAY:
      return Byte.valueOf(getDay());
    case LOCAL_OPEN_INTERVAL_OF_DAY:
      return Byte.valueOf(getLocalOpenIntervalOfDay());
    case LOCAL_CLOSE_INTERVAL_OF_DAY:
      return Byte.valueOf(getLocalCloseIntervalOfDay());
    }

    throw new IllegalStateException();
  }

  public boolean isSet(DayIntervalField field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DAY:
      return isSetDay();
    case LOCAL_OPEN_INTERVAL_OF_DAY:
      return isSetLocalOpenIntervalOfDay();
    case LOCAL_CLOSE_INTERVAL_OF_DAY:
      return isSetLocalCloseIntervalOfDay();
    }

    throw new IllegalStateException();
  }

  public boolean equals(Object other)
  {
    if (other == null)
      return false;
    if ((other instanceof DayOpenCloseInterval)) {
      return isEqualTo((DayOpenCloseInterval)other);
    }
    return false;
  }

  /**
   * Compares the three bytes only; the set flags take no part, so an unset field holding 0 equals
   * a set field holding 0.
   */
  public boolean isEqualTo(DayOpenCloseInterval other)
  {
    if (other == null) {
      return false;
    }

    boolean equal = true;
    equal = (equal) && (this.day == other.day);

    equal = (equal) && (this.localOpenIntervalOfDay == other.localOpenIntervalOfDay);

    equal = (equal) && (this.localCloseIntervalOfDay == other.localCloseIntervalOfDay);

    return equal;
  }

  /**
   * Hashes the list [true, day, true, open, true, close] with List.hashCode; like isEqualTo it
   * ignores the set flags, so equal objects give equal hashes.
   */
  public int hashCode()
  {
    ArrayList<Object> values = new ArrayList<Object>();

    values.add(Boolean.valueOf(true));
    values.add(Byte.valueOf(this.day));

    values.add(Boolean.valueOf(true));
    values.add(Byte.valueOf(this.localOpenIntervalOfDay));

    values.add(Boolean.valueOf(true));
    values.add(Byte.valueOf(this.localCloseIntervalOfDay));
    return values.hashCode();
  }

  /**
   * Orders first by class name when the classes differ, then field by field in wire-id order. An
   * unset field sorts before a set one because false compares below true, and two set fields
   * compare by value. Example: day set to 3 against day set to 5 gives a negative result without
   * looking at the other fields. A null other throws NullPointerException.
   */
  public int compareTo(DayOpenCloseInterval other)
  {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int result = 0;

    result = Boolean.valueOf(isSetDay()).compareTo(Boolean.valueOf(other.isSetDay()));
    if (result != 0) {
      return result;
    }
    if (isSetDay()) {
      result = TBaseHelper.compareTo(this.day, other.day);
      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(isSetLocalOpenIntervalOfDay()).compareTo(Boolean.valueOf(other.isSetLocalOpenIntervalOfDay()));
    if (result != 0) {
      return result;
    }
    if (isSetLocalOpenIntervalOfDay()) {
      result = TBaseHelper.compareTo(this.localOpenIntervalOfDay, other.localOpenIntervalOfDay);

      if (result != 0) {
        return result;
      }
    }
    result = Boolean.valueOf(isSetLocalCloseIntervalOfDay()).compareTo(Boolean.valueOf(other.isSetLocalCloseIntervalOfDay()));
    if (result != 0) {
      return result;
    }
    if (isSetLocalCloseIntervalOfDay()) {
      result = TBaseHelper.compareTo(this.localCloseIntervalOfDay, other.localCloseIntervalOfDay);

      if (result != 0) {
        return result;
      }
    }
    return 0;
  }

  public DayIntervalField fieldForId(int fieldId) {
    return DayIntervalField.findByThriftId(fieldId);
  }

  public void read(TProtocol protocol)
    throws TException
  {
    // protocol.getScheme() is StandardScheme for tagged protocols and TupleScheme for
    // TTupleProtocol; only those two classes are keys in schemes, and the factory's getScheme is
    // called again on each read.
    schemes.get(protocol.getScheme()).getScheme().read(protocol, this);
  }

  public void write(TProtocol protocol)
    throws TException
  {
    schemes.get(protocol.getScheme()).getScheme().write(protocol, this);
  }

  public String toString()
  {
    // Prints the three stored bytes regardless of their flags, e.g. DayOpenCloseInterval(day:1,
    // localOpenIntervalOfDay:2, localCloseIntervalOfDay:3).
    StringBuilder builder = new StringBuilder("DayOpenCloseInterval(");

    builder.append("day:");
    builder.append(this.day);
    builder.append(", ");
    builder.append("localOpenIntervalOfDay:");
    builder.append(this.localOpenIntervalOfDay);
    builder.append(", ");
    builder.append("localCloseIntervalOfDay:");
    builder.append(this.localCloseIntervalOfDay);
    builder.append(")");
    return builder.toString();
  }

  /**
   * Runs no checks, so it accepts any combination of set and unset fields.
   */
  public void validate()
    throws TException
  {
  }

  // Writes this struct to the object stream using Thrift's compact protocol.
  private void writeToStream(ObjectOutputStream out)
    throws IOException
  {
    try
    {
      // TCompactProtocol reports StandardScheme from getScheme, so this goes through the standard
      // factory; a TException is wrapped in IOException to fit the stream method's signature.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }

  // Resets the isset flags and reads this struct from the object stream using Thrift's compact protocol.
  private void readFromStream(ObjectInputStream in)
    throws IOException, ClassNotFoundException
  {
    try {
      // Starting from a zero bitfield means that any flag raised afterwards comes from this read.
      this.__isset_bitfield = 0;
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException e) {
      throw new IOException(e);
    }
  }
}
