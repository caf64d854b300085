package com.torvibex;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import de.pons.dictionaries.R;

/** The platform action bar is the handheld toolbar, and on wide screens holds the menu. */
public class ActionBarActivity extends Activity {
    public String getSharedText() {
        return getIntent().getStringExtra(Intent.EXTRA_TEXT);
    }

    public void showHandheldToolbar() {
        getActionBar().show();
    }

    public void setupToolbar(Menu menu) {
        for (int i = 0; i < menu.size(); i++)
            menu.getItem(i).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        getActionBar().show();
    }

    public void onHomeShown() {
        setTitle(R.string.app_name);
    }
}
