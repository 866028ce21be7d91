/* Stand-in for Minecraft's AttributeModifiersComponent (component/type/AttributeModifiersComponent). */
package net.minecraft;

public class class_9285 {
    protected class_9285() { }
    public static class_9285.class_9286 method_57480() { return null; }
    public static class class_9286 {
        protected class_9286() { }
        public class_9285 method_57486() { return null; }
        public class_9285.class_9286 method_57487(class_6880<class_1320> attribute, class_1322 modifier, class_9274 slot) { return null; }
    }
}
