/* Stand-in for Minecraft's ItemEntry (loot/entry/ItemEntry): drops one of an item. */
package net.minecraft;

public class class_77 {
    protected class_77() { }
    public static class_85.class_86 method_411(class_1935 a0) { return new class_85.class_86(() -> new class_1799(a0)); }
}
