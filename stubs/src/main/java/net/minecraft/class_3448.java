/* Stand-in for a Minecraft type (class_3448) the mod only names. */
package net.minecraft;

public class class_3448<T> {
    protected class_3448() { }
    public class_3445<T> method_14956(T key) { return null; }
}
