/*
 * Maps each Place field to its Thrift field id and its wire name, so a protocol reader or writer
 * can go from an id or a name to the matching constant and back. Id lookups use a fixed switch.
 * Name lookups use a map filled once when the enum class loads. Both kinds of lookup return null
 * for unknown input, and findByThriftIdOrThrow wraps the id lookup for callers that treat an
 * unknown id as an error.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum PlaceField implements TFieldIdEnum {
        FACTUAL_ID((short)1, "factualId"),
        NAME((short)2, "name"),
        CATEGORY_IDS((short)3, "categoryIds"),
        CHAIN_ID((short)4, "chainId"),
        /**
         * Ids jump from 4 to 6 and no constant has id 5, so findByThriftId(5) returns null and
         * findByThriftIdOrThrow(5) throws.
         */
        LATITUDE((short)6, "latitude"),
        LONGITUDE((short)7, "longitude"),
        DISTANCE((short)8, "distance"),
        SCORE((short)9, "score"),
        MET_THRESHOLD((short)10, "metThreshold"),
        PARENT_ID((short)11, "parentId"),
        HOURS((short)12, "hours"),
        COUNTRY((short)13, "country"),
        HAS_SHAPE((short)14, "hasShape");

        /**
         * Keyed by the camelCase wire name rather than the constant name, so
         * findByName("factualId") returns FACTUAL_ID while findByName("FACTUAL_ID") returns null.
         */
        private static final Map<String, PlaceField> byName = new HashMap<String, PlaceField>();

        static {
            // Enum constants are initialized before the rest of the static state, so by the time
            // this loop runs all thirteen constants exist and every one is in the map before any
            // lookup.
            for (final PlaceField field : EnumSet.allOf(PlaceField.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the field constant that matches fieldId, or null if its not found.
         */
        public static PlaceField findByThriftId(final int fieldId) {
            switch (fieldId) {
            case 1: // FACTUAL_ID
                return FACTUAL_ID;
            case 2: // NAME
                return NAME;
            case 3: // CATEGORY_IDS
                return CATEGORY_IDS;
            case 4: // CHAIN_ID
                return CHAIN_ID;
            case 6: // LATITUDE
                return LATITUDE;
            case 7: // LONGITUDE
                return LONGITUDE;
            case 8: // DISTANCE
                return DISTANCE;
            case 9: // SCORE
                return SCORE;
            case 10: // MET_THRESHOLD
                return MET_THRESHOLD;
            case 11: // PARENT_ID
                return PARENT_ID;
            case 12: // HOURS
                return HOURS;
            case 13: // COUNTRY
                return COUNTRY;
            case 14: // HAS_SHAPE
                return HAS_SHAPE;
            default:
                return null;
            }
        }

        /**
         * Find the field constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static PlaceField findByThriftIdOrThrow(final int fieldId) {
            final PlaceField field = findByThriftId(fieldId);
            // Turns the null from findByThriftId into an IllegalArgumentException whose message
            // carries the rejected id.
            if (field == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return field;
        }

        /**
         * Find the field constant that matches name, or null if its not found.
         */
        public static PlaceField findByName(final String name) {
            return byName.get(name);
        }

        private final short thriftFieldId;
        private final String fieldName;

        PlaceField(final short thriftFieldId, final String fieldName) {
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
