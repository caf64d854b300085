package com.torvibex.container.analytics;

/** Stand-in for the statistics service: sends nothing, and counts the flushes asked of it. */
public class Analytics {
    private static final Analytics instance = new Analytics();
    public int flushes;

    public static Analytics getInstance() { return instance; }

    public void flush() { flushes++; }
}
