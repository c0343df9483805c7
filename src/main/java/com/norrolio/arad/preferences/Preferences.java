/*
 * Reads go straight to SharedPreferences. Puts gather in one Editor, made on first use, which
 * flush commits and then drops, so nothing put is stored until flush runs.
 */
package com.norrolio.arad.preferences;

import android.content.SharedPreferences;

/**
 * The app's key-value settings; puts are chained and written by flush().
 */
public class Preferences {

    private final SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    public Preferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /**
     * The stored text, or "" when there is none.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public Preferences putString(String key, String value) {
        editor().putString(key, value);
        return this;
    }

    public Preferences putBoolean(String key, boolean value) {
        editor().putBoolean(key, value);
        return this;
    }

    public void flush() {
        // commit writes at once, and its boolean result is discarded.
        editor().commit();
        // Dropping the editor makes the next put start a fresh edit() rather than reuse the
        // committed one.
        editor = null;
    }

    private SharedPreferences.Editor editor() {
        if (editor == null) {
            editor = preferences.edit();
        }
        return editor;
    }
}
