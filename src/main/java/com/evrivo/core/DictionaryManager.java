/*
 * Parses the raw dictionary resource on first use and hands the same Dictionary to every caller
 * after that.
 */
package com.evrivo.core;

import com.torvibex.dictionary.LaunchApplication;

import java.io.IOException;
import java.io.InputStream;

import de.pons.dictionaries.R;

/** The app's one dictionary, read on first use. */
public class DictionaryManager {
    private static final DictionaryManager instance = new DictionaryManager();
    private Dictionary dictionary;

    public static DictionaryManager getInstance() {
        return instance;
    }

    public synchronized Dictionary getDictionary() {
        // synchronized keeps two threads from parsing at once. If reading fails, the field stays
        // null and the next call tries again.
        if (dictionary == null) {
            // try-with-resources closes the resource stream both after parsing and on failure.
            try (InputStream data = LaunchApplication.getContext().getResources().openRawResource(R.raw.dictionary)) {
                dictionary = new Dictionary(data);
            } catch (IOException e) {
                throw new IllegalStateException("dictionary data unreadable", e);
            }
        }
        return dictionary;
    }
}
