/* Stand-in for Minecraft's PacketCodec (network/codec/PacketCodec). */
package net.minecraft;

public interface class_9139<B, V> {
    V method_56419(B buf);
    void method_56421(B buf, V value);
    static <B, C, T1> class_9139<B, C> method_56434(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, java.util.function.Function<T1, C> to) {
        return new class_9139<B, C>() {
            public C method_56419(B buf) { return to.apply(codec1.method_56419(buf)); }
            public void method_56421(B buf, C value) { codec1.method_56421(buf, from1.apply(value)); }
        };
    }
    static <B, C, T1, T2> class_9139<B, C> method_56435(class_9139<? super B, T1> codec1, java.util.function.Function<C, T1> from1, class_9139<? super B, T2> codec2, java.util.function.Function<C, T2> from2, java.util.function.BiFunction<T1, T2, C> to) {
        return new class_9139<B, C>() {
            public C method_56419(B buf) { return to.apply(codec1.method_56419(buf), codec2.method_56419(buf)); }
            public void method_56421(B buf, C value) { codec1.method_56421(buf, from1.apply(value)); codec2.method_56421(buf, from2.apply(value)); }
        };
    }
}
