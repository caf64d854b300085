package com.evrivo.translation.path;

import com.evrivo.core.WordItem;

import java.util.LinkedList;

/** The words a translation pane has shown, the current one last. */
public class TranslationPath extends LinkedList<TranslationPath.Entry> {
    public static class Entry extends WordItem {
        public Entry(WordItem word) {
            super(word.getListId(), word.getIndex(), word.getText(), word.getArticle());
        }
    }
}
