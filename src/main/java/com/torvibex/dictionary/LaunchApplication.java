/*
 * Keeps the running Application in a static field so code without an activity can reach a context.
 * Both getters return null until onCreate has run.
 */
package com.torvibex.dictionary;

import android.app.Application;
import android.content.Context;

public class LaunchApplication extends Application {
    private static LaunchApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static LaunchApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }
}
