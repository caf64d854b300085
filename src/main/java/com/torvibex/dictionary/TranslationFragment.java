/*
 * Shows one dictionary word at a time in an article view and records each newly shown word at the
 * end of a path, so back steps walk that path in reverse. The host must be a WordsActivity, which
 * receives the title and the home notice. The optional listener hears every shown word and,
 * separately, each return to an earlier one. initFragment empties the path and shows the start
 * page; it runs when the view is created, after the article view has been found. The back button,
 * and the host's back key while the path is non-empty, both go through onReturn.
 */
package com.torvibex.dictionary;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evrivo.branding.Branding;
import com.evrivo.core.WordItem;
import com.evrivo.translation.path.TranslationPath;

import de.pons.dictionaries.R;

/** Shows a word's article and keeps the path of words shown; an empty path shows the start page. */
public class TranslationFragment extends Fragment {
    /**
     * onWordShown fires for every word put on screen, returns included; onWordChanged fires only
     * when onReturn steps back to an earlier word, after onWordShown.
     */
    public interface Listener {
        void onWordShown(WordItem item);

        void onWordChanged(WordItem item);
    }

    protected WordsActivity activity;
    private final TranslationPath path = new TranslationPath();
    private Listener listener;
    private ArticleView article;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Any host that is not a WordsActivity fails this cast.
        this.activity = (WordsActivity) activity;
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.translation, container, false);
        article = (ArticleView) view.findViewById(R.id.article);
        view.findViewById(R.id.back).setOnClickListener(v -> onReturn());
        // Must follow the article lookup, because initFragment writes the start page into the
        // article view.
        initFragment();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isBannerAllowed())
            Branding.getInstance().getBannerController().setup(true, view);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public ArticleView getArticleView() {
        return article;
    }

    public WordItem getWord() {
        return path.peekLast();
    }

    /** Adds the word to the path and shows it, unless it is shown. */
    public void showWord(WordItem word) {
        // Repeating the shown word adds no entry: showing apple, apple, tree leaves the path
        // apple, tree, so one back step returns to apple.
        if (!word.isSameAs(getWord())) {
            path.add(new TranslationPath.Entry(word));
            show(word);
        }
    }

    private void show(WordItem word) {
        article.setText(word.getText() + "\n\n" + word.getArticle());
        activity.setTitle(word.getText());
        if (listener != null)
            listener.onWordShown(word);
    }

    /** Whether the path is empty. */
    boolean goHome() {
        return path.isEmpty();
    }

    void initFragment() {
        path.clear();
        article.setText(R.string.start_page);
        activity.onHomeShown();
    }

    void onReturn() {
        // Drops the current word, and the word below it is shown again without being re-added, so
        // each call shrinks the path by one. For example, the path water, light becomes water,
        // which is then shown and reported as changed.
        path.pollLast();
        WordItem previous = getWord();
        // Null here means the path is now empty, so the start page comes back.
        if (previous == null) {
            initFragment();
        } else {
            show(previous);
            if (listener != null)
                listener.onWordChanged(previous);
        }
    }

    public boolean isBannerAllowed() {
        return true;
    }

    boolean isShareMode() {
        return false;
    }
}
