/* Stand-in for Minecraft's ConsumableComponent (component/type/ConsumableComponent). */
package net.minecraft;

public class class_10124 {
    protected class_10124() { }
    public class_10124(float consumeSeconds, class_1839 useAction, class_6880<class_3414> sound, boolean hasConsumeParticles, java.util.List<class_10134> onConsumeEffects) { }
    public static class_10124.class_10125 method_62850() { return null; }
    public static class class_10125 {
        protected class_10125() { }
        public class_10124 method_62851() { return null; }
        public class_10124.class_10125 method_62852(float a0) { return this; }
        public class_10124.class_10125 method_62853(class_1839 a0) { return this; }
        public class_10124.class_10125 method_62854(class_10134 a0) { return this; }
        public class_10124.class_10125 method_62855(class_6880<class_3414> sound) { return this; }
        public class_10124.class_10125 method_62856(boolean a0) { return this; }
    }
}
