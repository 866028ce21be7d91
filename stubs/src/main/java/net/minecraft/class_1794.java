/* Stand-in for Minecraft's HoeItem (item/HoeItem). */
package net.minecraft;

public class class_1794 extends class_1792 {
    protected class_1794() { }
    public static boolean method_36987(class_1838 context) { return context.method_8038() != class_2350.field_11033 && context.method_8045().method_8320(context.method_8037().method_10084()).method_26215(); }
}
