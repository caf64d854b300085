/*
 * Reads two trial notices from the default preferences through the application context. One is a
 * days-left value held by TrialDaysStore, and the other is an end date stored as epoch
 * milliseconds. The single instance holds no state, so every call reads the preferences afresh.
 */
package com.torvibex.security.trial;

import android.preference.PreferenceManager;

import com.torvibex.container.config.TrialDaysStore;
import com.torvibex.dictionary.LaunchApplication;

import java.util.Calendar;

/** The trial notices that the trial service left in the preferences. Nothing here grants a trial. */
public class TrialManager {
    private static final TrialManager instance = new TrialManager();

    public static TrialManager getInstance() {
        return instance;
    }

    public boolean hasDaysLeftNotice() {
        return TrialDaysStore.getDaysLeft(LaunchApplication.getContext()) != null;
    }

    public boolean hasEndDateNotice() {
        // A missing key reads as 0, which is the epoch, so only a positive stored time counts as a
        // notice.
        return getEndDate().getTimeInMillis() > 0;
    }

    public Calendar getEndDate() {
        Calendar date = Calendar.getInstance();
        date.setTimeInMillis(PreferenceManager.getDefaultSharedPreferences(LaunchApplication.getContext())
                .getLong("trial_end_date", 0));
        return date;
    }
}
