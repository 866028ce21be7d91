/* Stand-in for Minecraft's SetCountLootFunction (loot/function/SetCountLootFunction). */
package net.minecraft;

public class class_141 extends class_120 {
    protected class_141() { }
    public static class_120.class_121 method_621(class_5658 a0) { return null; }
}
