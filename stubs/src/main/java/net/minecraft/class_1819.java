/* Stand-in for Minecraft's ShieldItem (item/ShieldItem). */
package net.minecraft;

public class class_1819 extends class_1792 {
    protected class_1819() { }
}
