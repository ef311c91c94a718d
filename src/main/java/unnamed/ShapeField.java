package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Field identifiers for the Shape struct. Each short is the wire field number, and the string is
 * the field's name.
 */
public enum ShapeField implements TFieldIdEnum {
  SHAPE_ID((short)1, "shapeId"),
  TYPE((short)2, "type"),
  FACTUAL_ID((short)3, "factualId"),
  REPRESENTS((short)4, "represents"),
  CONTAINS((short)5, "contains"),
  ADDRESS_IDS((short)6, "addressIds"),
  FLAGS((short)7, "flags"),
  AREA((short)8, "area"),
  PERIMETER((short)9, "perimeter");

  /**
   * Filled once in the static block from every constant's name, so findByName covers every field.
   */
  private static final Map<String, ShapeField> BY_NAME = new HashMap<String, ShapeField>();

  static {
    for (ShapeField field : EnumSet.allOf(ShapeField.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the field constant that matches fieldId, or null if it is not found.
   */
  public static ShapeField findByThriftId(int fieldId) {
    // These cases must match the ids given to the constants above. For example, 10 or 0 returns
    // null.
    switch(fieldId) {
      case 1: // SHAPE_ID
        return SHAPE_ID;
      case 2: // TYPE
        return TYPE;
      case 3: // FACTUAL_ID
        return FACTUAL_ID;
      case 4: // REPRESENTS
        return REPRESENTS;
      case 5: // CONTAINS
        return CONTAINS;
      case 6: // ADDRESS_IDS
        return ADDRESS_IDS;
      case 7: // FLAGS
        return FLAGS;
      case 8: // AREA
        return AREA;
      case 9: // PERIMETER
        return PERIMETER;
      default:
        return null;
    }
  }

  /**
   * Find the field constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static ShapeField findByThriftIdOrThrow(int fieldId) {
    ShapeField fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the field constant that matches name, or null if it is not found.
   */
  public static ShapeField findByName(String name) {
    return BY_NAME.get(name);
  }

  private final short thriftId;
  private final String fieldName;

  ShapeField(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  public short getThriftFieldId() {
    return thriftId;
  }

  public String getFieldName() {
    return fieldName;
  }
}
