/* Stand-in for Minecraft's MoveControl (entity/ai/control/MoveControl). */
package net.minecraft;

public class class_1335 {
    public double field_6367;
    public double field_6369;
    public double field_6370;
    public class_1308 field_6371;
    public double field_6372;
    public class_1335.class_1336 field_6374 = class_1335.class_1336.field_6377;

    protected class_1335() { }
    public class_1335(class_1308 entity) { this.field_6371 = entity; }
    public void method_6239(double x, double y, double z, double speed) {
        field_6370 = x;
        field_6369 = y;
        field_6367 = z;
        field_6372 = speed;
        field_6374 = class_1335.class_1336.field_6378;
    }
    /** A straight step toward the target at the mob's speed, facing it, unless a block too high stands in the way; waits once there. */
    public void method_6240() {
        if (field_6374 != class_1335.class_1336.field_6378) return;
        field_6374 = class_1335.class_1336.field_6377;
        double dx = field_6370 - field_6371.method_23317(), dz = field_6367 - field_6371.method_23321();
        double dist = Math.sqrt(dx * dx + dz * dz);
        if (dist < 1.0E-4) return;
        double step = Math.min(dist, field_6372 * field_6371.method_45325(class_5134.field_23719));
        field_6371.method_36456((float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0));
        if (blocked(dx / dist * step, dz / dist * step)) return;
        field_6371.method_5814(field_6371.method_23317() + dx / dist * step, field_6371.method_23318(), field_6371.method_23321() + dz / dist * step);
        field_6371.field_42108.update((float) step);
    }
    public void method_6243(float forward, float sideways) { }
    /** Whether a block too high to step onto (above the step height) stands where the step would take the mob. */
    private boolean blocked(double dx, double dz) {
        double limit = field_6371.method_23318() + Math.max(field_6371.method_45325(class_5134.field_47761), 0.6);
        return field_6371.highestSolid(field_6371.method_5829().method_989(dx, 0, dz)) > limit;
    }
    public enum class_1336 {
        field_6377, field_6378;
    }
}
