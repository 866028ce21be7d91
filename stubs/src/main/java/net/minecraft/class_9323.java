/* Stand-in for Minecraft's ComponentMap (component/ComponentMap). */
package net.minecraft;

public interface class_9323 {
    public static class class_9324 {
        protected class_9324() { }
        public <T> class_9323.class_9324 method_57840(class_9331<T> type, T value) { return this; }
    }
}
