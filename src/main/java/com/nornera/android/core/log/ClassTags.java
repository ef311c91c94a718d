package com.nornera.android.core.log;

/**
 * <h1>Description</h1>
 * Log tags: the SDK prefix and the class's simple name, cut to the 23 characters Android allows.
 */
public final class ClassTags
{
    private static final String PREFIX = "NorneRa.";
    private static final int MAX_TAG_LENGTH = 23;

    private ClassTags()
    {
    }

    public static String forClass(Class<?> clazz)
    {
        final String tag = PREFIX + clazz.getSimpleName();
        return tag.length() > MAX_TAG_LENGTH ? tag.substring(0, MAX_TAG_LENGTH) : tag;
    }
}
