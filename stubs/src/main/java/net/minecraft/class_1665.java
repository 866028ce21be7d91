/* Stand-in for Minecraft's PersistentProjectileEntity (entity/projectile/PersistentProjectileEntity). */
package net.minecraft;

public class class_1665 extends class_1676 {
    protected class_1665() { }
    public class_1665(class_1299<? extends class_1665> type, class_1937 world) { super(type, world); }
    public class_1665(class_1299<? extends class_1665> type, double x, double y, double z, class_1937 world, class_1799 stack, class_1799 weapon) { }
    public class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack, class_1799 weapon) { }
    public class_1665.class_1666 field_7572;
    public int field_7576;
    public class_1799 method_54759() { return null; }
    protected class_1799 method_57314() { return null; }
    public void method_59955(float a0) { }
    public void method_59957(class_1309 a0, class_1282 a1) { }
    public boolean method_65059() { return false; }
    protected class_3966 method_7434(class_243 a0, class_243 a1) { return null; }
    protected float method_7436() { return 0; }
    public void method_7438(double a0) { }
    protected class_3414 method_7440() { return null; }
    protected void method_7450(class_1309 a0) { }
    public enum class_1666 {
        field_7592, field_7593, field_7594;
    }
}
