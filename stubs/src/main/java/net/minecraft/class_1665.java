/* Stand-in for Minecraft's PersistentProjectileEntity (entity/projectile/PersistentProjectileEntity): an arrow-like shot that sticks where it lands. */
package net.minecraft;

public class class_1665 extends class_1676 {
    private class_1799 stack = class_1799.field_8037;
    private class_1799 weapon;
    private boolean inGround;
    private double damage = 2.0;

    protected class_1665() { }
    public class_1665(class_1299<? extends class_1665> type, class_1937 world) {
        super(type, world);
        stack = method_57314();
    }
    public class_1665(class_1299<? extends class_1665> type, double x, double y, double z, class_1937 world, class_1799 stack, class_1799 weapon) {
        this(type, world);
        this.stack = stack.method_7972();
        this.weapon = weapon;
        method_5814(x, y, z);
    }
    /** Shot by the owner: from just below its eyes. */
    public class_1665(class_1299<? extends class_1665> type, class_1309 owner, class_1937 world, class_1799 stack, class_1799 weapon) {
        this(type, owner.method_23317(), owner.method_23320() - 0.1, owner.method_23321(), world, stack, weapon);
        method_7432(owner);
        field_7572 = owner instanceof class_1657 ? class_1665.class_1666.field_7593 : class_1665.class_1666.field_7592;
    }
    public class_1665.class_1666 field_7572 = class_1665.class_1666.field_7592;
    public int field_7576;
    /** The stack it stands for, as picked up again. */
    public class_1799 method_54759() { return stack.method_7972(); }
    protected class_1799 method_57314() { return new class_1799(class_1802.field_8107); }
    @Override public class_1799 method_59958() { return weapon; }
    /** Scales the damage by how far the bow was drawn. */
    public void method_59955(float modifier) { damage = modifier * 2.0; }
    public void method_59957(class_1309 a0, class_1282 a1) { }
    public boolean method_65059() { return inGround; }
    protected class_3966 method_7434(class_243 from, class_243 to) { return entityOnPath(from, to); }
    protected float method_7436() { return 0.6f; }
    public void method_7438(double value) { damage = value; }
    public double damage() { return damage; }
    protected class_3414 method_7440() { return null; }
    protected void method_7450(class_1309 a0) { }
    @Override protected double gravity() { return 0.05; }
    @Override protected class_3966 entityHitOnPath(class_243 from, class_243 to) { return method_7434(from, to); }

    /** In the ground it only counts the ticks; in flight it looks for entities through method_7434. */
    @Override public void method_5773() {
        if (inGround) {
            baseTick();
            field_7576++;
            pickUp();
            return;
        }
        super.method_5773();
    }
    /** A player touching it takes it: into the inventory when pick-up is allowed, gone for a creative player when only they may. */
    private void pickUp() {
        if (field_7572 == class_1665.class_1666.field_7592 || method_37908() == null) return;
        for (class_1657 player : method_37908().method_8390(class_1657.class, method_5829().method_1009(1.0, 0.5, 1.0), p -> !p.method_7325())) {
            if (field_7572 == class_1665.class_1666.field_7593 && !player.method_56992() && !player.method_31548().method_7394(method_54759())) continue;
            if (field_7572 == class_1665.class_1666.field_7594 && !player.method_56992()) continue;
            method_31472();
            return;
        }
    }
    /** Sticks in the block at the point of the hit, after the block is told. */
    @Override protected void method_24920(class_3965 hit) {
        super.method_24920(hit);
        if (method_31481()) return;
        method_5814(hit.method_17784().field_1352, hit.method_17784().field_1351, hit.method_17784().field_1350);
        method_18799(class_243.field_1353);
        inGround = true;
        field_7576 = 0;
    }
    /** Hits the entity for its speed times the damage, then is gone. */
    @Override protected void method_7454(class_3966 hit) {
        class_1297 target = hit.method_17782();
        float amount = (float) Math.ceil(method_18798().method_1033() * damage);
        class_1297 owner = method_24921();
        if (target.method_64420(method_48923().arrow(this, owner == null ? this : owner), amount) && target instanceof class_1309 living) method_7450(living);
        method_31472();
    }
    public enum class_1666 {
        field_7592, field_7593, field_7594;
    }
}
