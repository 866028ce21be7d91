/* Stand-in for Minecraft's EntityType (entity/EntityType). */
package net.minecraft;

public class class_1299<T extends class_1297> {
    protected class_1299() { }
    public static class_1299 field_40116 = null;
    public static class_1299 field_54416 = null;
    public static class_1299 field_6139 = null;
    public class_1297 method_47821(class_3218 a0, class_2338 a1, class_3730 a2) { return null; }
    public class_1297 method_5883(class_1937 a0, class_3730 a1) { return null; }
    public class_2561 method_5897() { return null; }
    public static class class_1300<T extends class_1297> {
        protected class_1300() { }
        public class_1299.class_1300 method_17687(float a0, float a1) { return this; }
        public class_1299.class_1300 method_19947() { return this; }
        public class_1299.class_1300 method_27299(int a0) { return this; }
        public class_1299.class_1300 method_27300(int a0) { return this; }
        public class_1299.class_1300 method_55687(float a0) { return this; }
        public class_1299.class_1300 method_5901() { return this; }
        public static class_1299.class_1300 method_5903(class_1299.class_4049 a0, class_1311 a1) { return null; }
        public class_1299<T> method_5905(class_5321<class_1299<?>> key) { return null; }
        public class_1299.class_1300 method_63006() { return this; }
    }
    public interface class_4049<T extends class_1297> {
        T method_18384(class_1299<T> type, class_1937 world);
    }
}
