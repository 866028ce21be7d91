/* Stand-in for Minecraft's ItemEntity (entity/ItemEntity). */
package net.minecraft;

public class class_1542 extends class_1297 {
    protected class_1542() { }
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack) { }
    public class_1542(class_1937 world, double x, double y, double z, class_1799 stack, double vx, double vy, double vz) { }
    public void method_6988() { }
}
