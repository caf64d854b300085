/*
 * Pairs a piece of text with the headwords that match it, in the form Dictionary.lookup returns.
 */
package com.evrivo.morphology.analysis;

import com.evrivo.core.WordItem;

import java.util.LinkedList;

public class MorphologyItem {
    public final String text;
    public final LinkedList<WordItem> words;

    public MorphologyItem(String text, LinkedList<WordItem> words) {
        this.text = text;
        this.words = words;
    }
}
