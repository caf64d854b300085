package com.evrivo.jni.engine.results;

/** What uncovering a row did: NONE for an entry, else the section's new state. */
public final class UncoverResult {
    public static final int NONE = 0;
    public static final int UNCOVERED = 1;
    public static final int COVERED = 2;

    public static boolean isValid(int result) {
        return result >= NONE && result <= COVERED;
    }
}
