package com.dalnelin.engine;

import org.apache.thrift.TEnum;

/**
 * Engine status
 */
public enum EngineState implements TEnum {
  /**
   * These numbers are shared with native code through getValue and fromValue. Renumbering breaks
   * that mapping.
   */
  STOPPED     (0),
  STARTING    (1),
  STARTED     (2),
  STOPPING    (3),
  RESTARTING  (4);

  private final int value;

  EngineState(int value) {
    this.value = value;
  }

  /**
   * Get the integer value of this enum value.
   */
  @Override
  public int getValue() {
    return value;
  }

  /**
   * Find the enum type by its integer value.
   * @return null if the value is not found.
   */
  public static EngineState fromValue(int value) {
    // Values outside 0..4 return null, so a == comparison against any state is false.
    switch (value) {
      case 0:
        return STOPPED;
      case 1:
        return STARTING;
      case 2:
        return STARTED;
      case 3:
        return STOPPING;
      case 4:
        return RESTARTING;
      default:
        return null;
    }
  }

}
