/*
 * Loads the dictionary text into word lists and serves their rows, section states and headword
 * searches. The constructor reads every list once. rows() then gives each list's visible rows,
 * which for a contents list depend on the set of uncovered section indexes. uncoverItem and reset
 * change that set and drop the cached rows, so the next read rebuilds them. Positions passed in
 * are positions among the visible rows, while WordItem indexes are positions in the full item
 * list.
 */
package com.evrivo.core;

import com.evrivo.jni.engine.results.ItemState;
import com.evrivo.jni.engine.results.UncoverResult;
import com.evrivo.lists.ListType;
import com.evrivo.wrappers.engine.JNIEngine;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The lists of the data: "=TYPE" starts a list of that ListType. HEADWORD lines are sorted "word TAB
 * article"; contents lines are sections and, under each, tab-led entries naming a headword, shown
 * only while the section is uncovered.
 */
public class Dictionary {

    public static class WordList {
        final ListType listType;
        final List<WordItem> items = new ArrayList<WordItem>();
        /**
         * Holds the item indexes of the sections that are open.
         */
        final Set<Integer> uncovered = new HashSet<Integer>();
        /** The contents rows shown, built on demand and dropped when a section is covered or uncovered. */
        private List<WordItem> rows;

        WordList(ListType listType) {
            this.listType = listType;
        }

        public JNIEngine.eWordListType getType() {
            // Only HEADWORD lists are NORMAL; every other type is CUSTOM and has sections.
            return listType == ListType.HEADWORD ? JNIEngine.eWordListType.NORMAL : JNIEngine.eWordListType.CUSTOM;
        }

        List<WordItem> rows() {
            if (getType() == JNIEngine.eWordListType.NORMAL)
                return items;
            if (rows != null)
                return rows;
            rows = new ArrayList<WordItem>();
            // Example: items [S0, e1, e2, S3, e4] with uncovered {3} give rows [S0, S3, e4].
            // Entries before any section stay hidden because open starts false.
            boolean open = false;
            for (WordItem item : items) {
                if (item.isPlaceholder())
                    open = uncovered.contains(item.getIndex());
                if (open || item.isPlaceholder())
                    rows.add(item);
            }
            return rows;
        }
    }

    private final List<WordList> lists = new ArrayList<WordList>();
    private int current;

    public Dictionary(InputStream data) throws IOException {
        // Headword articles are kept by text so that later contents entries can borrow them. This
        // only works when the HEADWORD list comes before the contents lists in the data.
        Map<String, String> articles = new HashMap<String, String>();
        BufferedReader reader = new BufferedReader(new InputStreamReader(data, "UTF-8"));
        WordList list = null;
        for (String line; (line = reader.readLine()) != null; ) {
            if (line.startsWith("=")) {
                // The header must name a ListType constant exactly, or valueOf throws. The data
                // must start with such a header before any item line.
                lists.add(list = new WordList(ListType.valueOf(line.substring(1).trim())));
                continue;
            }
            if (line.trim().isEmpty())
                continue;
            String text = line.trim();
            String article = null;
            if (list.listType == ListType.HEADWORD) {
                // A headword line needs a tab between the word and the article. A repeated word
                // leaves its last article in the map.
                String[] fields = text.split("\t", 2);
                text = fields[0];
                articles.put(text, article = fields[1]);
            } else if (line.startsWith("\t")) {
                article = articles.get(text);
            }
            // The item's index is its place among all items of its list, not among the visible
            // rows.
            list.items.add(new WordItem(lists.size() - 1, list.items.size(), text, article));
        }
    }

    public void reset() {
        // Returns to the first list and closes every section.
        current = 0;
        for (WordList list : lists) {
            list.uncovered.clear();
            list.rows = null;
        }
    }

    public void selectList(int index) {
        current = index;
    }

    public int getCurrentListIndex() {
        return current;
    }

    public WordList getWordList() {
        return lists.get(current);
    }

    public int getListId() {
        return current;
    }

    public ListType getListParams() {
        return getWordList().listType;
    }

    /** The index of the first list of the type, or -1. */
    public int findList(ListType type) {
        for (int i = 0; i < lists.size(); i++)
            if (lists.get(i).listType == type)
                return i;
        return -1;
    }

    public int getCount(int listId) {
        // Counts the visible rows, so a contents list grows and shrinks as its sections open and
        // close.
        return lists.get(listId).rows().size();
    }

    public WordItem getItem(int listId, int position) {
        return lists.get(listId).rows().get(position);
    }

    public int getItemState(int listId, int position) {
        WordItem item = getItem(listId, position);
        if (!item.isPlaceholder())
            return ItemState.REGULAR;
        return lists.get(listId).uncovered.contains(item.getIndex()) ? ItemState.UNCOVERED : ItemState.COVERED;
    }

    /** Toggles the section at the position of the current list. */
    public int uncoverItem(int position) {
        WordList list = getWordList();
        // The position refers to the current list's visible rows as they were before the toggle.
        WordItem item = list.rows().get(position);
        if (!item.isPlaceholder())
            return UncoverResult.NONE;
        // Dropping the cache makes the next rows() call show or hide the section's entries.
        list.rows = null;
        if (list.uncovered.remove(item.getIndex()))
            return UncoverResult.COVERED;
        list.uncovered.add(item.getIndex());
        return UncoverResult.UNCOVERED;
    }

    private List<WordItem> headwords() {
        // Needs a HEADWORD list; with none, findList gives -1 and get fails.
        return lists.get(findList(ListType.HEADWORD)).items;
    }

    /** The headword nearest to the query: the first not before it, else the last. */
    public WordItem search(String query) {
        List<WordItem> words = headwords();
        // This is a lower-bound binary search, so the headwords must be sorted case-insensitively
        // and the list must not be empty. With [apple, bear, cat], the query "b" gives bear. The
        // query "zebra" gives cat, because high starts at the last index.
        int low = 0, high = words.size() - 1;
        while (low < high) {
            int middle = (low + high) / 2;
            if (words.get(middle).getText().compareToIgnoreCase(query) < 0)
                low = middle + 1;
            else
                high = middle;
        }
        return words.get(low);
    }

    /** The headwords written as the word, in any case. */
    public LinkedList<WordItem> lookup(String word) {
        LinkedList<WordItem> found = new LinkedList<WordItem>();
        // Scans every headword, so repeated words all come back, in file order.
        for (WordItem item : headwords())
            if (item.getText().equalsIgnoreCase(word))
                found.add(item);
        return found;
    }
}
