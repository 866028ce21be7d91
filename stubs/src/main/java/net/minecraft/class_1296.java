/* Stand-in for Minecraft's PassiveEntity (entity/passive/PassiveEntity). */
package net.minecraft;

public class class_1296 extends class_1314 {
    protected class_1296() { }
    public class_1296(class_1299<? extends class_1296> type, class_1937 world) { super(type, world); }
    public class_1296 method_5613(class_3218 a0, class_1296 a1) { return null; }
}
