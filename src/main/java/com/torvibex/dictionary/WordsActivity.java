/*
 * Hosts the words pane and the translation pane and routes activity-level events to them.
 * Subclasses reuse this setup by returning another layout from getLayoutId. That layout may leave
 * out the words pane, so every use of wordsFragment is guarded against null. Back first unwinds
 * the translation path and leaves the screen only once the path is empty.
 */
package com.torvibex.dictionary;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.evrivo.core.DictionaryManager;
import com.evrivo.core.WordSearch;
import com.torvibex.ActionBarActivity;

import de.pons.dictionaries.R;

/** The words screen: the words pane and the translation pane. */
public class WordsActivity extends ActionBarActivity {
    public WordSearch wordSearch;
    public TranslationFragment translationFragment;
    private WordsFragment wordsFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The words pane takes it while the layout is set.
        wordSearch = new WordSearch(getDictionaryManager().getDictionary());
        // Inflating the layout creates both panes, so the fragment lookups below must come after
        // it.
        setContentView(getLayoutId());
        translationFragment = (TranslationFragment) getFragmentManager().findFragmentById(R.id.translation);
        wordsFragment = (WordsFragment) getFragmentManager().findFragmentById(R.id.words);
    }

    int getLayoutId() {
        return R.layout.words;
    }

    public DictionaryManager getDictionaryManager() {
        return DictionaryManager.getInstance();
    }

    public void showStartPage() {
        translationFragment.initFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go only to the words pane; without a words pane they are dropped.
        if (wordsFragment != null)
            wordsFragment.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The words pane sees the key first; Enter, for example, is consumed there, and any key it
        // returns false for goes to the default handling.
        return wordsFragment != null && wordsFragment.handleKey(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // With an empty path the screen is left as usual; otherwise one back step pops the last
        // word.
        if (translationFragment.goHome())
            super.onBackPressed();
        else
            translationFragment.onReturn();
    }
}
