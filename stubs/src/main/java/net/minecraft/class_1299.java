/* Stand-in for Minecraft's EntityType (entity/EntityType). */
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final class_1299.class_4049<T> factory;
    private final class_1311 group;
    public class_1299(class_1299.class_4049<T> factory, class_1311 group) { this.factory = factory; this.group = group; }
    /** A vanilla type the stand-in has no entity class for: its factory makes nothing. */
    private static class_1299<?> register(String id, class_1311 group) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), new class_1299<class_1297>((type, world) -> null, group));
    }
    public static class_1299 field_40116 = register("camel", class_1311.field_6294);
    public static class_1299 field_54416 = register("oak_boat", class_1311.field_17715);
    public static class_1299 field_6139 = register("horse", class_1311.field_6294);
    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) { return null; }
    public T method_5883(class_1937 world, class_3730 reason) { return factory.method_18384(this, world); }
    public class_2561 method_5897() { return null; }
    public static class class_1300<T extends class_1297> {
        private final class_1299.class_4049<T> factory;
        private final class_1311 group;
        protected class_1300(class_1299.class_4049<T> factory, class_1311 group) { this.factory = factory; this.group = group; }
        public class_1299.class_1300<T> method_17687(float a0, float a1) { return this; }
        public class_1299.class_1300<T> method_19947() { return this; }
        public class_1299.class_1300<T> method_27299(int a0) { return this; }
        public class_1299.class_1300<T> method_27300(int a0) { return this; }
        public class_1299.class_1300<T> method_55687(float a0) { return this; }
        public class_1299.class_1300<T> method_5901() { return this; }
        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 group) { return new class_1300<>(factory, group); }
        /** Run on the built type; Fabric's builder hooks its spawn restriction and attributes here. */
        public final java.util.List<java.util.function.Consumer<class_1299<T>>> afterBuild = new java.util.ArrayList<>();
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            class_1299<T> type = new class_1299<>(factory, group);
            afterBuild.forEach(hook -> hook.accept(type));
            return type;
        }
        public class_1299.class_1300<T> method_63006() { return this; }
    }
    public interface class_4049<T extends class_1297> {
        T method_18384(class_1299<T> type, class_1937 world);
    }
}
