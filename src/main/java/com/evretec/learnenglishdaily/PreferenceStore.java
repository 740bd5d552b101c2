package com.evretec.learnenglishdaily;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Store for application settings
 */
public class PreferenceStore {

    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private Context context;

    public PreferenceStore(Context context) {
        this.context = context;
    }

    /**
     * Save a setting to the disk storage
     * @param prefName Name of preference entry
     * @param value Value to save
     */
    public void saveInt(String prefName, int value) {
        // Both methods open the same "application_preferences" file, so keys written by saveInt
        // are read back by getInt.
        preferences = context.getSharedPreferences("application_preferences",
                Context.MODE_PRIVATE);

        editor = preferences.edit();
        editor.putInt(prefName, value);
        // commit() writes synchronously and blocks until the value is on disk; its boolean result
        // is ignored.
        editor.commit();
    }

    /**
     * Retrieve a setting from disk storage
     * @param prefName Name of preference entry
     * @param defValue Default value if preference not found
     * @return Requested preference value
     */
    public int getInt(String prefName, int defValue) {
        preferences = context.getSharedPreferences("application_preferences",
                Context.MODE_PRIVATE);
        // defValue is returned when the key has never been saved.
        return preferences.getInt(prefName, defValue);
    }
}
