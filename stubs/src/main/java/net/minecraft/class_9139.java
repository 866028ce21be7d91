/* Stand-in for Minecraft's PacketCodec (network/codec/PacketCodec). */
package net.minecraft;

public interface class_9139<B, V> {
    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, java.util.function.Function<T1, C> to) { return null; }
    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, class_9139<? super B, T2> codec2, java.util.function.Function<C, T2> from2, java.util.function.BiFunction<T1, T2, C> to) { return null; }
}
