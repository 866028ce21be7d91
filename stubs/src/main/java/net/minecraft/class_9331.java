/* Stand-in for Minecraft's ComponentType (component/ComponentType). */
package net.minecraft;

public class class_9331<T> {
    protected class_9331() { }
    public class_9331.class_9332 method_57873() { return null; }
    public static class class_9332<T> {
        protected class_9332() { }
        public class_9331<T> method_57880() { return null; }
        public class_9331.class_9332 method_57881(com.mojang.serialization.Codec a0) { return null; }
        public class_9331.class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) { return null; }
    }
}
