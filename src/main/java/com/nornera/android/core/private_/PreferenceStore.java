/*
 * Gives access to the SDK's named SharedPreferences files through one shared instance per
 * application context. Each getEditor call returns a new PreferenceEditor. That editor reads
 * straight from the file and gathers puts in one Editor until apply commits them.
 */
package com.nornera.android.core.private_;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * <h1>Description</h1>
 * Gives editors over the SDK's preference files, one SharedPreferences file per name.
 */
public final class PreferenceStore
{
    private static PreferenceStore instance;

    public static synchronized PreferenceStore getInstance(Context context)
    {
        // The instance is replaced only when a different application context object is passed, so
        // within one process the same store normally comes back.
        if (instance == null || instance.context != context.getApplicationContext())
        {
            instance = new PreferenceStore(context.getApplicationContext());
        }
        return instance;
    }

    private final Context context;

    private PreferenceStore(Context context)
    {
        this.context = context;
    }

    /**
     * Throws IllegalArgumentException for a null or empty file name.
     */
    public PreferenceEditor getEditor(String name)
    {
        if (name == null || name.isEmpty())
        {
            throw new IllegalArgumentException("A preference file needs a name");
        }
        // Editors do not share pending puts, so puts on one editor are invisible to another
        // editor, and to its own getters, until apply.
        return new PreferenceEditor(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    /**
     * Reads one preference file and writes to it. The puts are kept until {@link #apply()};
     * {@link #remove(String)} and {@link #clear()} are written at once.
     */
    public static final class PreferenceEditor
    {
        private final SharedPreferences preferences;
        private SharedPreferences.Editor pending;

        PreferenceEditor(SharedPreferences preferences)
        {
            this.preferences = preferences;
        }

        public String getString(String key)
        {
            return preferences.getString(key, null);
        }

        public String getString(String key, String defaultValue)
        {
            return preferences.getString(key, defaultValue);
        }

        public long getLong(String key, long defaultValue)
        {
            return preferences.getLong(key, defaultValue);
        }

        public boolean getBoolean(String key, boolean defaultValue)
        {
            return preferences.getBoolean(key, defaultValue);
        }

        public boolean contains(String key)
        {
            return preferences.contains(key);
        }

        public PreferenceEditor putString(String key, String value)
        {
            edit().putString(key, value);
            return this;
        }

        public PreferenceEditor putLong(String key, long value)
        {
            edit().putLong(key, value);
            return this;
        }

        public PreferenceEditor putBoolean(String key, boolean value)
        {
            edit().putBoolean(key, value);
            return this;
        }

        /**
         * With nothing pending this does nothing. After apply, the next put starts a new Editor.
         * SharedPreferences.apply updates memory at once and writes to disk in the background.
         */
        public void apply()
        {
            if (pending != null)
            {
                pending.apply();
                pending = null;
            }
        }

        public void remove(String key)
        {
            // Remove and clear use their own Editor, separate from pending puts. So
            // putString("a"), clear() and then apply() leave the file holding only "a".
            preferences.edit().remove(key).apply();
        }

        public void clear()
        {
            preferences.edit().clear().apply();
        }

        private SharedPreferences.Editor edit()
        {
            if (pending == null)
            {
                pending = preferences.edit();
            }
            return pending;
        }
    }
}
