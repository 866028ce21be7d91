/* Stand-in for a Minecraft type (class_169) the mod only names. */
package net.minecraft;

public class class_169<T> {
    protected class_169() { }
}
