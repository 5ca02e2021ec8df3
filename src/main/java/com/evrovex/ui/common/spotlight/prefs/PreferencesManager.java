package com.evrovex.ui.common.spotlight.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, per usage id, whether a spotlight has been shown, in its own SharedPreferences file.
 */
public class PreferencesManager {

    private static final String PREFERENCES_NAME = "spotlight_view_preferences";

    private final SharedPreferences sharedPreferences;

    public PreferencesManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public boolean isDisplayed(String id) {
        return sharedPreferences.getBoolean(id, false);
    }

    public void setDisplayed(String id) {
        sharedPreferences.edit().putBoolean(id, true).apply();
    }
}
