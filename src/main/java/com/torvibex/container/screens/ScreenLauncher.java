/*
 * Starts another screen of the app through an implicit intent built from the package name and the
 * screen.
 */
package com.torvibex.container.screens;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import com.torvibex.container.products.Product;

public class ScreenLauncher {
    /** Starts the screen's Intent, action PACKAGE.SCREEN, with the product id. */
    public static void open(Fragment from, Activity activity, Screen screen, Product product) {
        // The product must not be null, and only its id travels in the extra.
        Intent intent = new Intent(activity.getPackageName() + "." + screen.name()).putExtra("product", product.id);
        // Starts the screen through the fragment when one is given, otherwise through the
        // activity.
        if (from != null)
            from.startActivity(intent);
        else
            activity.startActivity(intent);
    }
}
