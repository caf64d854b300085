/*
 * Thin wrapper that lets callers drive a ListView in WordListAdapter terms: adapter access, saved
 * scroll state, checked rows and scrolling.
 */
package com.evrivo.core.list;

import android.os.Parcelable;
import android.view.View;
import android.widget.ListView;

import com.evrivo.core.WordItem;

public class ItemListView {
    private final ListView view;

    private ItemListView(ListView view) {
        this.view = view;
    }

    public static ItemListView wrap(View view) {
        // The view must be a ListView, or the cast throws.
        return new ItemListView((ListView) view);
    }

    public ListView getView() {
        return view;
    }

    public WordListAdapter getAdapter() {
        // Assumes that the adapter set on the view is a WordListAdapter.
        return (WordListAdapter) view.getAdapter();
    }

    public void setAdapter(WordListAdapter adapter) {
        view.setAdapter(adapter);
    }

    public Parcelable saveState() {
        return view.onSaveInstanceState();
    }

    public void restoreState(Parcelable state) {
        view.onRestoreInstanceState(state);
    }

    public Object getItem(int position) {
        return getAdapter().getItem(position);
    }

    public void setItemState(int position, boolean checked) {
        view.setItemChecked(position, checked);
    }

    public void select(int position) {
        // Jumps to the row at once, while show below scrolls there with animation.
        view.setSelection(position);
    }

    public void show(int position) {
        view.smoothScrollToPosition(position);
    }

    public void setMode(int choiceMode) {
        view.setChoiceMode(choiceMode);
    }

    public void highlight(WordItem item) {
        int position = getAdapter().positionOf(item);
        // Checking only takes effect when the choice mode set through setMode allows it. A word
        // that is not among the rows gives -1 and leaves the list as it is.
        if (position >= 0)
            view.setItemChecked(position, true);
    }
}
