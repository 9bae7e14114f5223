/*
 * Holds a regex and a match mode for SpanFormatter: flags 0 is case-sensitive, 1 is
 * case-insensitive, and any other value applies no spans.
 */
package com.galvirex.spans;

public class PatternSpec {
    private String pattern;
    private int flags;

    // region Getters
    public String getPattern() {
        return pattern;
    }

    public int getFlags() {
        return flags;
    }
    // endregion
}
