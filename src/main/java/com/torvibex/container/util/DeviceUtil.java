/*
 * Decides on tablet layout from the smallest screen width, so the answer stays the same across
 * rotation; 600dp or more counts as a tablet.
 */
package com.torvibex.container.util;

import com.torvibex.dictionary.LaunchApplication;

public class DeviceUtil {
    public static boolean isTablet() {
        return LaunchApplication.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
