/* Stand-in for Minecraft's HoeItem (item/HoeItem). */
package net.minecraft;

public class class_1794 extends class_1792 {
    protected class_1794() { }
    public boolean method_36987(class_1838 a0) { return false; }
}
