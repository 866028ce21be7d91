/* Stand-in for Minecraft's OrderedText (text/OrderedText): a line of text laid out for drawing. */
package net.minecraft;

public interface class_5481 {
    /** The line's characters, as drawn. */
    default String string() { return ""; }
}
