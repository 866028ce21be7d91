/* Stand-in for Minecraft's LootWorldContext (loot/context/LootWorldContext): the world, luck and values a roll is made with. */
package net.minecraft;

public class class_8567 {
    private final class_3218 world;
    private final float luck;
    private final java.util.Map<class_169<?>, Object> values;

    protected class_8567() { this(null, 0, java.util.Map.of()); }
    private class_8567(class_3218 world, float luck, java.util.Map<class_169<?>, Object> values) {
        this.world = world;
        this.luck = luck;
        this.values = values;
    }
    public class_3218 world() { return world; }
    public float luck() { return luck; }
    public Object value(class_169<?> parameter) { return values.get(parameter); }
    public static class class_8568 {
        private final class_3218 world;
        private float luck;
        private final java.util.Map<class_169<?>, Object> values = new java.util.HashMap<>();
        protected class_8568() { this(null); }
        public class_8568(class_3218 world) { this.world = world; }
        public class_8567.class_8568 method_51871(float a0) { luck = a0; return this; }
        public <T> class_8567.class_8568 method_51874(class_169<T> parameter, T value) { values.put(parameter, value); return this; }
        /**
         * The context type is ignored, so nothing checks the values, whereas the game's builder
         * throws on a missing required or a disallowed parameter.
         */
        public class_8567 method_51875(class_176 a0) { return new class_8567(world, luck, java.util.Map.copyOf(values)); }
    }
}
