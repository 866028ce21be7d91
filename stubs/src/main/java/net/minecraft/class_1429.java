/* Stand-in for Minecraft's AnimalEntity (entity/passive/AnimalEntity). */
package net.minecraft;

public class class_1429 extends class_1296 {
    protected class_1429() { }
    public class_1429(class_1299<? extends class_1429> type, class_1937 world) { super(type, world); }
    public static boolean method_20663(class_1299<? extends class_1429> type, class_1936 world, class_3730 reason, class_2338 pos, class_5819 random) { return false; }
    public static class_5132.class_5133 method_61457() { return new class_5132.class_5133(); }
    public void method_6475(class_1657 a0, class_1268 a1, class_1799 a2) { }
    public boolean method_6481(class_1799 a0) { return false; }
}
