/*
 * Builds a row of equal-width buttons in a container, one per tab, and recolors them when a tab is
 * selected.
 */
package com.evrivo.branding.tabs;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.List;

/** One button a tab, in the container's order; the selected one is dark. */
public class SimpleTabBar implements TabBar {
    private final ViewGroup container;

    public SimpleTabBar(ViewGroup container, List<Tab> tabs, final OnTabSelectedListener listener) {
        this.container = container;
        for (final Tab tab : tabs) {
            Button button = new Button(container.getContext());
            // The tab id becomes the view id, which is how selectTab finds the button again, so
            // ids should differ between tabs.
            button.setId(tab.id);
            button.setText(tab.title);
            // A click only reports the tab; the coloring waits until selectTab is called.
            button.setOnClickListener(v -> listener.onTabSelected(this, tab));
            // Width 0 with weight 1 splits a horizontal LinearLayout evenly among the buttons.
            container.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void selectTab(Tab tab) {
        for (int i = 0; i < container.getChildCount(); i++) {
            // Every child is cast to Button, so the container must hold nothing but the tab
            // buttons.
            Button button = (Button) container.getChildAt(i);
            boolean selected = button.getId() == tab.id;
            button.setBackgroundColor(selected ? 0xff002c70 : 0xffeaeaea);
            button.setTextColor(selected ? Color.WHITE : 0xff393939);
        }
    }
}
