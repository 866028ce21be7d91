/* Stand-in for Minecraft's PacketCodecs (network/codec/PacketCodecs). */
package net.minecraft;

public class class_9135 {
    protected class_9135() { }
    public static class_9139 field_48550 = null;
    public static class_9139 field_48551 = null;
    public static class_9139 field_48552 = null;
    public static class_9139 field_48554 = null;
    public static class_9139<io.netty.buffer.ByteBuf, String> method_56364(int maxLength) { return null; }
    public static <T> class_9139<class_9129, T> method_56365(class_5321<? extends class_2378<T>> registry) { return null; }
}
