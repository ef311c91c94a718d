package com.nornera.android.core.base;

/**
 * <h1>Description</h1>
 * Log tags, by the same rule as {@link com.nornera.android.core.log.ClassTags}.
 */
public final class ClassTags
{
    private ClassTags()
    {
    }

    public static String tagFor(Class<?> clazz)
    {
        return com.nornera.android.core.log.ClassTags.forClass(clazz);
    }
}
