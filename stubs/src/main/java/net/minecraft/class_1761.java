/* Stand-in for Minecraft's ItemGroup (item/ItemGroup). */
package net.minecraft;

public class class_1761 {
    protected class_1761() { }
    public interface class_7704 {
        default void method_45420(class_1799 a0) { }
        default void method_45421(class_1935 a0) { }
    }
    public static class class_7913 {
        protected class_7913() { }
        public class_1761.class_7913 method_47317(class_1761.class_7914 a0) { return null; }
        public class_1761.class_7913 method_47320(java.util.function.Supplier<class_1799> icon) { return null; }
        public class_1761.class_7913 method_47321(class_2561 a0) { return null; }
        public class_1761 method_47324() { return null; }
    }
    public static class class_7914 {
        protected class_7914() { }
    }
}
