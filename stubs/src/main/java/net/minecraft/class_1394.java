/* Stand-in for Minecraft's WanderAroundFarGoal (entity/ai/goal/WanderAroundFarGoal): now and then walks to a random spot nearby. */
package net.minecraft;

public class class_1394 extends class_1352 {
    private class_1314 mob;
    private double speed;
    private int chance = 120;

    protected class_1394() { }
    public class_1394(class_1314 mob, double speed) {
        this.mob = mob;
        this.speed = speed;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405));
    }
    public class_1394(class_1314 mob, double speed, float probability) { this(mob, speed); }

    /** About once in {@code chance} idle ticks: a spot up to 10 blocks away and 7 up or down. */
    @Override public boolean method_6264() {
        if (mob.method_5782() || mob.method_59922().method_43048(chance) != 0) return false;
        class_5819 random = mob.method_59922();
        double x = mob.method_23317() + random.method_43048(21) - 10;
        double y = mob.method_23318() + random.method_43048(15) - 7;
        double z = mob.method_23321() + random.method_43048(21) - 10;
        return mob.method_5942().method_6337(x, y, z, speed);
    }
    @Override public boolean method_6266() { return !mob.method_5942().method_6357() && !mob.method_5782(); }
    @Override public void method_6270() { mob.method_5942().method_6340(); }
}
