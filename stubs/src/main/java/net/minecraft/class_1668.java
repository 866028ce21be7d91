/* Stand-in for Minecraft's ExplosiveProjectileEntity (entity/projectile/ExplosiveProjectileEntity): a shot that flies straight, slowed by its drag factor. */
package net.minecraft;

public class class_1668 extends class_1676 {
    protected class_1668() { }
    public class_1668(class_1299<? extends class_1668> type, class_1937 world) { super(type, world); }
    public class_1668(class_1299<? extends class_1668> type, double x, double y, double z, class_243 velocity, class_1937 world) { }
    public class_1668(class_1299<? extends class_1668> type, class_1309 owner, class_243 velocity, class_1937 world) { }
    public double field_51893;
    /** It flies straight, losing speed only by its drag factor. */
    @Override protected double gravity() { return 0; }
    @Override protected double drag() { return method_7466(); }
    protected float method_7466() { return 0.95f; }
    protected class_2394 method_7467() { return null; }
    protected boolean method_7468() { return false; }
}
