/* Stand-in for Minecraft's Structure (world/gen/structure/Structure). */
package net.minecraft;

public class class_3195 {
    protected class_3195() { }
    public class_3195(class_3195.class_7302 config) { }
    protected java.util.Optional<class_3195.class_7150> method_38676(class_3195.class_7149 context) { return null; }
    public class_7151<?> method_41618() { return null; }
    public static <S extends class_3195> com.mojang.serialization.MapCodec<S> method_42699(java.util.function.Function<class_3195.class_7302, S> factory) { return null; }
    public class_5847 method_42701() { return null; }
    public record class_7149(class_5455 comp_561, class_2794 comp_562, class_1966 comp_563, class_7138 comp_564, class_3485 comp_565,
            class_2919 comp_566, long comp_567, class_1923 comp_568, class_5539 comp_569, java.util.function.Predicate<class_6880<class_1959>> comp_570) { }
    public static class class_7150 {
        protected class_7150() { }
        public class_7150(class_2338 position, java.util.function.Consumer<class_6626> generator) { }
    }
    public static class class_7302 {
        protected class_7302() { }
    }
}
