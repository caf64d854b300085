/*
 * Looks up a string resource by its name at run time through the application context, so it works
 * outside any activity. The name must match a string in the app's own package.
 */
package com.torvibex.container.utils;

import android.content.Context;

import com.torvibex.dictionary.LaunchApplication;

/** A string resource by its name. */
public class LocalizedStrings {
    public static String get(String name) {
        Context context = LaunchApplication.getContext();
        return context.getString(context.getResources().getIdentifier(name, "string", context.getPackageName()));
    }
}
