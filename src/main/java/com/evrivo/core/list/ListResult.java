package com.evrivo.core.list;

import com.evrivo.core.WordItem;

/** A search's query and the headword nearest to it. */
public class ListResult {
    public final String query;
    public final WordItem word;

    public ListResult(String query, WordItem word) {
        this.query = query;
        this.word = word;
    }
}
