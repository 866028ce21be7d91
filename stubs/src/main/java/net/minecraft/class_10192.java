/* Stand-in for Minecraft's EquippableComponent (component/type/EquippableComponent). */
package net.minecraft;

public class class_10192 {
    protected class_10192() { }
    public static class_10192.class_10217 method_64202(class_1304 a0) { return null; }
    public static class class_10217 {
        protected class_10217() { }
        public class_10192 method_64203() { return null; }
        public class_10192.class_10217 method_64204(class_5321<class_10186> a0) { return null; }
    }
}
