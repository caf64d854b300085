package com.torvibex.container.config;

import android.content.Context;
import android.preference.PreferenceManager;

/** The trial's days left, as the trial service stored them, or null. */
public class TrialDaysStore {
    public static String getDaysLeft(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("trial_days_left", null);
    }
}
