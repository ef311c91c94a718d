/*
 * Maps the twelve fields of a place struct to their Thrift ids 1 to 12 and to their field names,
 * so a struct reader can resolve a field by numeric id or by name. The name map is filled once at
 * class initialisation, and lookup by id is a switch. Both return null for unknown input, and
 * findByThriftIdOrThrow turns that null into an IllegalArgumentException.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum FactualPlaceField implements TFieldIdEnum {
    FACTUAL_ID((short)1, "factualId"),
    POINT((short)2, "point"),
    PLACERANK((short)3, "placerank"),
    EXISTENCE((short)4, "existence"),
    ADDRESS_ID((short)5, "addressId"),
    NAME((short)6, "name"),
    COUNTRY((short)7, "country"),
    CHAIN_ID((short)8, "chainId"),
    HOURS((short)9, "hours"),
    CATEGORY_HIERARCHY((short)10, "categoryHierarchy"),
    GEOCODE_CONFIDENCE((short)11, "geocodeConfidence"),
    PLACE_TIME_RANK((short)12, "placeTimeRank");

    private static final Map<String, FactualPlaceField> fieldsByName = new HashMap<>();
    private final short thriftId;
    private final String fieldName;

    static {
        // Keys are the camelCase field names, not the constant names: findByName("placerank")
        // yields PLACERANK, but findByName("PLACERANK") yields null.
        for (FactualPlaceField field : EnumSet.allOf(FactualPlaceField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    FactualPlaceField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Each case must match its constant's short id. A constant added without a case cannot be
     * reached here, and an id such as 13 still returns null.
     */
    public static FactualPlaceField findByThriftId(int thriftId) {
        switch(thriftId) {
            case 1:
                return FACTUAL_ID;
            case 2:
                return POINT;
            case 3:
                return PLACERANK;
            case 4:
                return EXISTENCE;
            case 5:
                return ADDRESS_ID;
            case 6:
                return NAME;
            case 7:
                return COUNTRY;
            case 8:
                return CHAIN_ID;
            case 9:
                return HOURS;
            case 10:
                return CATEGORY_HIERARCHY;
            case 11:
                return GEOCODE_CONFIDENCE;
            case 12:
                return PLACE_TIME_RANK;
            default:
                return null;
        }
    }

    public static FactualPlaceField findByName(String name) {
        return fieldsByName.get(name);
    }

    /**
     * Use this where an unknown id is an error; for example, 0 or 13 throws, with the id in the
     * message.
     */
    public static FactualPlaceField findByThriftIdOrThrow(int thriftId) {
        FactualPlaceField field = findByThriftId(thriftId);
        if(field == null) {
            throw new IllegalArgumentException("Field " + thriftId + " doesn\'t exist!");
        } else {
            return field;
        }
    }

    @Override
    public String getFieldName() {
        return this.fieldName;
    }

    @Override
    public short getThriftFieldId() {
        return this.thriftId;
    }
}
