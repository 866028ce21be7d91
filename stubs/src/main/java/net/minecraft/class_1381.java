/* Stand-in for Minecraft's ProjectileAttackGoal (entity/ai/goal/ProjectileAttackGoal): keeps the target in range and sight and shoots at intervals that grow with the distance. */
package net.minecraft;

public class class_1381 extends class_1352 {
    private class_1308 mob;
    private class_1603 owner;
    private double speed;
    private int minInterval;
    private int maxInterval;
    private float maxShootRange;
    private int countdown = -1;
    private int seenTicks;

    protected class_1381() { }
    public class_1381(class_1603 mob, double speed, int interval, float maxShootRange) { this(mob, speed, interval, interval, maxShootRange); }
    public class_1381(class_1603 mob, double speed, int minInterval, int maxInterval, float maxShootRange) {
        this.owner = mob;
        this.mob = (class_1308) mob;
        this.speed = speed;
        this.minInterval = minInterval;
        this.maxInterval = maxInterval;
        this.maxShootRange = maxShootRange;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405, class_1352.class_4134.field_18406));
    }

    /**
     * This stub keeps no target of its own and goes on only while this holds; Minecraft also goes
     * on while the target it stored lives and the mob is still moving.
     */
    @Override public boolean method_6264() { return mob.method_5968() != null && mob.method_5968().method_5805(); }
    @Override public void method_6270() {
        seenTicks = 0;
        countdown = -1;
        mob.method_5942().method_6340();
    }
    @Override public boolean method_38846() { return true; }
    @Override public void method_6268() {
        class_1309 target = mob.method_5968();
        if (target == null) return;
        double d = mob.method_5858(target);
        boolean seen = mob.method_6057(target);
        seenTicks = seen ? seenTicks + 1 : 0;
        if (d <= maxShootRange * maxShootRange && seenTicks >= 5) mob.method_5942().method_6340();
        else mob.method_5942().method_6335(target, speed);
        mob.method_5988().method_6226(target, 30.0f, 30.0f);
        if (--countdown == 0) {
            if (!seen) return;
            float pull = (float) Math.sqrt(d) / maxShootRange;
            owner.method_7105(target, Math.max(0.1f, Math.min(1.0f, pull)));
            countdown = (int) Math.floor(pull * (maxInterval - minInterval) + minInterval);
        } else if (countdown < 0) {
            countdown = (int) Math.floor(Math.sqrt(d) / maxShootRange * (maxInterval - minInterval) + minInterval);
        }
    }
}
