/*
 * Pairs a search query with the headword it led to, as cached and passed on by WordSearch.
 */
package com.evrivo.core.list;

import com.evrivo.core.WordItem;

public class ListResult {
    public final String query;
    public final WordItem word;

    public ListResult(String query, WordItem word) {
        this.query = query;
        this.word = word;
    }
}
