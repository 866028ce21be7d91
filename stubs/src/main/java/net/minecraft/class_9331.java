/* Stand-in for Minecraft's ComponentType (component/ComponentType): a component with the codec it is saved with. */
package net.minecraft;

public class class_9331<T> {
    private final com.mojang.serialization.Codec<T> codec;
    private final class_9139<? super class_9129, T> packetCodec;
    protected class_9331(com.mojang.serialization.Codec<T> codec, class_9139<? super class_9129, T> packetCodec) { this.codec = codec; this.packetCodec = packetCodec; }
    public static <T> class_9331.class_9332<T> method_57873() { return new class_9332<>(); }
    /** How the component is written in JSON and NBT; null for one that is not saved. */
    public com.mojang.serialization.Codec<T> codec() { return codec; }
    public static class class_9332<T> {
        private com.mojang.serialization.Codec<T> codec;
        private class_9139<? super class_9129, T> packetCodec;
        protected class_9332() { }
        public class_9331<T> method_57880() { return new class_9331<>(codec, packetCodec); }
        public class_9331.class_9332<T> method_57881(com.mojang.serialization.Codec<T> codec) { this.codec = codec; return this; }
        public class_9331.class_9332<T> method_57882(class_9139<? super class_9129, T> packetCodec) { this.packetCodec = packetCodec; return this; }
    }
}
