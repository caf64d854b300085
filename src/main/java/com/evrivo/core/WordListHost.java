/*
 * Lets a host decide whether a word item may be used for a given token.
 */
package com.evrivo.core;

public interface WordListHost {
    boolean isWordAllowed(WordItem wordItem, String token);
}
