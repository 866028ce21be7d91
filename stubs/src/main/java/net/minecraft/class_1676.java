/* Stand-in for Minecraft's ProjectileEntity (entity/projectile/ProjectileEntity). */
package net.minecraft;

public class class_1676 extends class_1297 implements class_8046 {
    protected class_1676() { }
    public class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }
    protected boolean method_26958(class_1297 a0) { return false; }
    public class_1297 method_37225() { return null; }
    public static <T extends class_1676> T method_61549(class_1676.class_9876<T> creator, class_3218 world, class_1799 stack, class_1309 shooter, float roll, float power, float divergence) { return creator.create(world, shooter, stack); }
    public static <T extends class_1676> T method_61552(T projectile, class_3218 world, class_1799 stack, double velocityX, double velocityY, double velocityZ, float power, float divergence) { return projectile; }
    private class_1297 owner;
    public void method_7432(class_1297 a0) { owner = a0; }
    public class_1297 method_24921() { return owner; }
    protected void method_7454(class_3966 a0) { }
    public void method_7485(double a0, double a1, double a2, float a3, float a4) { }
    protected void method_7488(class_239 a0) { }
    @FunctionalInterface
    public interface class_9876<T extends class_1676> {
        T create(class_1937 world, class_1309 shooter, class_1799 stack);
    }
}
