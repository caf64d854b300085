/*
 * Singleton that reads user settings from the default shared preferences on each call, without
 * caching them.
 */
package com.torvibex.container.config;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torvibex.dictionary.LaunchApplication;

public class AppSettings {
    private static final AppSettings instance = new AppSettings();

    public static AppSettings getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(LaunchApplication.getContext());
    }

    public boolean isStatisticsEnabled() {
        // Off unless the user has turned it on.
        return preferences().getBoolean("settings_statistics", false);
    }

    /** In sp; stored as text, as a list preference stores it. */
    public float getListTextSize() {
        // The stored text must parse as a float; with nothing stored, the size is 18.
        return Float.parseFloat(preferences().getString("settings_list_text_size", "18"));
    }
}
