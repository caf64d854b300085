package com.torvibex.container.config;

import android.content.Context;
import android.preference.PreferenceManager;

/** The trial's days left, as stored by the trial service, or null. */
public class TrialDaysStore {
    public static String getDaysLeft(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString("trial_days_left", null);
    }
}
