package com.torvibex.container.utils;

import android.text.Html;

public class TextUtil {
    /** The plain text of a catalog text, its HTML entities and tags resolved. */
    public static String format(String text) {
        return Html.fromHtml(text).toString();
    }
}
