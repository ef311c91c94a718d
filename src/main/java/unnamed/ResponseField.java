/*
 * Maps Response's two fields between Thrift ids and wire names. findByThriftId switches on 1 and 2
 * and returns null for anything else, while the OrThrow variant throws IllegalArgumentException
 * instead. findByName reads a map that is filled from every constant when the enum class
 * initializes.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum ResponseField implements TFieldIdEnum {
        PLACES((short) 1, "places"),
        GEOGRAPHIES((short) 2, "geographies");

    private static final Map byName = new HashMap();

        static {
                for (ResponseField field : EnumSet.allOf(ResponseField.class)) {
                        byName.put(field.getFieldName(), field);
                }
        }

        /**
         * These cases must stay in step with the constants and with the FIELD_DESC ids in
         * Response, because Response.fieldForId returns this lookup.
         */
        public static ResponseField findByThriftId(int fieldId) {
                switch (fieldId) {
                        case 1:
                                return PLACES;
                        case 2:
                                return GEOGRAPHIES;
                        default:
                                return null;
                }
        }

        public static ResponseField findByThriftIdOrThrow(int fieldId) {
                ResponseField field = findByThriftId(fieldId);
                if (field == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
                return field;
        }

        /**
         * Matches the exact, case-sensitive wire name: "places" finds PLACES, while "PLACES" gives
         * null.
         */
        public static ResponseField findByName(String name) {
                return (ResponseField) byName.get(name);
        }

        private final short thriftId;
        private final String fieldName;

        private ResponseField(short thriftId, String fieldName) {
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
