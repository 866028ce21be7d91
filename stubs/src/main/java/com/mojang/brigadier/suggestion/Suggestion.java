/* Stand-in for Brigadier's Suggestion: a text offered to replace the input from a start position on. */
package com.mojang.brigadier.suggestion;

public class Suggestion {
    private final int start;
    private final String text;

    public Suggestion(int start, String text) {
        this.start = start;
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** The input with everything from the start position replaced by this suggestion. */
    public String apply(String input) {
        return input.substring(0, Math.min(start, input.length())) + text;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Suggestion other && other.start == start && other.text.equals(text);
    }

    @Override
    public int hashCode() {
        return 31 * start + text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
