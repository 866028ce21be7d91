/* Stand-in for Minecraft's OrderedText (text/OrderedText). */
package net.minecraft;

public interface class_5481 {
}
