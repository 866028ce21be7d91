/* Stand-in for Minecraft's ActionResult (util/ActionResult). */
package net.minecraft;

public interface class_1269 {
    /**
     * This type's three constants hold no data, unlike the game's records; only identity tells
     * them apart.
     */
    class_1269.class_9860 field_21466 = new class_9860();
    class_1269.class_9860 field_52422 = new class_9860();
    class_1269.class_9862 field_52423 = new class_9862();
    class_1269.class_9859 field_5811 = new class_9859();
    class_1269.class_9860 field_5812 = new class_9860();
    class_1269.class_9857 field_5814 = new class_9857();
    public static class class_9857 implements class_1269 {
        protected class_9857() { }
    }
    public static class class_9859 implements class_1269 {
        protected class_9859() { }
    }
    public static class class_9860 implements class_1269 {
        protected class_9860() { }
    }
    public static class class_9862 implements class_1269 {
        protected class_9862() { }
    }
}
