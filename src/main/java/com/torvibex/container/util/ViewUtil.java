/*
 * Removes the view with the given id from its parent, and does nothing when root has no such view.
 */
package com.torvibex.container.util;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {
    public static void remove(int id, View root) {
        View view = root.findViewById(id);
        if (view != null)
            ((ViewGroup) view.getParent()).removeView(view);
    }
}
