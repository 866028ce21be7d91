/* Stand-in for Minecraft's BossBar (entity/boss/BossBar): a named bar with a colour, a style and how full it is. */
package net.minecraft;

/**
 * Concrete here, while the game's bar class is abstract; the no-argument constructor with a random
 * id exists only in this stub.
 */
public class class_1259 {
    private final java.util.UUID uuid;
    private class_2561 name;
    private class_1259.class_1260 color;
    private class_1259.class_1261 style;
    private float percent = 1.0f;
    private boolean darkenSky;

    protected class_1259() { this(java.util.UUID.randomUUID(), class_2561.method_43470(""), class_1260.field_5788, class_1261.field_5795); }
    public class_1259(java.util.UUID uuid, class_2561 name, class_1259.class_1260 color, class_1259.class_1261 style) {
        this.uuid = uuid;
        this.name = name;
        this.color = color;
        this.style = style;
    }

    public java.util.UUID uuid() { return uuid; }
    public class_2561 name() { return name; }
    public class_1259.class_1260 color() { return color; }
    public class_1259.class_1261 style() { return style; }
    public float percent() { return percent; }
    public boolean darkensSky() { return darkenSky; }
    public class_1259 method_5406(boolean value) { darkenSky = value; return this; }
    public void method_5408(float value) { percent = value; }
    public void method_5413(class_2561 value) { name = value; }
    public void method_5416(class_1259.class_1260 value) { color = value; }

    /**
     * The bar colours. The game's constants keep their source names (PINK, BLUE, ...) as enum names, which the
     * intermediary field names cannot show, so this is a class with the enum's members: values, valueOf, name.
     */
    public static final class class_1260 {
        /**
         * These are not enum constants, so unlike the game's colours they have no ordinal and
         * cannot drive a switch or an EnumMap.
         */
        public static final class_1260 field_5788 = new class_1260("PINK");
        public static final class_1260 field_5780 = new class_1260("BLUE");
        public static final class_1260 field_5784 = new class_1260("RED");
        public static final class_1260 field_5785 = new class_1260("GREEN");
        public static final class_1260 field_5782 = new class_1260("YELLOW");
        public static final class_1260 field_5783 = new class_1260("PURPLE");
        public static final class_1260 field_5786 = new class_1260("WHITE");
        private static final class_1260[] VALUES = {field_5788, field_5780, field_5784, field_5785, field_5782, field_5783, field_5786};

        private final String name;

        private class_1260(String name) { this.name = name; }

        public String name() { return name; }
        public static class_1260[] values() { return VALUES.clone(); }
        public static class_1260 valueOf(String name) {
            for (class_1260 c : VALUES) if (c.name.equals(name)) return c;
            throw new IllegalArgumentException("No enum constant " + class_1260.class.getCanonicalName() + "." + name);
        }
        @Override public String toString() { return name; }
    }
    public enum class_1261 {
        /**
         * Two styles only; the game's style enum has five.
         */
        field_5791, field_5795;
    }
}
