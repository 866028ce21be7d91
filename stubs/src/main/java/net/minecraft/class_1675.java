/* Stand-in for Minecraft's ProjectileUtil (entity/projectile/ProjectileUtil). */
package net.minecraft;

public class class_1675 {
    protected class_1675() { }
    /** The hand holding the item: the main hand when it does, else the off hand. */
    public static class_1268 method_18812(class_1309 entity, class_1792 item) {
        return entity.method_6047().method_31574(item) ? class_1268.field_5808 : class_1268.field_5810;
    }
}
