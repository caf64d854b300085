package com.torvibex.dictionary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The article of a word, or the start page; loaded once it shows either. */
public class ArticleView extends TextView {
    public ArticleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isLoaded() {
        return length() > 0;
    }
}
