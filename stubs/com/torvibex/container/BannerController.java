package com.torvibex.container;

import android.view.View;

/** Stand-in for the ad banner: shows no ad, and keeps the view it was last set up beside. */
public class BannerController {
    public View anchor;

    public void setup(boolean show, View anchor) { this.anchor = show ? anchor : null; }
}
