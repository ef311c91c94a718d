package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Field identifiers for Tile. The shorts are the wire field numbers used by TILE_ID_FIELD_DESC and
 * FEATURES_FIELD_DESC.
 */
public enum TileField implements TFieldIdEnum {
  TILE_ID((short)1, "tileId"),
  FEATURES((short)2, "features");

  private static final Map<String, TileField> BY_NAME = new HashMap<String, TileField>();

  static {
    for (TileField field : EnumSet.allOf(TileField.class)) {
      BY_NAME.put(field.getFieldName(), field);
    }
  }

  /**
   * Find the field constant that matches fieldId, or null if it is not found.
   */
  public static TileField findByThriftId(int fieldId) {
    // Keep these cases in sync with the constants above. Any other id, such as 3, returns null.
    switch(fieldId) {
      case 1: // TILE_ID
        return TILE_ID;
      case 2: // FEATURES
        return FEATURES;
      default:
        return null;
    }
  }

  /**
   * Find the field constant that matches fieldId, throwing an exception
   * if it is not found.
   */
  public static TileField findByThriftIdOrThrow(int fieldId) {
    TileField fields = findByThriftId(fieldId);
    if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
    return fields;
  }

  /**
   * Find the field constant that matches name, or null if it is not found.
   */
  public static TileField findByName(String name) {
    return BY_NAME.get(name);
  }

  private final short thriftId;
  private final String fieldName;

  TileField(short thriftId, String fieldName) {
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
