/* Stand-in for Minecraft's RevengeGoal (entity/ai/goal/RevengeGoal): targets whoever last hurt the mob, and may call others of its kind to join. */
package net.minecraft;

public class class_1399 extends class_1352 {
    private class_1314 mob;
    private Class<?>[] noRevengeTypes = new Class<?>[0];
    private Class<?>[] noHelpTypes;
    private boolean groupRevenge;
    private int lastSeen;

    protected class_1399() { }
    public class_1399(class_1314 mob, Class<?>... noRevengeTypes) {
        this.mob = mob;
        this.noRevengeTypes = noRevengeTypes;
        method_6265(java.util.EnumSet.of(class_1352.class_4134.field_18408));
    }
    /** Others of the mob's kind nearby join in, except those of these types. */
    public class_1399 method_6318(Class<?>... noHelpTypes) {
        groupRevenge = true;
        this.noHelpTypes = noHelpTypes;
        return this;
    }

    private static boolean any(Class<?>[] types, Object o) {
        for (Class<?> c : types) if (c.isInstance(o)) return true;
        return false;
    }
    @Override public boolean method_6264() {
        class_1309 attacker = mob.method_6065();
        // Unlike Minecraft, there is no check of the universal anger game rule for a player
        // attacker.
        return attacker != null && mob.method_6117() != lastSeen && attacker.method_5805() && !any(noRevengeTypes, attacker)
                && class_1301.field_6156.test(attacker) && mob.method_18395(attacker);
    }
    @Override public void method_6269() {
        class_1309 attacker = mob.method_6065();
        mob.method_5980(attacker);
        lastSeen = mob.method_6117();
        if (groupRevenge) {
            double range = mob.method_45325(class_5134.field_23717);
            for (class_1308 other : mob.method_37908().method_8390(class_1308.class, mob.method_5829().method_1009(range, 10.0, range),
                    e -> e != mob && e.getClass() == mob.getClass() && e.method_5968() == null && !any(noHelpTypes, e))) {
                if (other.method_18395(attacker)) other.method_5980(attacker);
            }
        }
    }
    /**
     * Keeps the target at any distance; Minecraft's target goals drop one that moves beyond the
     * follow range.
     */
    @Override public boolean method_6266() {
        class_1309 target = mob.method_5968();
        return target != null && target.method_5805() && class_1301.field_6156.test(target);
    }
    @Override public void method_6270() { mob.method_5980(null); }
}
