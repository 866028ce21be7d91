/* Stand-in for Minecraft's SnowballEntity (entity/projectile/thrown/SnowballEntity). */
package net.minecraft;

public class class_1680 extends class_1676 {
    protected class_1680() { }
    public class_1680(class_1937 world, double x, double y, double z, class_1799 stack) { }
    public class_1680(class_1937 world, class_1309 owner, class_1799 stack) { }
}
