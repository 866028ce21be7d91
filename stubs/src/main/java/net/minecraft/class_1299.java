/* Stand-in for Minecraft's EntityType (entity/EntityType): makes and spawns its entities, with their size and tracking range. */
package net.minecraft;

public class class_1299<T extends class_1297> {
    private final class_1299.class_4049<T> factory;
    private final class_1311 group;
    private final class_4048 dimensions;
    private final boolean fireImmune;
    public class_1299(class_1299.class_4049<T> factory, class_1311 group) { this(factory, group, new class_4048(0.6f, 1.8f), false); }
    public class_1299(class_1299.class_4049<T> factory, class_1311 group, class_4048 dimensions, boolean fireImmune) {
        this.factory = factory;
        this.group = group;
        this.dimensions = dimensions;
        this.fireImmune = fireImmune;
    }
    public class_4048 dimensions() { return dimensions; }
    public boolean fireImmune() { return fireImmune; }
    /** How far players are sent this entity, in chunks (the builder's method_27299; 5 when not set). */
    private int trackingRange = 5;
    public int trackingRange() { return trackingRange; }
    public class_1311 group() { return group; }
    /** A vanilla type the stand-in has no entity class for: its factory makes nothing. */
    private static class_1299<?> register(String id, class_1311 group) {
        return class_2378.method_10230(class_7923.field_41177, class_2960.method_60656(id), new class_1299<class_1297>((type, world) -> null, group));
    }
    public static class_1299 field_40116 = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656("camel"),
            new class_1299<class_7689>(class_7689::new, class_1311.field_6294, new class_4048(1.7f, 2.375f), false));
    /** The oak boat: a plain entity to ride, that does not float or steer. */
    public static class_1299 field_54416 = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656("oak_boat"),
            new class_1299<class_1297>(class_1297::new, class_1311.field_17715, new class_4048(1.375f, 0.5625f), false));
    public static class_1299 field_6139 = register("horse", class_1311.field_6294);
    /** The vanilla projectiles the host's items and mobs make. */
    public static final class_1299<class_1667> ARROW = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656("arrow"),
            new class_1299<>(class_1667::new, class_1311.field_17715, new class_4048(0.5f, 0.5f), false));
    public static final class_1299<class_1680> SNOWBALL = class_2378.method_10230(class_7923.field_41177, class_2960.method_60656("snowball"),
            new class_1299<>(class_1680::new, class_1311.field_17715, new class_4048(0.25f, 0.25f), false));
    /** Creates the entity at the block's bottom centre and adds it to the world; null when it cannot be made. */
    public T method_47821(class_3218 world, class_2338 pos, class_3730 reason) {
        T entity = method_5883(world, reason);
        if (entity == null) return null;
        entity.method_5808(pos.method_10263() + 0.5, pos.method_10264(), pos.method_10260() + 0.5, world.field_9229.method_43057() * 360f, 0);
        if (entity instanceof class_1308 mob) mob.method_5943(world, world.method_8404(pos), reason, null);
        world.method_8649(entity);
        return entity;
    }
    public T method_5883(class_1937 world, class_3730 reason) { return factory.method_18384(this, world); }
    public class_2561 method_5897() {
        class_2960 id = class_7923.field_41177.method_10221(this);
        return class_2561.method_43471(id == null ? "entity.unregistered" : "entity." + id.method_12836() + "." + id.method_12832());
    }
    @Override public String toString() { return String.valueOf(class_7923.field_41177.method_10221(this)); }
    public static class class_1300<T extends class_1297> {
        private final class_1299.class_4049<T> factory;
        private final class_1311 group;
        private class_4048 dimensions = new class_4048(0.6f, 1.8f);
        private boolean fireImmune;
        private int trackingRange = 5;
        protected class_1300(class_1299.class_4049<T> factory, class_1311 group) { this.factory = factory; this.group = group; }
        public class_1299.class_1300<T> method_17687(float width, float height) { dimensions = new class_4048(width, height); return this; }
        public class_1299.class_1300<T> method_19947() { fireImmune = true; return this; }
        public class_1299.class_1300<T> method_27299(int range) { trackingRange = range; return this; }
        public class_1299.class_1300<T> method_27300(int a0) { return this; }
        public class_1299.class_1300<T> method_55687(float a0) { return this; }
        public class_1299.class_1300<T> method_5901() { return this; }
        public static <T extends class_1297> class_1299.class_1300<T> method_5903(class_1299.class_4049<T> factory, class_1311 group) { return new class_1300<>(factory, group); }
        /** Run on the built type; Fabric's builder hooks its spawn restriction and attributes here. */
        public final java.util.List<java.util.function.Consumer<class_1299<T>>> afterBuild = new java.util.ArrayList<>();
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) {
            class_1299<T> type = new class_1299<>(factory, group, dimensions, fireImmune);
            type.trackingRange = trackingRange;
            afterBuild.forEach(hook -> hook.accept(type));
            return type;
        }
        public class_1299.class_1300<T> method_63006() { return this; }
    }
    public interface class_4049<T extends class_1297> {
        T method_18384(class_1299<T> type, class_1937 world);
    }
}
