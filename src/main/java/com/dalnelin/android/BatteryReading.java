package com.dalnelin.android;

/**
 * A battery sample: the charge in percent, whether it is charging, and when it was read.
 */
class BatteryReading {
    final int level;
    final boolean charging;
    final long timestamp;

    BatteryReading(int level, boolean charging, long timestamp) {
        this.level = level;
        this.charging = charging;
        this.timestamp = timestamp;
    }
}
