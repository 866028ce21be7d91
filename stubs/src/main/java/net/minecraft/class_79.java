/* Stand-in for Minecraft's LootPoolEntry (loot/entry/LootPoolEntry). */
package net.minecraft;

public class class_79 {
    protected class_79() { }
    public static class class_80 {
        protected class_80() { }
    }
}
