/* Stand-in for Minecraft's ActiveTargetGoal (entity/ai/goal/ActiveTargetGoal): now and then takes the nearest entity of a kind within follow range as its target. */
package net.minecraft;

public class class_1400<T extends class_1309> extends class_1352 {
    private class_1308 mob;
    private Class<T> targetClass;
    private boolean checkVisibility;
    private class_4051.class_10254 predicate;
    private class_1309 found;

    protected class_1400() { }
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility) { this(mob, targetClass, checkVisibility, null); }
    public class_1400(class_1308 mob, Class<T> targetClass, boolean checkVisibility, class_4051.class_10254 targetPredicate) {
        this.mob = mob;
        this.targetClass = targetClass;
        this.checkVisibility = checkVisibility;
        this.predicate = targetPredicate;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18408));
    }

    /** Whether the entity may be this mob's target: alive, not itself, not a creative or spectating player, the predicate, and seen if need be. */
    protected boolean valid(class_1309 e, class_3218 world) {
        return e != mob && e.method_5805() && class_1301.field_6156.test(e) && mob.method_18395(e)
                && (predicate == null || predicate.test(e, world)) && (!checkVisibility || mob.method_6057(e));
    }
    @Override public boolean method_6264() {
        if (!(mob.method_37908() instanceof class_3218 world) || mob.method_59922().method_43048(10) != 0) return false;
        double range = mob.method_45325(class_5134.field_23717);
        found = null;
        double best = range * range;
        for (T e : world.method_8390(targetClass, mob.method_5829().method_1009(range, 4.0, range), e -> true)) {
            double d = mob.method_5858(e);
            if (d <= best && valid(e, world)) {
                best = d;
                found = e;
            }
        }
        return found != null;
    }
    @Override public void method_6269() { mob.method_5980(found); }
    @Override public boolean method_6266() {
        class_1309 target = mob.method_5968();
        double range = mob.method_45325(class_5134.field_23717);
        return target != null && target.method_5805() && class_1301.field_6156.test(target) && mob.method_5858(target) <= range * range;
    }
    @Override public void method_6270() {
        mob.method_5980(null);
        found = null;
    }
}
