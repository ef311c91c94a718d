package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/**
 * Field ids for the hour range struct. Ids 1 and 2 are what identify these fields on the wire.
 */
public enum HourRangeField implements TFieldIdEnum {
        OPEN_MINUTE_OF_DAY((short)1, "openMinuteOfDay"),
        CLOSE_MINUTE_OF_DAY((short)2, "closeMinuteOfDay");

        /**
         * Filled once when the enum class is initialised. It is keyed by the wire field name, not
         * the constant name.
         */
        private static final Map<String, HourRangeField> byName = new HashMap<String, HourRangeField>();

        static {
            for (final HourRangeField field : EnumSet.allOf(HourRangeField.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the field constant that matches fieldId, or null if its not found.
         */
        public static HourRangeField findByThriftId(final int fieldId) {
            // This switch must list the same ids as the constants. An id with no case returns null
            // even if a constant declares it.
            switch (fieldId) {
            case 1: // OPEN_MINUTE_OF_DAY
                return OPEN_MINUTE_OF_DAY;
            case 2: // CLOSE_MINUTE_OF_DAY
                return CLOSE_MINUTE_OF_DAY;
            default:
                return null;
            }
        }

        /**
         * Find the field constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static HourRangeField findByThriftIdOrThrow(final int fieldId) {
            final HourRangeField field = findByThriftId(fieldId);
            if (field == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return field;
        }

        /**
         * Find the field constant that matches name, or null if its not found.
         */
        public static HourRangeField findByName(final String name) {
            // Lookup is exact and case-sensitive. Unknown names return null.
            return byName.get(name);
        }

        private final short thriftFieldId;
        private final String fieldName;

        HourRangeField(final short thriftFieldId, final String fieldName) {
            this.thriftFieldId = thriftFieldId;
            this.fieldName = fieldName;
        }

        @Override
		public String getFieldName() {
            return fieldName;
        }

        @Override
		public short getThriftFieldId() {
            return thriftFieldId;
        }

	}
