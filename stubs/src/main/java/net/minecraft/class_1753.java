/* Stand-in for Minecraft's BowItem (item/BowItem). */
package net.minecraft;

public class class_1753 extends class_1792 {
    protected class_1753() { }
}
