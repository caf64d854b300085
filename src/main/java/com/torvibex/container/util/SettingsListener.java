package com.torvibex.container.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torvibex.dictionary.LaunchApplication;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** Tells each receiver of the changes to the preference keys it was registered for; the Intent's action is the key. */
public class SettingsListener {
    private static final Map<BroadcastReceiver, Set<String>> receivers = new HashMap<BroadcastReceiver, Set<String>>();
    // Held here: the preferences keep their listeners weakly.
    private static final SharedPreferences.OnSharedPreferenceChangeListener listener = (preferences, key) -> {
        for (Map.Entry<BroadcastReceiver, Set<String>> entry : new HashMap<BroadcastReceiver, Set<String>>(receivers).entrySet())
            if (entry.getValue().contains(key))
                entry.getKey().onReceive(LaunchApplication.getContext(), new Intent(key));
    };

    public static void register(BroadcastReceiver receiver, String key) {
        PreferenceManager.getDefaultSharedPreferences(LaunchApplication.getContext()).registerOnSharedPreferenceChangeListener(listener);
        Set<String> keys = receivers.get(receiver);
        if (keys == null)
            receivers.put(receiver, keys = new HashSet<String>());
        keys.add(key);
    }

    public static void unregister(BroadcastReceiver receiver) {
        receivers.remove(receiver);
    }
}
