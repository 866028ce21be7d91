/* Stand-in for Minecraft's LootWorldContext (loot/context/LootWorldContext). */
package net.minecraft;

public class class_8567 {
    protected class_8567() { }
    public static class class_8568 {
        protected class_8568() { }
        public class_8568(class_3218 world) { }
        public class_8567.class_8568 method_51871(float a0) { return this; }
        public <T> class_8567.class_8568 method_51874(class_169<T> parameter, T value) { return this; }
        public class_8567 method_51875(class_176 a0) { return null; }
    }
}
