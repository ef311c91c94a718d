package unnamed;

import org.apache.thrift.TEnum;

/**
 * The numbers are the integer values carried on the wire.
 */
public enum FeatureKind implements TEnum {
  AREA(0),
  BUILDING(1),
  ROAD(2);

  private final int value;

  private FeatureKind(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value.
   */
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static FeatureKind findByValue(int value) { 
    // Any other value, such as 3, returns null.
    switch (value) {
      case 0:
        return AREA;
      case 1:
        return BUILDING;
      case 2:
        return ROAD;
      default:
        return null;
    }
  }
}
