/* Stand-in for Minecraft's ProjectileUtil (entity/projectile/ProjectileUtil). */
package net.minecraft;

public class class_1675 {
    protected class_1675() { }
    public static class_1268 method_18812(class_1309 a0, class_1792 a1) { return null; }
}
