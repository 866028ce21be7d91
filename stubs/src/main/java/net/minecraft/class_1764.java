/* Stand-in for Minecraft's CrossbowItem (item/CrossbowItem). */
package net.minecraft;

public class class_1764 extends class_1792 {
    protected class_1764() { }
    public static boolean method_7781(class_1799 a0) { return false; }
}
