/* Stand-in for Minecraft's BannerPatternsComponent (component/type/BannerPatternsComponent). */
package net.minecraft;

public record class_9307(java.util.List<class_9307.class_9308> comp_2428) {
    public static class_9307 field_49404 = new class_9307(java.util.List.of());
    public static class class_3750 {
        private final java.util.List<class_9307.class_9308> layers = new java.util.ArrayList<>();
        public class_3750() { }
        public class_9307.class_3750 method_16376(class_6880<class_2582> pattern, class_1767 color) { layers.add(new class_9308(pattern, color)); return this; }
        public class_9307 method_57573() { return new class_9307(java.util.List.copyOf(layers)); }
        public class_9307.class_3750 method_58124(class_7871<class_2582> lookup, class_5321<class_2582> key, class_1767 color) { return method_16376(lookup.method_46747(key), color); }
    }
    public record class_9308(class_6880<class_2582> comp_2429, class_1767 comp_2430) {
        /**
         * Null here; the game returns the layer's translated tooltip text.
         */
        public class_5250 method_58125() { return null; }
    }
}
