/* Stand-in for Minecraft's ArrowEntity (entity/projectile/ArrowEntity). */
package net.minecraft;

public class class_1667 extends class_1665 {
    protected class_1667() { }
    public class_1667(class_1937 world, class_1309 owner, class_1799 stack, class_1799 weapon) { }
    public class_1667(class_1937 world, double x, double y, double z, class_1799 stack, class_1799 weapon) { }
}
