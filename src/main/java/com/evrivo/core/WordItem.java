package com.evrivo.core;

/** A row of a list; one without an article is a placeholder, a contents section. */
public class WordItem {
    public interface Preprocessor {
        WordItem process(WordItem item);
    }

    private final int listId;
    private final int index;
    private final String text;
    private final String article;

    public WordItem(int listId, int index, String text, String article) {
        this.listId = listId;
        this.index = index;
        this.text = text;
        this.article = article;
    }

    public int getListId() { return listId; }
    public int getIndex() { return index; }
    public String getText() { return text; }
    public String getArticle() { return article; }

    /** Whether the other item is the same row of the same list. */
    public boolean isSameAs(WordItem other) {
        return other != null && listId == other.listId && index == other.index;
    }

    public boolean isPlaceholder() {
        return article == null;
    }

    @Override
    public String toString() {
        return text;
    }
}
