/*
 * Builds the share screen from shared text. Every run of letters and apostrophes in the text is
 * looked up in the current dictionary and handed, with the full text, to the share words pane. It
 * reuses the words screen's setup by supplying its own layout. It then wires the translation pane
 * so that stepping back to an earlier word also moves the pane's selection. selectionPending
 * becomes true once setup ends, and the first showTranslation clears it. The open-in-dictionary
 * item posts an open-path action for the shown word before starting the words screen.
 */
package com.torvibex.dictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import com.evrivo.core.WordItem;
import com.evrivo.morphology.analysis.MorphologyItem;
import com.evrivo.translation.path.TranslationPath;
import com.torvibex.container.launch.LaunchActions;

import java.util.LinkedList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import de.pons.dictionaries.R;

/** The share screen: the shared text, its headwords marked, above the article of the one chosen. */
public class ShareActivity extends WordsActivity {
    /**
     * Matches runs of letters and apostrophes: in "don't stop." it finds "don't" and "stop",
     * dropping the space and the period.
     */
    private static final Pattern WORD = Pattern.compile("[\\p{L}']+");
    private ShareWordsFragment shareWords;
    private boolean selectionPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shareWords = (ShareWordsFragment) getFragmentManager().findFragmentById(R.id.share_words);
        translationFragment.setListener(new TranslationFragment.Listener() {
            public void onWordShown(WordItem item) {}

            public void onWordChanged(WordItem item) {
                shareWords.onWordSelected(item);
            }
        });
        // Absent shared text is read as empty, which yields no words and an empty item list for
        // the pane.
        String text = getSharedText() == null ? "" : getSharedText();
        LinkedList<MorphologyItem> items = new LinkedList<MorphologyItem>();
        // Each match is looked up exactly as written, so "An" and "an" are separate lookups, and a
        // repeated word gives one item per occurrence.
        for (Matcher word = WORD.matcher(text); word.find(); )
            items.add(new MorphologyItem(word.group(), getDictionaryManager().getDictionary().lookup(word.group())));
        shareWords.setData(items, text);
        // Set last, once the pane has its data; showTranslation clears it.
        selectionPending = true;
    }

    @Override
    int getLayoutId() {
        return R.layout.share;
    }

    /** Whether the text's first word is still to be selected. */
    boolean isSelectionPending() {
        return selectionPending;
    }

    void showTranslation(MorphologyItem item, boolean scroll) {
        selectionPending = false;
        // Shows the item's first dictionary entry; the translation pane adds nothing to its path
        // when that word is already shown.
        translationFragment.showWord(item.words.getFirst());
        // With scroll, the article's parent view goes back to the top, so a newly chosen word
        // starts at its heading.
        if (scroll)
            ((View) translationFragment.getArticleView().getParent()).scrollTo(0, 0);
    }

    /** "Open in dictionary": the words screen, with the shown word selected. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.open_in_dictionary)
            return super.onOptionsItemSelected(item);
        // The path entry is posted only while a word is shown; from the start page the words
        // screen opens without one.
        if (translationFragment.getWord() != null)
            LaunchActions.Action.OPEN_PATH.post(new TranslationPath.Entry(translationFragment.getWord()));
        startActivity(new Intent(this, WordsActivity.class));
        return true;
    }
}
