/* Stand-in for Minecraft's PacketCodecs (network/codec/PacketCodecs). */
package net.minecraft;

public class class_9135 {
    protected class_9135() { }
    public static final class_9139<io.netty.buffer.ByteBuf, Integer> field_48550 = of(io.netty.buffer.ByteBuf::readInt, io.netty.buffer.ByteBuf::writeInt);
    public static final class_9139<io.netty.buffer.ByteBuf, Long> field_48551 = of(io.netty.buffer.ByteBuf::readLong, io.netty.buffer.ByteBuf::writeLong);
    public static final class_9139<io.netty.buffer.ByteBuf, Float> field_48552 = of(io.netty.buffer.ByteBuf::readFloat, io.netty.buffer.ByteBuf::writeFloat);
    public static final class_9139<io.netty.buffer.ByteBuf, String> field_48554 = method_56364(32767);

    private static <V> class_9139<io.netty.buffer.ByteBuf, V> of(java.util.function.Function<io.netty.buffer.ByteBuf, V> read, java.util.function.BiConsumer<io.netty.buffer.ByteBuf, V> write) {
        return new class_9139<>() {
            @Override public V method_56419(io.netty.buffer.ByteBuf buf) { return read.apply(buf); }
            @Override public void method_56421(io.netty.buffer.ByteBuf buf, V value) { write.accept(buf, value); }
        };
    }

    /** A UTF-8 string of at most maxLength characters, written after its byte length. */
    public static class_9139<io.netty.buffer.ByteBuf, String> method_56364(int maxLength) {
        return of(buf -> {
            // Length is a four-byte int here; the game writes a VarInt.
            byte[] bytes = new byte[buf.readInt()];
            buf.readBytes(bytes);
            String text = new String(bytes, java.nio.charset.StandardCharsets.UTF_8);
            if (text.length() > maxLength) throw new IllegalArgumentException("String too long: " + text.length() + " > " + maxLength);
            return text;
        }, (buf, text) -> {
            if (text.length() > maxLength) throw new IllegalArgumentException("String too long: " + text.length() + " > " + maxLength);
            byte[] bytes = text.getBytes(java.nio.charset.StandardCharsets.UTF_8);
            buf.writeInt(bytes.length);
            buf.writeBytes(bytes);
        });
    }
    /**
     * Null here; the game returns a codec keyed by registry id.
     */
    public static <T> class_9139<class_9129, T> method_56365(class_5321<? extends class_2378<T>> registry) { return null; }
}
