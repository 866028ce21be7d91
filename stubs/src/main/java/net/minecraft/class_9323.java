/* Stand-in for Minecraft's ComponentMap (component/ComponentMap): its builder, which collects components. */
package net.minecraft;

public interface class_9323 {
    public static class class_9324 {
        private final java.util.Map<class_9331<?>, Object> values = new java.util.HashMap<>();
        protected class_9324() { }
        /** A builder starting from these components. */
        public class_9324(java.util.Map<class_9331<?>, Object> start) { values.putAll(start); }
        public <T> class_9323.class_9324 method_57840(class_9331<T> type, T value) {
            values.put(type, value);
            return this;
        }
        public java.util.Map<class_9331<?>, Object> values() { return values; }
    }
}
