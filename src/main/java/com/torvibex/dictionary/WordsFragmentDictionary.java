/*
 * Drives a searchable word list. Every edit of the search field toggles the clear button and
 * searches the activity's WordSearch, which reports its match back through onWordFound. A match is
 * selected in the list and opened in the translation pane, unless the search ran silently or
 * isWordAllowed rejects the word. Opening a word also moves it to the front of the recently opened
 * words. updateViews rebuilds the list adapter from the current dictionary and reruns the current
 * text as a silent search, so a rebuild selects the nearest word without opening it. Subclasses
 * supply the adapter and the list display.
 */
package com.torvibex.dictionary;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evrivo.core.Dictionary;
import com.evrivo.core.WordItem;
import com.evrivo.core.WordListHost;
import com.evrivo.core.WordSearch;
import com.evrivo.core.list.ItemListView;
import com.evrivo.core.list.WordListAdapter;
import com.evrivo.lists.ListType;
import com.torvibex.ActionBarActivity;
import com.torvibex.container.config.AppSettings;
import com.torvibex.container.utils.KeyboardHelper;

import java.util.LinkedList;

import de.pons.dictionaries.R;

/** A words pane: search field, clear button, auxiliary hint, the words opened, and the word list. */
public abstract class WordsFragmentDictionary extends WordsFragment implements WordListHost {
    protected WordSearch searchContext;
    protected ListType currentListType = ListType.HEADWORD;
    protected EditText searchField;
    protected View clearButton;
    protected View auxiliaryView;
    /**
     * Most recent first, with no duplicates: opening red and then green shows "green, red", and
     * opening red again moves it to the front.
     */
    protected final LinkedList<WordItem> recentItems = new LinkedList<WordItem>();
    protected TextView recentItemsView;
    /**
     * Holds the silent flag of the latest search call for onWordFound, which receives the match
     * without that flag.
     */
    private boolean silent;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Shared with the activity, so every search from this pane runs on the activity's
        // WordSearch.
        searchContext = activity.wordSearch;
        searchField = (EditText) view.findViewById(R.id.search_field);
        clearButton = view.findViewById(R.id.clear);
        auxiliaryView = view.findViewById(R.id.auxiliary);
        recentItemsView = (TextView) view.findViewById(R.id.recent_items);
        // Emptying the text fires the watcher below, which hides the button again.
        clearButton.setOnClickListener(v -> searchField.setText(""));
        searchField.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            public void afterTextChanged(Editable s) {
                // The button is visible only while there is text; the search runs on every edit,
                // including one that empties the field.
                clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                search(s);
            }
        });
        itemList.getView().setOnItemClickListener((parent, row, position, id) -> onWordClick(itemList, position));
        return view;
    }

    protected WordsActivity getMainActivity() {
        return activity;
    }

    protected Dictionary getCurrentDictionary() {
        return activity.getDictionaryManager().getDictionary();
    }

    protected Dictionary getActiveDictionary() {
        return getCurrentDictionary();
    }

    protected AppSettings getDisplayOptions() {
        return AppSettings.getInstance();
    }

    protected abstract WordListAdapter createWordAdapter(ActionBarActivity context, Dictionary dictionary);

    protected WordListAdapter createDefaultAdapter(Dictionary dictionary) {
        return new WordListAdapter(dictionary, dictionary.getListId(), dictionary.getListParams(), getDisplayOptions());
    }

    protected abstract void showList(ListType contentsType, Dictionary dictionary);

    @Override
    protected boolean initFragment() {
        boolean initialized = super.initFragment();
        loadContent();
        return initialized;
    }

    @Override
    protected void loadContent() {
        updateViews();
    }

    /** Shows the main list, the word nearest to the search text selected. */
    protected void updateViews() {
        // A fresh adapter on every call, so earlier list state is dropped; the silent search below
        // then restores the selection.
        itemList.setAdapter(createWordAdapter(activity, getCurrentDictionary()));
        // Silent: the nearest word is selected but not opened.
        search(searchField.getText(), true);
    }

    protected void switchList(ListType listType) {
        currentListType = listType;
        updateViews();
    }

    protected void onWordClick(ItemListView wordList, int position) {
        fetchItem(position, true, true, true);
    }

    @Override
    protected void openWord(WordItem item, boolean forceSendToTranslation) {
        activity.translationFragment.showWord(item);
        // Removing before addFirst keeps one copy of each word, with the latest first.
        recentItems.remove(item);
        recentItems.addFirst(item);
        recentItemsView.setText(TextUtils.join(", ", recentItems));
        // Only the headword list reveals the recent words; in other lists the text is updated but
        // the visibility is left as it is.
        if (currentListType == ListType.HEADWORD)
            recentItemsView.setVisibility(View.VISIBLE);
    }

    @Override
    protected boolean handleKey(int keyCode, KeyEvent keyEvent) {
        // Only Enter is consumed, and it hides the keyboard; other keys return false so the
        // activity can handle them.
        if (keyCode != KeyEvent.KEYCODE_ENTER)
            return false;
        KeyboardHelper.hide(searchField);
        return true;
    }

    @Override
    protected void search(CharSequence query, boolean silent) {
        // Stored even when the query is empty, so the flag from the last call stays in force.
        this.silent = silent;
        // Empty text starts no search, and the previous selection stays.
        if (query.length() > 0)
            searchContext.search(query.toString(), this);
    }

    @Override
    public boolean onWordFound(WordItem word, String token) {
        // Opens the word only for a non-silent search whose word isWordAllowed accepts; otherwise
        // the word is just selected.
        select(word, !silent && isWordAllowed(word, token));
        return true;
    }

    @Override
    void onWordSelected(WordItem word) {
        select(word, true);
    }

    private void select(WordItem word, boolean open) {
        int position = getAdapter().positionOf(word);
        // A word missing from the current adapter gives a negative position and is ignored.
        if (position >= 0)
            fetchItem(position, true, false, open);
    }
}
