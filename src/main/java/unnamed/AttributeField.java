/*
 * Names the three fields of a Thrift struct by numeric id and by name, with lookups in both
 * directions. The name map is filled once, from every constant, in the static block below.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum AttributeField implements TFieldIdEnum {
  NAME((short)1, "name"),
  ID((short)2, "id"),
  TYPE((short)3, "type");

  /**
   * Keyed by getFieldName(). It is filled in the static block, so findByName is a single map
   * lookup.
   */
  private static final Map fieldsByName = new HashMap();
  static {
    for (AttributeField field : EnumSet.allOf(AttributeField.class))
      fieldsByName.put(field.getFieldName(), field);

  }

  private final short thriftId;

  private final String fieldName;

  AttributeField(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  /**
   * Returns null for any id outside 1 to 3, such as 0 or 4. getByThriftId turns that null into an
   * IllegalArgumentException.
   */
  public static AttributeField findByThriftId(int fieldId) {
    switch (fieldId) {
      case 1:
        return NAME;
      case 2:
        return ID;
      case 3:
        return TYPE;
      default:
        return null;
    }
  }

  /**
   * Matches the exact string, so "name" returns NAME while "Name" returns null.
   */
  public static AttributeField findByName(String name) {
    return (AttributeField)fieldsByName.get(name);
  }

  public static AttributeField getByThriftId(int fieldId) {
    AttributeField field = findByThriftId(fieldId);
    if (field == null) {
      throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    }
    return field;
  }

  public String getFieldName() {
    return fieldName;
  }

  public short getThriftFieldId() {
    return thriftId;
  }
}
