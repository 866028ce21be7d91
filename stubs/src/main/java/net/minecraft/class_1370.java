/* Stand-in for Minecraft's GoToWalkTargetGoal (entity/ai/goal/GoToWalkTargetGoal): a mob out of the range around its home walks back toward it. */
package net.minecraft;

public class class_1370 extends class_1352 {
    private class_1314 mob;
    private double speed;

    protected class_1370() { }
    public class_1370(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override public boolean method_6264() { return !mob.inWalkTargetRange(mob.method_24515()); }
    @Override public boolean method_6266() { return !mob.method_5942().method_6357(); }
    @Override public void method_6269() {
        class_2338 home = mob.positionTarget();
        mob.method_5942().method_6337(home.method_10263() + 0.5, home.method_10264(), home.method_10260() + 0.5, speed);
    }
}
