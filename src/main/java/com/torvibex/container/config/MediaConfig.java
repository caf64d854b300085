/*
 * Tags a media item with one type and checks it against a set of types.
 */
package com.torvibex.container.config;

import java.util.Arrays;

public class MediaConfig {
    public enum Type { SOUND, PICT }

    private final Type type;

    public MediaConfig(Type type) {
        this.type = type;
    }

    public boolean isOfType(Type... types) {
        // Example: a SOUND config checked against (SOUND, PICT) gives true; checking against no
        // types gives false.
        return Arrays.asList(types).contains(type);
    }
}
