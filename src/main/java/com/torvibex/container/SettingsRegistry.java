/*
 * Shared fan-out point for download events. The singleton is itself the DownloadListener, and it
 * passes each event to every listener registered on it.
 */
package com.torvibex.container;

import java.util.LinkedHashSet;
import java.util.Set;

import shdd.android.components.httpdownloader.DownloadListener;
import shdd.android.components.httpdownloader.DownloadTask;

/** Passes download events to the listeners registered here. */
public class SettingsRegistry implements DownloadListener {
    private static final SettingsRegistry instance = new SettingsRegistry();
    /**
     * LinkedHashSet keeps the registration order for delivery and ignores a listener registered
     * twice.
     */
    private final Set<DownloadListener> listeners = new LinkedHashSet<DownloadListener>();

    public static SettingsRegistry getInstance() {
        return instance;
    }

    public void register(DownloadListener listener) {
        listeners.add(listener);
    }

    public void unregister(DownloadListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onDownloadEvent(DownloadTask task, Event event) {
        // Delivery is synchronous, on the caller's thread.
        for (DownloadListener listener : listeners)
            listener.onDownloadEvent(task, event);
    }
}
