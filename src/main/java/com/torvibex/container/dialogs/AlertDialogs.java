/*
 * Shows a titled message dialog whose only button is OK, which just closes it.
 */
package com.torvibex.container.dialogs;

import android.app.Activity;
import android.app.AlertDialog;

public class AlertDialogs {
    public static void show(Activity activity, String title, String message) {
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
