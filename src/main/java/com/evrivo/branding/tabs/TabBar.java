package com.evrivo.branding.tabs;

public interface TabBar {
    class Tab {
        public final int id;
        public final String title;

        public Tab(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    interface OnTabSelectedListener {
        void onTabSelected(TabBar controller, Tab item);
    }

    /** Marks the tab as the selected one; the listener is not told. */
    void selectTab(Tab tab);
}
