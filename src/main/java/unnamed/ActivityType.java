package unnamed;

/**
 * Types of detected user activity.
 */
public enum ActivityType {
  /** No activity could be detected */
  NO_ACTIVITY(0),
  /** The device is stationary */
  STATIONARY(1),
  /** The user is walking */
  WALKING(2),
  /** The user is running */
  RUNNING(3),
  /** The user is in a vehicle */
  IN_VEHICLE(4),
  /** The user is on a bicycle */
  ON_BICYCLE(5);

  private int value;

  private ActivityType(int value) {
    this.value = value;
  }

  /**
   * Maps a stored integer back to its constant. Values outside 0 to 5, such as 6 or -1, return
   * null.
   */
  public static ActivityType findByValue(int value) {
    switch (value) {
      case 0:
        return NO_ACTIVITY;
      case 1:
        return STATIONARY;
      case 2:
        return WALKING;
      case 3:
        return RUNNING;
      case 4:
        return IN_VEHICLE;
      case 5:
        return ON_BICYCLE;
      default:
        return null;
    }
  }

  public int getValue() {
    return value;
  }
}
