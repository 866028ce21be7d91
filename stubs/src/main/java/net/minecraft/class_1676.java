/* Stand-in for Minecraft's ProjectileEntity (entity/projectile/ProjectileEntity): a shot that flies by its velocity and hits blocks and entities. */
package net.minecraft;

public class class_1676 extends class_1297 implements class_8046 {
    protected class_1676() { }
    public class_1676(class_1299<? extends class_1676> type, class_1937 world) { super(type, world); }
    /** What it may hit: an entity projectiles hit (a living one), not its owner nor what the owner rides. */
    protected boolean method_26958(class_1297 entity) {
        return entity.method_5805() && entity.canBeHitByProjectile() && !entity.method_7325() && entity != owner && (owner == null || owner.method_5854() != entity);
    }
    public class_1297 method_37225() { return owner != null ? owner : this; }
    /** Made by the shooter and sent off along its look at the power, then added to the world. */
    public static <T extends class_1676> T method_61549(class_1676.class_9876<T> creator, class_3218 world, class_1799 stack, class_1309 shooter, float roll, float power, float divergence) {
        T projectile = creator.create(world, shooter, stack);
        class_243 look = class_243.method_1030(shooter.method_36455() + roll, shooter.method_36454());
        projectile.method_7485(look.field_1352, look.field_1351, look.field_1350, power, divergence);
        world.method_8649(projectile);
        return projectile;
    }
    /** Sent off along the velocity given at the power, then added to the world. */
    public static <T extends class_1676> T method_61552(T projectile, class_3218 world, class_1799 stack, double velocityX, double velocityY, double velocityZ, float power, float divergence) {
        projectile.method_7485(velocityX, velocityY, velocityZ, power, divergence);
        world.method_8649(projectile);
        return projectile;
    }
    private class_1297 owner;
    public void method_7432(class_1297 a0) { owner = a0; }
    public class_1297 method_24921() { return owner; }
    protected void method_7454(class_3966 a0) { }
    /** Sets off along the direction at the speed, spread by the divergence. */
    public void method_7485(double x, double y, double z, float speed, float divergence) {
        class_243 dir = new class_243(x, y, z).method_1029();
        double spread = 0.0075 * divergence;
        class_5819 random = method_59922();
        class_243 v = dir.method_1031(random.method_43059() * spread, random.method_43059() * spread, random.method_43059() * spread).method_1021(speed);
        method_18799(v);
        method_5710((float) Math.toDegrees(Math.atan2(v.field_1352, v.field_1350)), (float) Math.toDegrees(Math.atan2(v.field_1351, v.method_37267())));
    }
    /** A hit: on an entity its entity hook, on a block its block hook. */
    protected void method_7488(class_239 hit) {
        if (hit instanceof class_3966 entityHit) method_7454(entityHit);
        else if (hit instanceof class_3965 blockHit && hit.method_17783() == class_239.class_240.field_1332) method_24920(blockHit);
    }
    /** A block hit: the block is told of the projectile. */
    protected void method_24920(class_3965 hit) {
        class_2680 state = method_37908().method_8320(hit.method_17777());
        state.method_26204().method_19286(method_37908(), state, hit, this);
    }
    /** How fast it falls, per tick. */
    protected double gravity() { return 0.03; }
    /** What is left of its speed after each tick. */
    protected double drag() { return 0.99; }

    /** One tick of flight: the first block or entity on this tick's path is hit, or it moves on, slowing and falling. */
    @Override public void method_5773() {
        baseTick();
        if (method_37908() == null) return;
        class_243 from = method_19538();
        class_243 to = from.method_1019(method_18798());
        class_239 hit = blockOnPath(from, to);
        class_3966 entityHit = entityHitOnPath(from, hit != null ? hit.method_17784() : to);
        if (entityHit != null) hit = entityHit;
        if (hit != null) {
            method_7488(hit);
            if (method_31481() || hit instanceof class_3965) return;
        }
        method_5814(to.field_1352, to.field_1351, to.field_1350);
        method_18799(method_18798().method_1021(drag()).method_1031(0, -gravity(), 0));
        if (method_23318() < class_1937.BOTTOM_Y - 64) method_31472();
    }

    /** The entity this tick's flight hits. */
    protected class_3966 entityHitOnPath(class_243 from, class_243 to) { return entityOnPath(from, to); }

    /** The entity on the path, closest first; what method_26958 allows. */
    protected class_3966 entityOnPath(class_243 from, class_243 to) {
        class_3966 best = null;
        double bestT = Double.MAX_VALUE;
        for (class_1297 e : method_37908().method_8333(this, new class_238(from, to).method_1014(1.0), this::method_26958)) {
            double t = enter(e.method_5829().method_1014(0.3), from, to);
            if (t >= 0 && t < bestT) {
                bestT = t;
                best = new class_3966(e, from.method_1019(to.method_1020(from).method_1021(t)));
            }
        }
        return best;
    }

    /** The first block whose collision shape the path enters, with the face and point of entry. */
    protected class_3965 blockOnPath(class_243 from, class_243 to) {
        class_243 d = to.method_1020(from);
        int steps = Math.max(1, (int) Math.ceil(d.method_1033() / 0.1));
        java.util.Set<class_2338> seen = new java.util.LinkedHashSet<>();
        for (int i = 0; i <= steps; i++) seen.add(class_2338.method_49637(from.field_1352 + d.field_1352 * i / steps, from.field_1351 + d.field_1351 * i / steps, from.field_1350 + d.field_1350 * i / steps));
        class_3965 best = null;
        double bestT = Double.MAX_VALUE;
        for (class_2338 pos : seen) {
            for (class_238 box : method_37908().method_8320(pos).method_26220(method_37908(), pos).method_1090()) {
                class_238 b = box.method_996(pos);
                double t = enter(b, from, to);
                if (t >= 0 && t < bestT) {
                    bestT = t;
                    class_243 at = from.method_1019(d.method_1021(t));
                    best = new class_3965(at, face(b, at), pos, false);
                }
            }
        }
        return best;
    }

    /** Where along the segment (0 to 1) it first enters the box, or -1 when it misses. */
    static double enter(class_238 b, class_243 from, class_243 to) {
        double t0 = 0, t1 = 1;
        double[] p = {from.field_1352, from.field_1351, from.field_1350}, q = {to.field_1352, to.field_1351, to.field_1350};
        double[] lo = {b.field_1323, b.field_1322, b.field_1321}, hi = {b.field_1320, b.field_1325, b.field_1324};
        for (int i = 0; i < 3; i++) {
            double d = q[i] - p[i];
            if (Math.abs(d) < 1e-9) {
                if (p[i] < lo[i] || p[i] > hi[i]) return -1;
                continue;
            }
            double a = (lo[i] - p[i]) / d, c = (hi[i] - p[i]) / d;
            t0 = Math.max(t0, Math.min(a, c));
            t1 = Math.min(t1, Math.max(a, c));
            if (t0 > t1) return -1;
        }
        return t0;
    }

    /** The face of the box the point lies on. */
    static class_2350 face(class_238 b, class_243 at) {
        double[] gaps = {at.field_1352 - b.field_1323, b.field_1320 - at.field_1352, at.field_1351 - b.field_1322, b.field_1325 - at.field_1351, at.field_1350 - b.field_1321, b.field_1324 - at.field_1350};
        class_2350[] faces = {class_2350.field_11039, class_2350.field_11034, class_2350.field_11033, class_2350.field_11036, class_2350.field_11043, class_2350.field_11035};
        int best = 0;
        for (int i = 1; i < 6; i++) if (Math.abs(gaps[i]) < Math.abs(gaps[best])) best = i;
        return faces[best];
    }

    @FunctionalInterface
    public interface class_9876<T extends class_1676> {
        T create(class_1937 world, class_1309 shooter, class_1799 stack);
    }
}
