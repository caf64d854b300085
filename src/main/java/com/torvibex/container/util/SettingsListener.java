/*
 * Bridges preference changes to BroadcastReceivers. One shared change listener looks up the
 * receivers for the changed key and calls each with an Intent whose action is that key. All state
 * is static.
 */
package com.torvibex.container.util;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.torvibex.dictionary.LaunchApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Tells receivers of changes to the preference keys they registered for. */
public class SettingsListener {
    private static final Map<String, List<BroadcastReceiver>> receivers = new HashMap<String, List<BroadcastReceiver>>();
    // Held here: the preferences keep their listeners weakly.
    private static final SharedPreferences.OnSharedPreferenceChangeListener listener = (preferences, key) -> {
        // Receivers are called directly, not through a broadcast.
        if (receivers.containsKey(key))
            for (BroadcastReceiver receiver : receivers.get(key))
                receiver.onReceive(LaunchApplication.getContext(), new Intent(key));
    };

    public static void register(BroadcastReceiver receiver, String key) {
        // Attaching the listener on every register makes sure it is attached before the first
        // receiver needs it.
        PreferenceManager.getDefaultSharedPreferences(LaunchApplication.getContext()).registerOnSharedPreferenceChangeListener(listener);
        if (!receivers.containsKey(key))
            receivers.put(key, new ArrayList<BroadcastReceiver>());
        // A receiver added twice for the same key is called twice.
        receivers.get(key).add(receiver);
    }

    public static void unregister(BroadcastReceiver receiver) {
        // Removes one occurrence per key; emptied lists stay in the map.
        for (List<BroadcastReceiver> registered : receivers.values())
            registered.remove(receiver);
    }
}
