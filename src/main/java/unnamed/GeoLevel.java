package unnamed;

import org.apache.thrift.TEnum;

public enum GeoLevel implements TEnum {
  Country(0),
  Region(1),
  Postcode(2),
  MSA(3),
  DMA(4),
  CensusBlock(5),
  CensusBlockGroup(6);

  /**
   * This is the value exchanged on the wire. findByValue must map every constant's value back to
   * it.
   */
  private final int value;

  private GeoLevel(int value) {
    this.value = value;
  }

  /**
   * Finds the level by its integer value.
   * @return null if the value is not found.
   */
  public static GeoLevel findByValue(int value) {
    switch (value) {
      case 0:
        return Country;
      case 1:
        return Region;
      case 2:
        return Postcode;
      case 3:
        return MSA;
      case 4:
        return DMA;
      case 5:
        return CensusBlock;
      case 6:
        return CensusBlockGroup;
      default:
        return null;
    }
  }

  public int getValue() {
    return value;
  }
}
