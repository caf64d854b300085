/*
 * Holds one shared instance that answers layout questions from screen sizes and owns the app's
 * single BannerController.
 */
package com.evrivo.branding;

import android.content.res.Configuration;

import com.torvibex.container.BannerController;
import com.torvibex.container.util.DeviceUtil;

public class Branding {
    private static final Branding instance = new Branding();
    private final BannerController bannerController = new BannerController();

    public static Branding getInstance() {
        return instance;
    }

    public boolean isWideScreen(Configuration configuration) {
        // Uses the current width, which changes on rotation, unlike the smallest width that
        // useCompactHighlight relies on through DeviceUtil. At 600dp or more the screen counts as
        // wide.
        return configuration.screenWidthDp >= 600;
    }

    /** Phones mark the words of a shared text more compactly than tablets. */
    public boolean useCompactHighlight() {
        return !DeviceUtil.isTablet();
    }

    public BannerController getBannerController() {
        return bannerController;
    }
}
