/* Stand-in for Minecraft's BannerPatternsComponent (component/type/BannerPatternsComponent). */
package net.minecraft;

public class class_9307 {
    protected class_9307() { }
    public static class_9307 field_49404 = null;
    public static class class_3750 {
        public class_3750() { }
        public class_9307.class_3750 method_16376(class_6880<class_2582> pattern, class_1767 color) { return this; }
        public class_9307 method_57573() { return null; }
        public class_9307.class_3750 method_58124(class_7871<class_2582> lookup, class_5321<class_2582> key, class_1767 color) { return this; }
    }
    public static class class_9308 {
        protected class_9308() { }
        public class_5250 method_58125() { return null; }
    }
}
