/*
 * Names the fields of the Features struct; its only constant is FEATURES, with Thrift id 1 and
 * name "features". findByThriftId looks a field up by numeric id, findByThriftIdOrThrow makes an
 * unknown id an error, and findByName uses the BY_NAME map. BY_NAME is filled once, when the class
 * loads, from every constant.
 */
package unnamed;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

/** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
public enum FeaturesField
implements TFieldIdEnum
{
    FEATURES((short) 1, "features");

    /**
     * This map is filled by the static block below. Declared after the constants, it is already
     * initialized when that block runs.
     */
    private static final Map BY_NAME = new HashMap();
    private final short thriftId;
    private final String fieldName;

    /**
     * Every id other than 1 returns null rather than throwing.
     */
    public static FeaturesField findByThriftId(int fieldId)
    {
        switch(fieldId) {
            case 1:
                return FEATURES;
            default:
                return null;
        }
    }

    public static FeaturesField findByThriftIdOrThrow(int fieldId)
    {
        // For example, an id of 7 fails with the message "Field 7 doesn't exist!".
        FeaturesField fields = findByThriftId(fieldId);
        if (fields == null)
            throw new IllegalArgumentException((new StringBuilder()).append("Field ").append(fieldId).append(" doesn't exist!").toString());
        else
            return fields;
    }

    public static FeaturesField findByName(String name)
    {
        return (FeaturesField)BY_NAME.get(name);
    }

    @Override
    public short getThriftFieldId()
    {
        return thriftId;
    }

    @Override
    public String getFieldName()
    {
        return fieldName;
    }

    static
    {
        FeaturesField field;
        // The loop's update clause puts each constant into BY_NAME only after the body has
        // assigned it.
        for(Iterator iterator = EnumSet.allOf(FeaturesField.class).iterator(); iterator.hasNext(); BY_NAME.put(field.getFieldName(), field))
            field = (FeaturesField)iterator.next();

    }

    private FeaturesField(short thriftId, String fieldName)
    {
        this.thriftId = thriftId;
        this.fieldName = fieldName;
    }
}
