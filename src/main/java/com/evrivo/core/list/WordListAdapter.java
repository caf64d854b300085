/*
 * Adapts one dictionary list to a ListView. The count and the rows come from the dictionary's
 * visible rows for listId, and each row is a single activated text item. Section rows are bold and
 * contents entries are indented. The text size is read from the settings every time a row is
 * bound.
 */
package com.evrivo.core.list;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.lists.ListType;
import com.torvibex.container.config.AppSettings;

public class WordListAdapter extends BaseAdapter {
    public enum Type { LIST, CUSTOM_LIST }

    protected final Dictionary dictionary;
    protected final int listId;
    private final ListType listType;
    private final AppSettings displayOptions;

    public WordListAdapter(Dictionary dictionary, int listId, ListType listType, AppSettings displayOptions) {
        this.dictionary = dictionary;
        this.listId = listId;
        this.listType = listType;
        this.displayOptions = displayOptions;
    }

    public Type getType() {
        return Type.LIST;
    }

    public Dictionary getDictionary() {
        return dictionary;
    }

    public WordItem getWordItem(int position) {
        // The position is among the visible rows, so it shifts when sections open or close.
        return dictionary.getItem(listId, position);
    }

    /** The row that shows the word, or -1. */
    public int positionOf(WordItem word) {
        // A linear scan comparing list id and item index, costing one dictionary lookup per row.
        for (int i = 0; i < getCount(); i++)
            if (getWordItem(i).isSameAs(word))
                return i;
        return -1;
    }

    @Override
    public int getCount() {
        return dictionary.getCount(listId);
    }

    @Override
    public Object getItem(int position) {
        return getWordItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change when sections are toggled.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given; it must be a TextView from the same layout.
        TextView row = (TextView) (convertView != null ? convertView : LayoutInflater.from(parent.getContext())
                .inflate(android.R.layout.simple_list_item_activated_1, parent, false));
        WordItem item = getWordItem(position);
        // Contents entries are indented under their bold section.
        boolean entry = listType == ListType.PEU_CONTENTS && !item.isPlaceholder();
        // The indent is an em space put in front of the text.
        row.setText(entry ? "\u2003" + item.getText() : item.getText());
        row.setTypeface(null, item.isPlaceholder() ? Typeface.BOLD : Typeface.NORMAL);
        // Read from the preferences on each call, so a changed size shows as rows are rebound.
        row.setTextSize(displayOptions.getListTextSize());
        return row;
    }
}
