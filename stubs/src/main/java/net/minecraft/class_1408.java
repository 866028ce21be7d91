/* Stand-in for Minecraft's EntityNavigation: steps straight toward its target through the move control (no path-finding). */
package net.minecraft;

public class class_1408 {
    private final class_1308 mob;
    private class_243 target;
    private double speed;

    public class_1408(class_1308 mob) { this.mob = mob; }

    public class_243 target() { return target; }
    public boolean method_6334(class_11 path, double speed) {
        if (path == null) return false;
        this.target = path.target();
        this.speed = speed;
        return true;
    }
    public boolean method_6335(class_1297 entity, double speed) { return method_6334(method_6349(entity, 0), speed); }
    public boolean method_6337(double x, double y, double z, double speed) { return method_6334(new class_11(new class_243(x, y, z)), speed); }
    public void method_6340() { target = null; }
    /**
     * Ignores the distance: the path is just the entity's position, so moves succeed where
     * Minecraft, finding no path, returns false.
     */
    public class_11 method_6349(class_1297 entity, int distance) { return new class_11(entity.method_19538()); }
    public boolean method_6357() { return target == null; }
    public void tick() {
        if (target == null) return;
        if (mob.method_19538().method_1028(target.field_1352, mob.method_23318(), target.field_1350) < 0.25) {
            target = null;
            return;
        }
        mob.method_5962().method_6239(target.field_1352, target.field_1351, target.field_1350, speed);
    }
}
