package com.torvibex.container.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.torvibex.dictionary.LaunchApplication;

import java.util.ArrayList;
import java.util.List;

/** Tells receivers of changes to the preference keys they registered for; the Intent's action is the key. */
public class SettingsListener {
    private static final List<Pair<BroadcastReceiver, String>> receivers = new ArrayList<Pair<BroadcastReceiver, String>>();
    // Held here: the preferences keep their listeners weakly.
    private static final SharedPreferences.OnSharedPreferenceChangeListener listener = (preferences, key) -> {
        for (Pair<BroadcastReceiver, String> receiver : receivers)
            if (receiver.second.equals(key))
                receiver.first.onReceive(LaunchApplication.getContext(), new Intent(key));
    };

    public static void register(BroadcastReceiver receiver, String key) {
        PreferenceManager.getDefaultSharedPreferences(LaunchApplication.getContext()).registerOnSharedPreferenceChangeListener(listener);
        receivers.add(Pair.create(receiver, key));
    }

    public static void unregister(BroadcastReceiver receiver) {
        receivers.removeIf(registered -> registered.first == receiver);
    }
}
