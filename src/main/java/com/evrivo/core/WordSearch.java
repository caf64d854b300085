/*
 * Wraps Dictionary.search with a per-query cache. It also remembers the last query and callback so
 * that refresh can replay them. Callbacks run synchronously inside search.
 */
package com.evrivo.core;

import com.evrivo.core.list.ListResult;

import java.util.HashMap;
import java.util.Map;

/** Searches the headwords, caching results by query; apply hands the word found to the listener. */
public class WordSearch {
    public interface Listener {
        boolean onWordFound(WordItem word, String message);

        void onWordUpdated(WordItem item);
    }

    /** Decides on tablets whether a found word may be opened; null allows none there. */
    public WordListHost wordFilter;

    private final Dictionary dictionary;
    private final Map<String, ListResult> cache = new HashMap<String, ListResult>();
    private Listener listener;
    private String lastQuery;
    private ListCallback lastCallback;

    public WordSearch(Dictionary dictionary) {
        this.dictionary = dictionary;
    }

    public Listener getListener() {
        return listener;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void search(String query, ListCallback callback) {
        lastQuery = query;
        lastCallback = callback;
        // A cached result is reused even if the dictionary changed since it was stored; resetCache
        // clears all entries.
        ListResult result = cache.get(query);
        if (result == null)
            cache.put(query, result = new ListResult(query, dictionary.search(query)));
        callback.onListResult(result);
    }

    public void apply(ListResult result) {
        if (listener != null)
            listener.onWordFound(result.word, result.query);
    }

    public void resetCache() {
        cache.clear();
    }

    public void refresh() {
        // Does nothing before the first search. Otherwise it answers from the cache unless
        // resetCache has run.
        if (lastCallback != null)
            search(lastQuery, lastCallback);
    }
}
