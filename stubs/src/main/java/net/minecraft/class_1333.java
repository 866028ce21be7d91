/* Stand-in for Minecraft's LookControl: turns the mob to face what it looks at. */
package net.minecraft;

public class class_1333 {
    private final class_1308 mob;

    public class_1333(class_1308 mob) { this.mob = mob; }

    public void method_6226(class_1297 entity, float maxYawChange, float maxPitchChange) {
        double dx = entity.method_23317() - mob.method_23317(), dz = entity.method_23321() - mob.method_23321();
        mob.field_6241 = (float) (Math.toDegrees(Math.atan2(dz, dx)) - 90.0);
    }
}
