package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Field ids used on the wire for Geometry. They must match the field descriptors and the scheme
 * cases that read them.
 */
public enum GeometryField implements TFieldIdEnum {
  POINT((short) 1, "point"),
  POLYGON((short) 2, "polygon"),
  LINE((short) 3, "line"),
  BUFFER((short) 4, "buffer");

  /**
   * Filled once from all constants and keyed by wire name, e.g. "point" gives POINT.
   */
  private static final Map<String, GeometryField> BY_NAME = new HashMap<String, GeometryField>();

  static {
    for (GeometryField field : EnumSet.allOf(GeometryField.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the field constant that matches fieldId, or null if its not found.
   */
  public static GeometryField findByThriftId(int fieldId) {
    // Returns null for any id outside 1 to 4, e.g. 0 or 5.
    switch (fieldId) {
    case 1: // POINT
      return POINT;
    case 2: // POLYGON
      return POLYGON;
    case 3: // LINE
      return LINE;
    case 4: // BUFFER
      return BUFFER;
    default:
      return null;
    }
  }

  /**
   * Find the field constant that matches fieldId, throwing an exception if it is not found.
   */
  public static GeometryField findByThriftIdOrThrow(int fieldId) {
    GeometryField fields = findByThriftId(fieldId);
    if (fields == null)
      throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the field constant that matches name, or null if its not found.
   */
  public static GeometryField findByName(String name) {
    return BY_NAME.get(name);
  }

  private final short thriftId;
  private final String fieldName;

  GeometryField(short thriftId, String fieldName) {
    this.thriftId = thriftId;
    this.fieldName = fieldName;
  }

  @Override
  public short getThriftFieldId() {
    return thriftId;
  }

  @Override
  public String getFieldName() {
    return fieldName;
  }
}
