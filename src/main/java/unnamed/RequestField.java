/*
 * Maps the fourteen Request fields between their Thrift ids and their wire names. Lookup by id
 * goes through a fixed switch. It returns null for ids outside 1 to 14, while the OrThrow variant
 * throws instead. Lookup by name uses a map that is filled once when the enum class initializes.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Field ids and wire names for the Request struct. The ids are wire tags, so changing one makes
 * existing encoded data decode into the wrong field.
 */
public enum RequestField implements TFieldIdEnum {
        TIME((short) 1, "time"),
        LATITUDE((short) 2, "latitude"),
        LONGITUDE((short) 3, "longitude"),
        LL_ACCURACY((short) 4, "llAccuracy"),
        ALTITUDE((short) 5, "altitude"),
        ALT_ACCURACY((short) 6, "altAccuracy"),
        MPS((short) 7, "mps"),
        BEARING((short) 8, "bearing"),
        DEVICE_ORIENTATION((short) 9, "deviceOrientation"),
        SSID((short) 10, "ssid"),
        BSSID((short) 11, "bssid"),
        DAY_OF_WEEK((short) 12, "dayOfWeek"),
        MINUTES_SINCE_MIDNIGHT((short) 13, "minutesSinceMidnight"),
        ACTIVITY((short) 14, "activity");

    /**
     * Keyed by wire name, such as "llAccuracy". The static block below fills it, and after that it
     * is only read.
     */
    private static final Map byName = new HashMap();

        static {
                // This runs after all constants exist, because enum constants are initialized
                // before the later static initializers. If two constants shared a name, the later
                // constant would win.
                for (RequestField field : EnumSet.allOf(RequestField.class)) {
                        byName.put(field.getFieldName(), field);
                }
        }

        /**
         * The switch must list every constant, or a new constant cannot be found by id. For
         * example, findByThriftId(14) returns ACTIVITY, while findByThriftId(15) returns null.
         */
        public static RequestField findByThriftId(int fieldId) {
                switch (fieldId) {
                        case 1:
                                return TIME;
                        case 2:
                                return LATITUDE;
                        case 3:
                                return LONGITUDE;
                        case 4:
                                return LL_ACCURACY;
                        case 5:
                                return ALTITUDE;
                        case 6:
                                return ALT_ACCURACY;
                        case 7:
                                return MPS;
                        case 8:
                                return BEARING;
                        case 9:
                                return DEVICE_ORIENTATION;
                        case 10:
                                return SSID;
                        case 11:
                                return BSSID;
                        case 12:
                                return DAY_OF_WEEK;
                        case 13:
                                return MINUTES_SINCE_MIDNIGHT;
                        case 14:
                                return ACTIVITY;
                        default:
                                return null;
                }
        }

        /**
         * Meant for callers that treat an unknown id as an error. For example,
         * findByThriftIdOrThrow(0) throws IllegalArgumentException with the message "Field 0
         * doesn't exist!".
         */
        public static RequestField findByThriftIdOrThrow(int fieldId) {
                RequestField field = findByThriftId(fieldId);
                if (field == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
                return field;
        }

        /**
         * Matches the exact, case-sensitive wire name rather than the constant name. For example,
         * "llAccuracy" finds LL_ACCURACY, while "LL_ACCURACY" gives null.
         */
        public static RequestField findByName(String name) {
                return (RequestField) byName.get(name);
        }

        private final short thriftId;
        private final String fieldName;

        private RequestField(short thriftId, String fieldName) {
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
