package com.evrivo.jni.engine.results;

/** A custom list's row: an entry, or a section with its entries hidden or shown. */
public final class ItemState {
    public static final int REGULAR = 0;
    public static final int COVERED = 1;
    public static final int UNCOVERED = 2;
}
