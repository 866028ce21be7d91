/* Stand-in for Minecraft's DataTracker (entity/data/DataTracker). */
package net.minecraft;

public class class_2945 {
    protected class_2945() { }
    public <T> void method_12778(class_2940<T> key, T value) { }
    public <T> T method_12789(class_2940<T> key) { return null; }
    public static <T> class_2940<T> method_12791(Class<? extends class_1297> entityClass, class_2941<T> handler) { return null; }
    public static class class_9222 {
        protected class_9222() { }
        public <T> class_2945.class_9222 method_56912(class_2940<T> key, T value) { return this; }
    }
}
