/* Stand-in for a Minecraft type (class_10590) the mod only names. */
package net.minecraft;

public class class_10590 {
    protected class_10590() { }
    public class_10590(int value) { }
}
