/* Stand-in for Minecraft's EscapeDangerGoal (entity/ai/goal/EscapeDangerGoal): just hurt, or on fire, the mob runs to a spot nearby. */
package net.minecraft;

public class class_1374 extends class_1352 {
    private class_1314 mob;
    private double speed;

    protected class_1374() { }
    public class_1374(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405));
    }

    private boolean inDanger() {
        return (mob.method_6065() != null && mob.field_6012 - mob.method_6117() < 100) || mob.isOnFire();
    }
    @Override public boolean method_6264() {
        if (!inDanger()) return false;
        class_5819 random = mob.method_59922();
        // A bare random offset within 5 blocks at the same height; Minecraft searches for a
        // reachable spot.
        return mob.method_5942().method_6337(mob.method_23317() + random.method_43048(11) - 5, mob.method_23318(), mob.method_23321() + random.method_43048(11) - 5, speed);
    }
    @Override public boolean method_6266() { return !mob.method_5942().method_6357(); }
}
