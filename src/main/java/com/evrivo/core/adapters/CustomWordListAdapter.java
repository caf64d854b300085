/*
 * Base for adapters of sectioned lists. It adds the row state that tells entries apart from
 * covered and uncovered sections, and subclasses supply the list host.
 */
package com.evrivo.core.adapters;

import com.evrivo.core.Dictionary;
import com.evrivo.core.WordListHost;
import com.evrivo.core.WordSearch;
import com.evrivo.core.list.WordListAdapter;
import com.evrivo.lists.ListType;
import com.torvibex.container.config.AppSettings;

public abstract class CustomWordListAdapter extends WordListAdapter {

    public CustomWordListAdapter(WordSearch searchContext, Dictionary dictionary, int listId, ListType listParams, AppSettings displayOptions) {
        super(dictionary, listId, listParams, displayOptions);
    }

    public abstract WordListHost getListHost();

    @Override
    public Type getType() {
        return Type.CUSTOM_LIST;
    }

    public int getItemState(int position) {
        // Returns an ItemState constant for the row at this position among the visible rows.
        return dictionary.getItemState(listId, position);
    }
}
