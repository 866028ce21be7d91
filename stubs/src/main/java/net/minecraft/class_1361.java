/* Stand-in for Minecraft's LookAtEntityGoal (entity/ai/goal/LookAtEntityGoal): now and then looks at the nearest entity of a kind for a while. */
package net.minecraft;

public class class_1361 extends class_1352 {
    private class_1308 mob;
    private Class<? extends class_1309> targetType;
    private float range;
    private float chance = 0.02f;
    private class_1309 target;
    private int lookTime;

    protected class_1361() { }
    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range) { this(mob, targetType, range, 0.02f); }
    public class_1361(class_1308 mob, Class<? extends class_1309> targetType, float range, float chance) {
        this.mob = mob;
        this.targetType = targetType;
        this.range = range;
        this.chance = chance;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18406));
    }

    /** With the chance, the nearest such entity within range (the mob's target when it has one). */
    @Override public boolean method_6264() {
        if (mob.method_59922().method_43057() >= chance) return false;
        if (mob.method_5968() != null) target = mob.method_5968();
        else {
            target = null;
            double best = range * range;
            for (class_1309 e : mob.method_37908().method_8390(targetType, mob.method_5829().method_1009(range, 3.0, range), e -> e != mob)) {
                double d = mob.method_5858(e);
                if (d <= best) {
                    best = d;
                    target = e;
                }
            }
        }
        return target != null;
    }
    /** Looks at this one (for goals that pick whom to look at themselves). */
    protected boolean lookAt(class_1309 entity) {
        target = entity;
        return entity != null;
    }
    @Override public boolean method_6266() { return target.method_5805() && mob.method_5858(target) <= range * range && lookTime > 0; }
    @Override public void method_6269() { lookTime = 40 + mob.method_59922().method_43048(40); }
    @Override public void method_6270() { target = null; }
    @Override public void method_6268() {
        mob.method_5988().method_6226(target, 10.0f, 40.0f);
        lookTime--;
    }
}
