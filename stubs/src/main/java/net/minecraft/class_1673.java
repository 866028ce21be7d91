/* Stand-in for Minecraft's LlamaSpitEntity (entity/projectile/LlamaSpitEntity): spit that stings what it hits for one point and is gone on any hit. */
package net.minecraft;

public class class_1673 extends class_1676 {
    protected class_1673() { }
    public class_1673(class_1299<? extends class_1673> type, class_1937 world) { super(type, world); }
    /** One point of damage from the spitter. */
    @Override protected void method_7454(class_3966 hit) {
        if (method_37908() instanceof class_3218 && method_24921() instanceof class_1309 owner) {
            hit.method_17782().method_64420(method_48923().mobProjectile(this, owner), 1.0f);
        }
    }
    @Override protected void method_7488(class_239 hit) {
        super.method_7488(hit);
        if (!method_37908().method_8608()) method_31472();
    }
}
