/* Stand-in for Minecraft's FleeEntityGoal (entity/ai/goal/FleeEntityGoal): runs from the nearest entity of a kind that comes within the distance. */
package net.minecraft;

public class class_1338<T extends class_1309> extends class_1352 {
    private class_1314 mob;
    private Class<T> fleeFromType;
    private float distance;
    private double slowSpeed;
    private double fastSpeed;
    private java.util.function.Predicate<class_1309> inclusion;
    private class_1309 fleeFrom;

    protected class_1338() { }
    public class_1338(class_1314 mob, Class<T> fleeFromType, float distance, double slowSpeed, double fastSpeed) { this(mob, fleeFromType, distance, slowSpeed, fastSpeed, e -> true); }
    public class_1338(class_1314 mob, Class<T> fleeFromType, float distance, double slowSpeed, double fastSpeed, java.util.function.Predicate<class_1309> inclusionSelector) {
        this.mob = mob;
        this.fleeFromType = fleeFromType;
        this.distance = distance;
        this.slowSpeed = slowSpeed;
        this.fastSpeed = fastSpeed;
        this.inclusion = inclusionSelector;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override public boolean method_6264() {
        fleeFrom = null;
        double best = distance * distance;
        for (T e : mob.method_37908().method_8390(fleeFromType, mob.method_5829().method_1009(distance, 3.0, distance),
                e -> e != mob && e.method_5805() && class_1301.field_6156.test(e) && inclusion.test(e))) {
            double d = mob.method_5858(e);
            if (d <= best) {
                best = d;
                fleeFrom = e;
            }
        }
        if (fleeFrom == null) return false;
        class_243 away = class_5532.method_31511(mob, 16, 7, fleeFrom.method_19538());
        if (away == null || fleeFrom.method_5707(away) < fleeFrom.method_5858(mob)) return false;
        // Speed is fixed here from the starting distance; Minecraft's goal starts slow and resets
        // the speed each tick, fast within 7 blocks.
        return mob.method_5942().method_6337(away.field_1352, away.field_1351, away.field_1350, mob.method_5858(fleeFrom) < 49.0 ? fastSpeed : slowSpeed);
    }
    @Override public boolean method_6266() { return !mob.method_5942().method_6357(); }
    @Override public void method_6270() { fleeFrom = null; }
}
