/*
 * Maps the three fields of a Thrift struct to their wire ids and field names, so a reader can
 * resolve a field from either its numeric id or its name. Lookup by id goes through a switch, and
 * lookup by name goes through a map that is filled once when the enum class is initialised.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum DayIntervalField implements TFieldIdEnum {
    DAY((short)1, "day"),
    LOCAL_OPEN_INTERVAL_OF_DAY((short)2, "localOpenIntervalOfDay"),
    LOCAL_CLOSE_INTERVAL_OF_DAY((short)3, "localCloseIntervalOfDay");

    private static final Map<String, DayIntervalField> fieldsByName = new HashMap<>();
    private final short thriftId;
    private final String fieldName;

    static {
        // Runs after every constant is constructed, so allOf sees all three; a duplicated
        // fieldName would overwrite the earlier entry.
        for (DayIntervalField field : EnumSet.allOf(DayIntervalField.class)) {
            fieldsByName.put(field.getFieldName(), field);
        }
    }

    DayIntervalField(short thriftId, String fieldName) {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }

    /**
     * Returns null for any id outside 1 to 3, and the cases must be kept in step with the
     * constants by hand.
     */
    public static DayIntervalField findByThriftId(int thriftId) {
        switch(thriftId) {
            case 1:
                return DAY;
            case 2:
                return LOCAL_OPEN_INTERVAL_OF_DAY;
            case 3:
                return LOCAL_CLOSE_INTERVAL_OF_DAY;
            default:
                return null;
        }
    }

    public static DayIntervalField findByName(String name) {
        return fieldsByName.get(name);
    }

    public static DayIntervalField findByThriftIdOrThrow(int thriftId) {
        DayIntervalField field = findByThriftId(thriftId);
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
