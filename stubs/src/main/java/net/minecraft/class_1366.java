/* Stand-in for Minecraft's MeleeAttackGoal (entity/ai/goal/MeleeAttackGoal): walks to the target and hits it when in reach, once in 20 ticks. */
package net.minecraft;

public class class_1366 extends class_1352 {
    protected class_1314 mob;
    private double speed;
    private int cooldown;
    private int repath;

    protected class_1366() { }
    /**
     * pauseWhenMobIdle is ignored in this stub; Minecraft uses it to decide whether the goal keeps
     * running once the mob's navigation goes idle.
     */
    public class_1366(class_1314 mob, double speed, boolean pauseWhenMobIdle) {
        this.mob = mob;
        this.speed = speed;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    @Override public boolean method_6264() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805();
    }
    @Override public boolean method_6266() { return method_6264() && mob.method_18395(mob.method_5968()); }
    @Override public void method_6269() {
        mob.method_19540(true);
        mob.method_5942().method_6335(mob.method_5968(), speed);
        repath = 0;
        cooldown = 0;
    }
    @Override public void method_6270() {
        mob.method_19540(false);
        mob.method_5942().method_6340();
    }
    @Override public boolean method_38846() { return true; }
    @Override public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null) return;
        mob.method_5988().method_6226(target, 30.0f, 30.0f);
        if (--repath <= 0) {
            repath = 10;
            mob.method_5942().method_6335(target, speed);
        }
        if (cooldown > 0) cooldown--;
        if (cooldown <= 0 && inReach(target) && mob.method_37908() instanceof class_3218 world) {
            cooldown = 20;
            mob.method_6104(class_1268.field_5808);
            mob.method_6121(world, target);
        }
    }
    /** Within twice the mob's width, plus the target's width. */
    protected boolean inReach(class_1309 target) {
        double reach = mob.method_17681() * 2.0 * mob.method_17681() * 2.0 + target.method_17681();
        return mob.method_5858(target) <= reach;
    }
}
