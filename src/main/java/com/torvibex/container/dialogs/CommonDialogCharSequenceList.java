/*
 * Adds a list of text rows to CommonDialogFragment. The Builder stores the rows in the params, and
 * onBuild turns them into a simple list adapter.
 */
package com.torvibex.container.dialogs;

import android.app.AlertDialog;
import android.text.Spanned;
import android.text.SpannedString;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/** A dialog of text rows; the adapter gets the items as Spanned. */
public class CommonDialogCharSequenceList extends CommonDialogFragment {
    public static class Builder extends CommonDialogFragment.Builder {
        @SuppressWarnings("unchecked")
        public <T extends Builder> T setItems(List<CharSequence> values) {
            // Stores a copy, so later changes to the caller's list don't reach the dialog; null
            // means no rows.
            params.items = values == null ? null : new ArrayList<CharSequence>(values);
            // The unchecked cast lets chained calls keep the caller's builder subclass type.
            return (T) this;
        }
    }

    @Override
    protected void onBuild(AlertDialog.Builder builder) {
        ArrayList<Spanned> rows = new ArrayList<Spanned>();
        if (getParams().getItems() != null)
            for (CharSequence item : getParams().getItems())
                rows.add(new SpannedString(item));
        // No click listener is given for the rows.
        builder.setAdapter(createListAdapter(rows), null);
    }

    protected ArrayAdapter createListAdapter(ArrayList<Spanned> items) {
        return new ArrayAdapter<Spanned>(getActivity(), android.R.layout.simple_list_item_1, items);
    }
}
