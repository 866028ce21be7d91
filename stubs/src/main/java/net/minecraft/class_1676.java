/* Stand-in for Minecraft's ProjectileEntity (entity/projectile/ProjectileEntity). */
package net.minecraft;

public class class_1676 extends class_1297 implements class_8046 {
    protected class_1676() { }
    public class_1676(class_1299<? extends class_1676> type, class_1937 world) { }
    protected boolean method_26958(class_1297 a0) { return false; }
    public class_1297 method_37225() { return null; }
    public static class_1676 method_61549(class_1676.class_9876 a0, class_3218 a1, class_1799 a2, class_1309 a3, float a4, float a5, float a6) { return null; }
    public static class_1676 method_61552(class_1676 a0, class_3218 a1, class_1799 a2, double a3, double a4, double a5, float a6, float a7) { return null; }
    private class_1297 owner;
    public void method_7432(class_1297 a0) { owner = a0; }
    public class_1297 method_24921() { return owner; }
    protected void method_7454(class_3966 a0) { }
    public void method_7485(double a0, double a1, double a2, float a3, float a4) { }
    protected void method_7488(class_239 a0) { }
    public static class class_9876 {
        protected class_9876() { }
    }
}
