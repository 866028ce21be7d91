/* Stand-in for Minecraft's LootPool (loot/LootPool). */
package net.minecraft;

public class class_55 {
    protected class_55() { }
    public static class_55.class_56 method_347() { return null; }
    public static class class_56 {
        protected class_56() { }
        public class_55.class_56 method_351(class_79.class_80 a0) { return this; }
        public class_55.class_56 method_352(class_5658 a0) { return this; }
        private final java.util.List<class_5341.class_210> conditions = new java.util.ArrayList<>();
        public class_55.class_56 method_356(class_5341.class_210 condition) { conditions.add(condition); return this; }
    }
}
