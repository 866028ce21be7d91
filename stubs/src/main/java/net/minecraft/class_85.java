/* Stand-in for Minecraft's LeafEntry (loot/entry/LeafEntry). */
package net.minecraft;

public class class_85 {
    protected class_85() { }
    public static class class_86 extends class_79.class_80 {
        protected class_86() { }
        public class_85.class_86 method_437(int a0) { return this; }
        public class_85.class_86 method_438(class_117.class_118 a0) { return this; }
    }
}
