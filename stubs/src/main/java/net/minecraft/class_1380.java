/* Stand-in for Minecraft's BowAttackGoal (entity/ai/goal/BowAttackGoal): closes to range with the target in sight, draws for 20 ticks and shoots, then waits the interval. */
package net.minecraft;

public class class_1380<T extends class_1588 & class_1603> extends class_1352 {
    private T actor;
    private double speed;
    private int attackInterval;
    private float squaredRange;
    private int cooldown = -1;
    private int drawn = -1;

    protected class_1380() { }
    public class_1380(T actor, double speed, int attackInterval, float range) {
        this.actor = actor;
        this.speed = speed;
        this.attackInterval = attackInterval;
        this.squaredRange = range * range;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /**
     * Any live target starts this goal, unlike Minecraft, which also needs the actor to hold a
     * bow.
     */
    @Override public boolean method_6264() { return actor.method_5968() != null && actor.method_5968().method_5805(); }
    @Override public void method_6269() { actor.method_19540(true); }
    @Override public void method_6270() {
        actor.method_19540(false);
        drawn = -1;
        actor.method_5942().method_6340();
    }
    @Override public boolean method_38846() { return true; }
    @Override public void method_6268() {
        class_1309 target = actor.method_5968();
        if (target == null) return;
        boolean seen = actor.method_6057(target);
        double d = actor.method_5858(target);
        // No strafing here: Minecraft's goal circles and backs away from a close target.
        if (d <= squaredRange && seen) actor.method_5942().method_6340();
        else actor.method_5942().method_6335(target, speed);
        actor.method_5988().method_6226(target, 30.0f, 30.0f);
        if (drawn >= 0) {
            if (!seen) {
                drawn = -1;
            } else if (++drawn >= 20) {
                drawn = -1;
                actor.method_7105(target, 1.0f);
                cooldown = attackInterval;
            }
        } else if (--cooldown <= 0 && seen && d <= squaredRange) {
            drawn = 0;
        }
    }
}
