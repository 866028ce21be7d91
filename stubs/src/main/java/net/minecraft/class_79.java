/* Stand-in for Minecraft's LootPoolEntry (loot/entry/LootPoolEntry). */
package net.minecraft;

public class class_79 {
    protected class_79() { }
    /** How often this entry is picked against the others in its pool. */
    public int weight() { return 1; }
    /** The stacks this entry drops when picked. */
    public void generate(java.util.function.Consumer<class_1799> out, class_47 context) { }
    public static class class_80 {
        protected class_80() { }
        public class_79 build() { return new class_79(); }
    }
}
