/* Stand-in for a Minecraft type (class_7172) the mod only names. */
package net.minecraft;

public class class_7172<T> {
    protected class_7172() { }
    public T method_41753() { return null; }
}
