/* Stand-in for Minecraft's ConsumableComponent (component/type/ConsumableComponent). */
package net.minecraft;

public record class_10124(float comp_3085, class_1839 comp_3086, class_6880<class_3414> comp_3087, boolean comp_3088, java.util.List<class_10134> comp_3089) {
    public static class_10124.class_10125 method_62850() { return new class_10125(); }
    public static class class_10125 {
        private float consumeSeconds = 1.6f;
        private class_1839 useAction = class_1839.field_8950;
        /**
         * The builder leaves the sound null until method_62855 sets it, whereas Minecraft's
         * ConsumableComponent builder starts with the generic eating sound.
         */
        private class_6880<class_3414> sound;
        private boolean consumeParticles = true;
        private final java.util.List<class_10134> effects = new java.util.ArrayList<>();
        protected class_10125() { }
        public class_10124 method_62851() { return new class_10124(consumeSeconds, useAction, sound, consumeParticles, java.util.List.copyOf(effects)); }
        public class_10124.class_10125 method_62852(float a0) { consumeSeconds = a0; return this; }
        public class_10124.class_10125 method_62853(class_1839 a0) { useAction = a0; return this; }
        public class_10124.class_10125 method_62854(class_10134 a0) { effects.add(a0); return this; }
        public class_10124.class_10125 method_62855(class_6880<class_3414> sound) { this.sound = sound; return this; }
        public class_10124.class_10125 method_62856(boolean a0) { consumeParticles = a0; return this; }
    }
}
