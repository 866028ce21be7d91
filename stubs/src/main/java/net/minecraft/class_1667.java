/* Stand-in for Minecraft's ArrowEntity (entity/projectile/ArrowEntity): the plain arrow a bow shoots. */
package net.minecraft;

/**
 * Adds nothing to class_1665, though Minecraft's arrow also carries potion effects.
 */
public class class_1667 extends class_1665 {
    protected class_1667() { }
    public class_1667(class_1299<? extends class_1667> type, class_1937 world) { super(type, world); }
    public class_1667(class_1937 world, class_1309 owner, class_1799 stack, class_1799 weapon) { super(class_1299.ARROW, owner, world, stack, weapon); }
    public class_1667(class_1937 world, double x, double y, double z, class_1799 stack, class_1799 weapon) { super(class_1299.ARROW, x, y, z, world, stack, weapon); }
}
