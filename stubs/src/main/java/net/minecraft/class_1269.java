/* Stand-in for Minecraft's ActionResult (util/ActionResult). */
package net.minecraft;

public interface class_1269 {
    class_1269.class_9860 field_21466 = null;
    class_1269.class_9860 field_52422 = null;
    class_1269.class_9862 field_52423 = null;
    class_1269.class_9859 field_5811 = null;
    class_1269.class_9860 field_5812 = null;
    class_1269.class_9857 field_5814 = null;
    public static class class_9857 {
        protected class_9857() { }
    }
    public static class class_9859 {
        protected class_9859() { }
    }
    public static class class_9860 {
        protected class_9860() { }
    }
    public static class class_9862 {
        protected class_9862() { }
    }
}
